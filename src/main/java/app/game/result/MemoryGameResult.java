/*
 * Models the results of memory game operations as a closed set of variants: Idle and Initial
 * markers, plus success and failure pairs for the game count, the game points update and the
 * location check. The count success is the only variant with two fields, a FacebookLoginResponse
 * and a PictureGameResponse, and it compares and hashes both of them; every other variant uses a
 * single response or message field. The sealed parent has no permits clause, so only the nested
 * classes extend it.
 */
package app.game.result;

import app.response.CheckLocationResponse;
import app.response.FacebookLoginResponse;
import app.response.GamePointsUpdateResponse;
import app.response.PictureGameResponse;
import kotlin.jvm.internal.Intrinsics;

public abstract sealed class MemoryGameResult {

    public static final class Idle extends MemoryGameResult {
        /**
         * Both markers keep Object's equals, so Idle matches only Idle.INSTANCE and Initial
         * matches only Initial.INSTANCE by reference.
         */
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Initial extends MemoryGameResult {
        public static final Initial INSTANCE = new Initial();
    }

    public static final class MemoryGameCountSuccess extends MemoryGameResult {

        public final FacebookLoginResponse data;
        /**
         * memoryGame holds the picture game data that travels with the count result, so both
         * arrive together in one value.
         */
        public final PictureGameResponse memoryGame;

        public MemoryGameCountSuccess(FacebookLoginResponse data, PictureGameResponse memoryGame) {
            this.data = data;
            this.memoryGame = memoryGame;
        }

        @Override
        public String toString() {
            // Both fields are printed, so a log line shows the count data and the picture game
            // together.
            return "OnSuccessMemoryGameCount(data=" + data + ", memoryGame=" + memoryGame + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MemoryGameCountSuccess)) return false;
            MemoryGameCountSuccess that = (MemoryGameCountSuccess) o;
            // Both fields must match; areEqual treats a pair of nulls as equal for each field, and
            // the second check runs only if the first passes.
            return Intrinsics.areEqual(this.data, that.data) && Intrinsics.areEqual(this.memoryGame, that.memoryGame);
        }

        @Override
        public int hashCode() {
            // Both fields must be non-null, or NullPointerException is thrown before any
            // combining.
            int result = data.hashCode();
            // The standard 31 multiplier mixes the fields so that swapping their hashes changes
            // the result: data hash 2 and memoryGame hash 5 give 31*2+5 = 67, while 5 and 2 give
            // 157; large values wrap around in int arithmetic.
            result = 31 * result + memoryGame.hashCode();
            return result;
        }
    }

    public static final class MemoryGameCountFailure extends MemoryGameResult {

        public final String message;

        public MemoryGameCountFailure(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            // The label OnFailMemoryGameCount differs from the class name, and logs show the
            // label.
            return "OnFailMemoryGameCount(message=" + message + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MemoryGameCountFailure)) return false;
            MemoryGameCountFailure that = (MemoryGameCountFailure) o;
            return Intrinsics.areEqual(this.message, that.message);
        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }
    }

    public static final class GamePointsUpdateSuccess extends MemoryGameResult {

        /**
         * Unlike the count success, this variant holds only one response, so equality and hashing
         * depend on data alone.
         */
        public final GamePointsUpdateResponse data;

        public GamePointsUpdateSuccess(GamePointsUpdateResponse data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "OnSuccessUpdateGamePoints(data=" + data + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof GamePointsUpdateSuccess)) return false;
            GamePointsUpdateSuccess that = (GamePointsUpdateSuccess) o;
            // Two nulls compare equal; otherwise GamePointsUpdateResponse's own equals decides.
            return Intrinsics.areEqual(this.data, that.data);
        }

        @Override
        public int hashCode() {
            return data.hashCode();
        }
    }

    public static final class GamePointsUpdateFailure extends MemoryGameResult {

        public final String message;

        public GamePointsUpdateFailure(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            // This label is identical to the one printed by
            // GameUpdateResult.GamePointsUpdateFailure, so log output does not show which type
            // produced it.
            return "OnFailMemoryGameUpdateGamePoints(message=" + message + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof GamePointsUpdateFailure)) return false;
            GamePointsUpdateFailure that = (GamePointsUpdateFailure) o;
            return Intrinsics.areEqual(this.message, that.message);
        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }
    }

    public static final class CheckLocationSuccess extends MemoryGameResult {

        public final CheckLocationResponse data;

        public CheckLocationSuccess(CheckLocationResponse data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "OnSuccessCheckLocation(data=" + data + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The class is final, so instanceof accepts only this exact type and rejects null and
            // the like-named class in MathQuizResult.
            if (!(o instanceof CheckLocationSuccess)) return false;
            CheckLocationSuccess that = (CheckLocationSuccess) o;
            return Intrinsics.areEqual(this.data, that.data);
        }

        @Override
        public int hashCode() {
            return data.hashCode();
        }
    }

    public static final class CheckLocationFailure extends MemoryGameResult {

        public final String message;

        public CheckLocationFailure(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            // The label is OnFaiCheckLocationUpdate, not the class name.
            return "OnFaiCheckLocationUpdate(message=" + message + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof CheckLocationFailure)) return false;
            CheckLocationFailure that = (CheckLocationFailure) o;
            return Intrinsics.areEqual(this.message, that.message);
        }

        @Override
        public int hashCode() {
            // A null message throws NullPointerException here.
            return message.hashCode();
        }
    }
}
