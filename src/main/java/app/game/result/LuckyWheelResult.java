/*
 * Models the results of lucky wheel actions as a closed set of variants: two marker states,
 * Initial and Idle, an Empty type, and success and failure pairs for a wheel spin, a game points
 * update and a diamond spin. Successes hold one response object and failures hold one message
 * string, and each is compared by that field alone. The sealed parent has no permits clause, so
 * only these nested classes may extend it.
 */
package app.game.result;

import app.response.GamePointsUpdateResponse;
import app.response.LuckySpinAndPointsUpdateResponse;
import kotlin.jvm.internal.Intrinsics;

public abstract sealed class LuckyWheelResult {

    public static final class Initial extends LuckyWheelResult {
        /**
         * Initial and Idle are separate marker classes that both keep Object's equals, so each
         * matches only its own INSTANCE reference, never the other.
         */
        public static final Initial INSTANCE = new Initial();
    }

    public static final class Idle extends LuckyWheelResult {
        public static final Idle INSTANCE = new Idle();
    }

    /**
     * Empty has no INSTANCE field and no state, so any two Empty objects are unequal unless they
     * are the same reference.
     */
    public static final class Empty extends LuckyWheelResult {
        // Created on class load; no reference to it is kept.
        static {
            new Empty();
        }
    }

    public static final class LuckyWheelSpinSuccess extends LuckyWheelResult {

        /**
         * The spin response type is shared with SpinDiamondSuccess; only the wrapper class tells a
         * wheel spin apart from a diamond spin.
         */
        public final LuckySpinAndPointsUpdateResponse data;

        public LuckyWheelSpinSuccess(LuckySpinAndPointsUpdateResponse data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "OnSuccessLuckyWheelSpinAndPoints(data=" + data + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Because the class is final, instanceof rules out SpinDiamondSuccess, so a wheel spin
            // and a diamond spin that hold equal data are still unequal.
            if (!(o instanceof LuckyWheelSpinSuccess)) return false;
            LuckyWheelSpinSuccess that = (LuckyWheelSpinSuccess) o;
            return Intrinsics.areEqual(this.data, that.data);
        }

        @Override
        public int hashCode() {
            // A null response makes this throw NullPointerException, though equals would accept
            // it.
            return data.hashCode();
        }
    }

    public static final class LuckyWheelSpinFailure extends LuckyWheelResult {

        public final String message;

        public LuckyWheelSpinFailure(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            // The label printed differs from the class name: logs show
            // OnFailLuckyWheelSpinAndPoints.
            return "OnFailLuckyWheelSpinAndPoints(message=" + message + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof LuckyWheelSpinFailure)) return false;
            LuckyWheelSpinFailure that = (LuckyWheelSpinFailure) o;
            return Intrinsics.areEqual(this.message, that.message);
        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }
    }


    /**
     * This GamePointsUpdateSuccess is distinct from the like-named classes in GameUpdateResult,
     * MathQuizResult and MemoryGameResult; instanceof here checks only this nested type.
     */
    public static final class GamePointsUpdateSuccess extends LuckyWheelResult {

        public final GamePointsUpdateResponse data;

        public GamePointsUpdateSuccess(GamePointsUpdateResponse data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "OnSuccessGamePointsUpdate(data=" + data + ')';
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

    public static final class SpinDiamondSuccess extends LuckyWheelResult {

        public final LuckySpinAndPointsUpdateResponse data;

        public SpinDiamondSuccess(LuckySpinAndPointsUpdateResponse data) {
            this.data = data;
        }

        @Override
        public String toString() {
            // Logs show OnSuccessSpinDiamond, which sets it apart from
            // OnSuccessLuckyWheelSpinAndPoints even when the two print the same data.
            return "OnSuccessSpinDiamond(data=" + data + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SpinDiamondSuccess)) return false;
            SpinDiamondSuccess that = (SpinDiamondSuccess) o;
            return Intrinsics.areEqual(this.data, that.data);
        }

        @Override
        public int hashCode() {
            return data.hashCode();
        }
    }

    public static final class GamePointsUpdateFailure extends LuckyWheelResult {

        public final String message;

        public GamePointsUpdateFailure(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            return "OnFailGamePointsUpdate(message=" + message + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof GamePointsUpdateFailure)) return false;
            GamePointsUpdateFailure that = (GamePointsUpdateFailure) o;
            // Two failures are equal when their messages have the same characters, or when both
            // messages are null.
            return Intrinsics.areEqual(this.message, that.message);
        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }
    }

    public static final class SpinDiamondFailure extends LuckyWheelResult {

        public final String message;

        public SpinDiamondFailure(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            return "OnFailSpinDiamond(message=" + message + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SpinDiamondFailure)) return false;
            SpinDiamondFailure that = (SpinDiamondFailure) o;
            return Intrinsics.areEqual(this.message, that.message);
        }

        @Override
        public int hashCode() {
            // The message must be non-null for hashing, or NullPointerException is thrown.
            return message.hashCode();
        }
    }
}
