/*
 * Models the results of math quiz operations as a closed set of variants: Idle and Initial
 * markers, plus success and failure pairs for the game count, the game points update and the
 * location check. Each success wraps one response and each failure wraps one message string, and
 * each variant's equals and hashCode use that one field. The sealed parent has no permits clause,
 * so only these nested classes can extend it, and a switch over them can be exhaustive.
 */
package app.game.result;

import app.response.CheckLocationResponse;
import app.response.FacebookLoginResponse;
import app.response.GamePointsUpdateResponse;
import kotlin.jvm.internal.Intrinsics;

public abstract sealed class MathQuizResult {

    public static final class Idle extends MathQuizResult {
        /**
         * Idle and Initial keep Object's equals, so each matches only its own INSTANCE reference
         * and the two never match each other.
         */
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Initial extends MathQuizResult {
        public static final Initial INSTANCE = new Initial();
    }

    public static final class MathQuizGameCountSuccess extends MathQuizResult {

        /**
         * The game count success carries a FacebookLoginResponse, the same payload type as the
         * other count and login successes, so the wrapper class alone marks it as a math quiz
         * count.
         */
        public final FacebookLoginResponse data;

        public MathQuizGameCountSuccess(FacebookLoginResponse data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "OnSuccessMathQuizGameCount(data=" + data + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MathQuizGameCountSuccess)) return false;
            MathQuizGameCountSuccess that = (MathQuizGameCountSuccess) o;
            // Two nulls compare equal; otherwise the response's own equals decides.
            return Intrinsics.areEqual(this.data, that.data);
        }

        @Override
        public int hashCode() {
            // Throws NullPointerException for a null response even though equals accepts it.
            return data.hashCode();
        }
    }

    public static final class MathQuizGameCountFailure extends MathQuizResult {

        public final String message;

        public MathQuizGameCountFailure(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            // Each failure prints a label that differs from its class name, here
            // OnFailMathQuizGameCount, which is what shows up in logs.
            return "OnFailMathQuizGameCount(message=" + message + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MathQuizGameCountFailure)) return false;
            MathQuizGameCountFailure that = (MathQuizGameCountFailure) o;
            return Intrinsics.areEqual(this.message, that.message);
        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }
    }

    public static final class GamePointsUpdateSuccess extends MathQuizResult {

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
            return Intrinsics.areEqual(this.data, that.data);
        }

        @Override
        public int hashCode() {
            return data.hashCode();
        }
    }

    /**
     * GameUpdateFailure is the failure that pairs with GamePointsUpdateSuccess; its class name and
     * its OnFailGameUpdateGamePoints label both differ from the success's naming.
     */
    public static final class GameUpdateFailure extends MathQuizResult {

        public final String message;

        public GameUpdateFailure(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            return "OnFailGameUpdateGamePoints(message=" + message + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The class is final, so instanceof accepts only this exact type and rejects null and
            // the other failure variants, even when their messages match.
            if (!(o instanceof GameUpdateFailure)) return false;
            GameUpdateFailure that = (GameUpdateFailure) o;
            return Intrinsics.areEqual(this.message, that.message);
        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }
    }

    public static final class CheckLocationSuccess extends MathQuizResult {

        public final CheckLocationResponse data;

        public CheckLocationSuccess(CheckLocationResponse data) {
            this.data = data;
        }

        @Override
        public String toString() {
            // The label matches the one used by the CheckLocationSuccess classes in the other
            // result types, so logs alone cannot tell which hierarchy produced it.
            return "OnSuccessCheckLocation(data=" + data + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof CheckLocationSuccess)) return false;
            CheckLocationSuccess that = (CheckLocationSuccess) o;
            return Intrinsics.areEqual(this.data, that.data);
        }

        @Override
        public int hashCode() {
            return data.hashCode();
        }
    }

    public static final class CheckLocationFailure extends MathQuizResult {

        public final String message;

        public CheckLocationFailure(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            // Logs show OnFaiCheckLocationUpdate, not the class name.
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
            // Requires a non-null message for hashing.
            return message.hashCode();
        }
    }
}
