/*
 * Models the outcome of a data fetch as immutable result objects: an idle marker, a success and
 * failure pair for a location check, and a success and failure pair for the main fetch. The
 * main-fetch success carries the top player, the user info and the game announcement together.
 * Callers hold a FetchDataResult, tell the cases apart with instanceof on the final nested
 * classes, and read their public final fields. Cases with data compare and hash by their fields,
 * while Idle is one shared instance compared by identity.
 */
package app.game.result;

import app.response.CheckLocationResponse;
import app.response.FetchPlayerInfoResponse;
import app.response.GameAnnouncementResponse;
import app.response.TopPlayer;
import app.util.AppUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The constructors are public and the class is not sealed, so code outside this file can add
 * subtypes; anything that branches over the known cases needs a default branch.
 */
public abstract class FetchDataResult {

    public final static class Idle extends FetchDataResult {
        /**
         * Idle overrides neither equals nor toString, so it compares by identity and prints as the
         * default Object text; test it against INSTANCE.
         */
        public static final Idle INSTANCE = new Idle();
    }


    public final static class CheckLocationSuccess extends FetchDataResult {
        public final CheckLocationResponse data;

        public CheckLocationSuccess( CheckLocationResponse data) {
            this.data = data;
        }
        @Override
        public String toString() {
            StringBuilder sb = AppUtils.startStringBuilder("OnSuccessCheckLocation(data=");
            // StringBuilder.append(Object) writes null as the text null, so a missing response
            // still yields a readable string.
            sb.append(this.data);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // The final class makes this an exact match. An UpdateCheckResult.LocationCheckSuccess
            // with the same data is still unequal.
            if (!(other instanceof CheckLocationSuccess)) {
                return false;
            }
            CheckLocationSuccess success = (CheckLocationSuccess) other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise defers to the data's
            // equals, so the response type decides what counts as equal.
            return Intrinsics.areEqual(this.data, success.data);
        }

        @Override
        public int hashCode() {
            // Unlike equals, this dereferences data directly, so an instance built with null data
            // throws NullPointerException when hashed.
            return this.data.hashCode();
        }

    }


    public final static class CheckLocationFailure extends FetchDataResult {
        public final String message;

        public CheckLocationFailure(String message) {
            this.message = message;
        }

        public String toString() {
            // This label is shared with UpdateCheckResult.LocationCheckFailure.
            return AppUtils.appendStringAndChar(AppUtils.startStringBuilder("OnFaiCheckLocationUpdate(message="), this.message, ')');
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FetchDataResult.CheckLocationFailure)) {
                return false;
            }
            // Only another CheckLocationFailure can match; a Failure carrying the same message is
            // a different final class and compares unequal.
            return Intrinsics.areEqual(this.message, ((CheckLocationFailure) obj).message);
        }

        public int hashCode() {
            return this.message.hashCode();
        }
    }


    public final static class Success extends FetchDataResult {
        public final TopPlayer topPlayer;
        public final FetchPlayerInfoResponse user;
        public final GameAnnouncementResponse gameAnnouncementResponse;

        public Success( TopPlayer topPlayer, FetchPlayerInfoResponse user, GameAnnouncementResponse gameAnnouncementResponse) {
            this.topPlayer = topPlayer;
            this.user = user;
            this.gameAnnouncementResponse = gameAnnouncementResponse;
        }
        @Override
        public String toString() {
            StringBuilder sb = AppUtils.startStringBuilder("OnSuccessFetchData(topPlayer=");
            sb.append(this.topPlayer);
            sb.append(", user=");
            sb.append(this.user);
            sb.append(", gameAnnouncementResponse=");
            sb.append(this.gameAnnouncementResponse);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FetchDataResult.Success)) {
                return false;
            }
            FetchDataResult.Success success = (FetchDataResult.Success) other;
            // Fields are checked in the order topPlayer, user, announcement, and the first
            // mismatch returns false without comparing the rest.
            if (!Intrinsics.areEqual(this.topPlayer, success.topPlayer)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.user, success.user)) {
                return false;
            }
            return Intrinsics.areEqual(this.gameAnnouncementResponse, success.gameAnnouncementResponse);
        }

        @Override
        public int hashCode() {
            int hashCode = this.topPlayer.hashCode();
            // Folds the three field hashes with multiplier 31 and wraps silently on int overflow;
            // for hashes 1, 2 and 3 it gives (2 + 1*31)*31 + 3 = 1026.
            int hashCode2 = ((this.user.hashCode() + (hashCode * 31)) * 31) + this.gameAnnouncementResponse.hashCode();
            return hashCode2;
        }

    }


    public final static class Failure extends FetchDataResult {
        public final String message;

        public Failure(String message) {
            this.message = message;
        }

        public String toString() {
            return AppUtils.appendStringAndChar(AppUtils.startStringBuilder("OnFailFetchData(message="), this.message, ')');
        }

        public boolean equals( Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failure)) {
                return false;
            }
            return Intrinsics.areEqual(this.message, ((Failure) obj).message);
        }

        public int hashCode() {
            return this.message.hashCode();
        }
    }

    public FetchDataResult() {
    }

    /**
     * The marker argument is ignored; this overload only delegates to the no-argument constructor,
     * so both build the same base state.
     */
    public /* synthetic */ FetchDataResult( DefaultConstructorMarker marker) {
        this();
    }
}
