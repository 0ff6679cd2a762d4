/*
 * Models the states of a free present request as a closed set of subclasses: the shared
 * Idle.INSTANCE, a Success wrapping the FreePresentItemResponse and a Failure holding a message.
 * Success and Failure compare, hash and print by their single field, so two separately built
 * results with equal contents count as the same state. Idle keeps plain object identity.
 */
package app.game.result;

import app.response.FreePresentItemResponse;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class FreePresentResult {

    /**
     * Does no work of its own; each nested subclass calls it first from its own constructor.
     */
    public FreePresentResult() {
    }

    public static final class Success extends FreePresentResult {

        /**
         * Never null once constructed, because the constructor checks it before the assignment and
         * the field is final.
         */
        public final FreePresentItemResponse data;

        public Success(FreePresentItemResponse data) {
            super();
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof FreePresentResult.Success)) {
                return false;
            } else {
                FreePresentResult.Success that = (FreePresentResult.Success) other;
                // The ! and ^ true cancel out, leaving the Intrinsics.areEqual result for the two data values.
                return !(Intrinsics.areEqual(data, that.data) ^ true);
            }
        }

        @Override
        public int hashCode() {
            // Agrees with equals, since equal data values give equal hashes as long as the
            // response type's own equals and hashCode agree.
            return data.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = AppUtils.newStringBuilder("OnSuccessFreePresent(data=")
                    .append(data)
                    .append(')');
            return sb.toString();
        }
    }

    public static final class Idle extends FreePresentResult {
        /**
         * Idle does not override equals, so two Idle objects match only when they are the same
         * object; compare against INSTANCE rather than creating new ones.
         */
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super();
        }
    }

    public static final class Failure extends FreePresentResult {

        /**
         * Holds the failure text. It is checked non-null in the constructor, so equals, hashCode
         * and toString use it without a null guard.
         */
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
            } else if (!(other instanceof FreePresentResult.Failure)) {
                return false;
            } else {
                FreePresentResult.Failure that = (FreePresentResult.Failure) other;
                // Equality depends on the message alone, through Intrinsics.areEqual.
                return !(Intrinsics.areEqual(message, that.message) ^ true);
            }
        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }

        @Override
        public String toString() {
            // Appends the message and a closing parenthesis to the builder made from the label, so
            // a message of timeout ends as message=timeout).
            StringBuilder sb = AppUtils.newStringBuilder("OnFailFreePresent(message=")
                    .append(message)
                    .append(')');
            return sb.toString();
        }
    }
}
