/*
 * Holds the outcome of saving memory game points: Initial.INSTANCE as the starting state, Success
 * with the GamePointsUpdateResponse, or Failure with a message. It has the same shape and toString
 * labels as GamePointsResult but is an unrelated type. So a GamePointsResult.Success never equals
 * a MemoryGamePointsResult.Success, even for the same response.
 */
package app.game.result;

import app.response.GamePointsUpdateResponse;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class MemoryGamePointsResult {

    public MemoryGamePointsResult() {
    }

    public static final class Success extends MemoryGamePointsResult {

        /**
         * Checked non-null and final, so the delegating hashCode and toString can use it without a
         * guard.
         */
        public final GamePointsUpdateResponse data;

        public Success(GamePointsUpdateResponse data) {
            super();
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof MemoryGamePointsResult.Success)) {
                return false;
            } else {
                MemoryGamePointsResult.Success that = (MemoryGamePointsResult.Success) other;
                // The ! and ^ true cancel out; the result is just Intrinsics.areEqual applied to the two data
                // values.
                return !(Intrinsics.areEqual(data, that.data) ^ true);
            }
        }

        @Override
        public int hashCode() {
            return data.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = AppUtils.newStringBuilder("OnSuccessUpdateGamePoints(data=")
                    .append(data)
                    .append(')');
            return sb.toString();
        }
    }

    public static final class Initial extends MemoryGamePointsResult {
        /**
         * Shared starting state; equality for Initial is identity, so compare against this
         * instance.
         */
        public static final Initial INSTANCE = new Initial();

        public Initial() {
            super();
        }
    }

    public static final class Failure extends MemoryGamePointsResult {

        public final String message;

        public Failure(String message) {
            super();
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof MemoryGamePointsResult.Failure)) {
                return false;
            } else {
                MemoryGamePointsResult.Failure that = (MemoryGamePointsResult.Failure) other;
                // Cancels to Intrinsics.areEqual on the messages, so two failures with the same
                // text are equal and also hash alike through message.hashCode().
                return !(Intrinsics.areEqual(message, that.message) ^ true);
            }
        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }

        @Override
        public String toString() {
            // Prints the message after the label and closes with a parenthesis.
            StringBuilder sb = AppUtils.newStringBuilder("OnFailMemoryGameUpdateGamePoints(message=")
                    .append(message)
                    .append(')');
            return sb.toString();
        }
    }
}
