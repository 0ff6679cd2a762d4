/*
 * Models the outcomes of game updates as one closed set of variants: an Idle marker, plus a
 * success and failure pair for each of three operations (points update, location check and jigsaw
 * game count). Each success holds one response object and each failure holds one message string,
 * and both are compared by that single field. The sealed parent has no permits clause, so only
 * these nested classes extend it, and a switch over them can cover every case.
 */
package app.game.result;

import app.response.CheckLocationResponse;
import app.response.FacebookLoginResponse;
import app.response.GamePointsUpdateResponse;
import kotlin.jvm.internal.Intrinsics;

public abstract sealed class GameUpdateResult {

    public static final class Idle extends GameUpdateResult {
        /**
         * INSTANCE is the shared marker; Idle keeps Object's equals, so another Idle object built
         * through the implicit public constructor would not equal it.
         */
        public static final Idle INSTANCE = new Idle();
    }

    public static final class GamePointsUpdateSuccess extends GameUpdateResult {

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
            // The class is final, so instanceof matches only this exact type and a null argument
            // fails here; like-named classes nested in other result types are separate classes, so
            // they never compare equal to this one even with the same data.
            if (!(o instanceof GamePointsUpdateSuccess)) return false;
            GamePointsUpdateSuccess that = (GamePointsUpdateSuccess) o;
            return Intrinsics.areEqual(this.data, that.data);
        }

        @Override
        public int hashCode() {
            // Calls data.hashCode directly, so a null response throws NullPointerException here
            // even though equals treats two nulls as equal.
            return data.hashCode();
        }
    }

    public static final class GamePointsUpdateFailure extends GameUpdateResult {

        public final String message;

        public GamePointsUpdateFailure(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            // The printed label is not the class name, so logs show
            // OnFailMemoryGameUpdateGamePoints for this variant; searches of log output must use
            // the label.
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
            // The message must be non-null for hashing; equal messages give equal hashes because
            // String.hashCode depends only on the characters.
            return message.hashCode();
        }
    }

    public static final class CheckLocationSuccess extends GameUpdateResult {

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
            if (!(o instanceof CheckLocationSuccess)) return false;
            CheckLocationSuccess that = (CheckLocationSuccess) o;
            return Intrinsics.areEqual(this.data, that.data);
        }

        @Override
        public int hashCode() {
            return data.hashCode();
        }
    }

    public static final class CheckLocationFailure extends GameUpdateResult {

        public final String message;

        public CheckLocationFailure(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            // Logs name this failure OnFaiCheckLocationUpdate, not CheckLocationFailure.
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
            return message.hashCode();
        }
    }

    public static final class JigsawGameCountSuccess extends GameUpdateResult {

        /**
         * The jigsaw count success carries a FacebookLoginResponse, the same payload type as
         * FbLoginResult.FbLoginSuccess, but the two wrappers are different classes and never
         * compare equal.
         */
        public final FacebookLoginResponse data;

        public JigsawGameCountSuccess(FacebookLoginResponse data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "OnSuccessJigsawGameCount(data=" + data + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof JigsawGameCountSuccess)) return false;
            JigsawGameCountSuccess that = (JigsawGameCountSuccess) o;
            // As in the other variants, two nulls compare equal and otherwise the response's own
            // equals decides.
            return Intrinsics.areEqual(this.data, that.data);
        }

        @Override
        public int hashCode() {
            return data.hashCode();
        }
    }

    public static final class JigsawGameCountFailure extends GameUpdateResult {

        public final String message;

        public JigsawGameCountFailure(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            // Like each failure here, the label wraps the raw message, so a null message prints as
            // "null".
            return "OnFailJigsawGameCount(message=" + message + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof JigsawGameCountFailure)) return false;
            JigsawGameCountFailure that = (JigsawGameCountFailure) o;
            return Intrinsics.areEqual(this.message, that.message);
        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }
    }
}
