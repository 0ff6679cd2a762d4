/*
 * Represents the outcome of a game points update: Initial.INSTANCE before anything has happened,
 * Success carrying the GamePointsUpdateResponse, or Failure carrying an error message. The two
 * data-bearing classes base equality, hashing and text on their one field, while Initial relies on
 * identity.
 */
package app.game.result;

import app.response.GamePointsUpdateResponse;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class GamePointsResult {

    public GamePointsResult() {
    }

    public static final class Initial extends GamePointsResult {
        /**
         * Shared instance for the starting state; Initial has no equals override, so state checks
         * should use this object.
         */
        public static final Initial INSTANCE = new Initial();

        public Initial() {
            super();
        }
    }

    public static final class Success extends GamePointsResult {

        /**
         * Set once after a non-null check, so hashCode can call data.hashCode() directly.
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
            } else if (!(other instanceof GamePointsResult.Success)) {
                return false;
            } else {
                GamePointsResult.Success that = (GamePointsResult.Success) other;
                // The ! and ^ true cancel out, so this is true exactly when Intrinsics.areEqual returns true for
                // the two data values.
                return !(Intrinsics.areEqual(data, that.data) ^ true);
            }
        }

        @Override
        public int hashCode() {
            return data.hashCode();
        }

        @Override
        public String toString() {
            // This label is the same one MemoryGamePointsResult.Success uses, so log output alone
            // does not tell the two types apart.
            StringBuilder sb = AppUtils.newStringBuilder("OnSuccessUpdateGamePoints(data=")
                    .append(data)
                    .append(')');
            return sb.toString();
        }
    }

    public static final class Failure extends GamePointsResult {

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
            } else if (!(other instanceof GamePointsResult.Failure)) {
                return false;
            } else {
                GamePointsResult.Failure that = (GamePointsResult.Failure) other;
                // True exactly when Intrinsics.areEqual accepts the two messages, which for
                // non-null strings comes down to String.equals.
                return !(Intrinsics.areEqual(message, that.message) ^ true);
            }
        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }

        @Override
        public String toString() {
            // This label is also the one MemoryGamePointsResult.Failure prints.
            StringBuilder sb = AppUtils.newStringBuilder("OnFailMemoryGameUpdateGamePoints(message=")
                    .append(message)
                    .append(')');
            return sb.toString();
        }
    }
}
