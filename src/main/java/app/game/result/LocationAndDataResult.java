/*
 * Describes the states of two steps, fetching player data and checking the location, in one
 * hierarchy so a single observer can switch on them: Idle.INSTANCE, a fetch failure or success,
 * and a location check failure or success. Failures hold a message, FetchDataSuccess bundles three
 * responses that must all be present, and CheckLocationSuccess wraps a CheckLocationResponse. Each
 * data-bearing class compares, hashes and prints by its fields, while Idle keeps identity
 * equality.
 */
package app.game.result;

import app.response.CheckLocationResponse;
import app.response.FetchPlayerInfoResponse;
import app.response.JigsawGameResponse;
import app.response.LuckySpinResponse;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract  class LocationAndDataResult {

    public LocationAndDataResult() {
    }

        public static final class Idle extends LocationAndDataResult {

        /**
         * Single shared idle state; with no equals override, only this exact object compares equal
         * to itself.
         */
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super();
        }
    }

        public static final class FetchDataFailure extends LocationAndDataResult {

        /**
         * Non-null error text for a failed fetch; the constructor rejects null before storing it.
         */
        public final String message;

        public FetchDataFailure(String message) {
            super();
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof LocationAndDataResult.FetchDataFailure)) {
                return false;
            } else {
                LocationAndDataResult.FetchDataFailure that = (LocationAndDataResult.FetchDataFailure) other;
                // The ! and ^ true cancel out; the result is Intrinsics.areEqual applied to the two messages.
                return !(Intrinsics.areEqual(message, that.message) ^ true);
            }
        }

        @Override
        public int hashCode() {
            // Consistent with equals, which looks only at message.
            return message.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = AppUtils.newStringBuilder("OnFailFetchData(message=")
                    .append(message)
                    .append(')');
            return sb.toString();
        }
    }

        /**
         * A successful fetch carries the player info, lucky spin and jigsaw responses together.
         * The constructor hands each one to Intrinsics.checkNotNullParameter before it is stored.
         */
        public static final class FetchDataSuccess extends LocationAndDataResult {

        /**
         * All three fields are final and each one passes checkNotNullParameter first, so equals
         * and hashCode never see null in them.
         */
        public final FetchPlayerInfoResponse user;
        public final LuckySpinResponse luckySpin;
        public final JigsawGameResponse jigsaw;

        public FetchDataSuccess(FetchPlayerInfoResponse user, LuckySpinResponse luckySpin,
                                JigsawGameResponse jigsaw) {
            super();
            // Checked in parameter order, so when several arguments are null the exception names
            // the first one, user before luckySpin before jigsaw.
            Intrinsics.checkNotNullParameter(user, "user");
            Intrinsics.checkNotNullParameter(luckySpin, "luckySpin");
            Intrinsics.checkNotNullParameter(jigsaw, "jigsaw");
            this.user = user;
            this.luckySpin = luckySpin;
            this.jigsaw = jigsaw;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof LocationAndDataResult.FetchDataSuccess)) {
                return false;
            } else {
                LocationAndDataResult.FetchDataSuccess that = (LocationAndDataResult.FetchDataSuccess) other;
                // All three fields must pass Intrinsics.areEqual. If user fails, the method returns false
                // without comparing luckySpin or jigsaw.
                return Intrinsics.areEqual(user, that.user) ? Intrinsics.areEqual(luckySpin, that.luckySpin)
                        && Intrinsics.areEqual(jigsaw, that.jigsaw) : false;
            }
        }

        @Override
        public int hashCode() {
            // Combines the three hashes with multiplier 31 in field order: hashes 1, 2 and 3 give
            // (1*31+2)*31+3 = 1026. Swapping the values of two fields changes the result, matching
            // equals, which compares field by field.
            int userHash = user.hashCode();
            return (userHash * 31 + luckySpin.hashCode()) * 31 + jigsaw.hashCode();
        }

        @Override
        public String toString() {
            // Prints all three fields in declaration order inside one pair of parentheses.
            StringBuilder sb = AppUtils.newStringBuilder("OnSuccessFetchData(user=")
                    .append(user)
                    .append(", luckySpin=").append(luckySpin)
                    .append(", jigsaw=").append(jigsaw)
                    .append(')');

            return sb.toString();
        }
    }

        public static final class CheckLocationFailure extends LocationAndDataResult {

        /**
         * A separate class from FetchDataFailure, so the instanceof test in equals keeps the two
         * apart even when their message text is identical.
         */
        public final String message;

        public CheckLocationFailure(String message) {
            super();
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof LocationAndDataResult.CheckLocationFailure)) {
                return false;
            } else {
                LocationAndDataResult.CheckLocationFailure that = (LocationAndDataResult.CheckLocationFailure) other;
                // Equality uses only the message, through Intrinsics.areEqual; the ! and ^ true cancel out.
                return !(Intrinsics.areEqual(message, that.message) ^ true);
            }
        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }

        @Override
        public String toString() {
            // Produces the label followed by the message and a closing parenthesis.
            StringBuilder sb = AppUtils.newStringBuilder("OnFaiCheckLocationUpdate(message=")
                    .append(message)
                    .append(')');
            return sb.toString();
        }
    }

        public static final class CheckLocationSuccess extends LocationAndDataResult {

        /**
         * Checked non-null in the constructor and never reassigned.
         */
        public final CheckLocationResponse data;

        public CheckLocationSuccess(CheckLocationResponse data) {
            super();
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof LocationAndDataResult.CheckLocationSuccess)) {
                return false;
            } else {
                LocationAndDataResult.CheckLocationSuccess that = (LocationAndDataResult.CheckLocationSuccess) other;
                // The double negation cancels out, so equality is Intrinsics.areEqual applied to the two
                // responses.
                return !(Intrinsics.areEqual(data, that.data) ^ true);
            }
        }

        @Override
        public int hashCode() {
            // Delegates to the response, matching the single-field equals above.
            return data.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = AppUtils.newStringBuilder("OnSuccessCheckLocation(data=")
                    .append(data)
                    .append(')');
            return sb.toString();
        }
    }
}
