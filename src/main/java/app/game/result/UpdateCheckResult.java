/*
 * Result values for the update check and the location check: a shared idle marker, plus a success
 * and a failure for each check. Each value holds one public final field and defines equality and
 * hashCode on that field alone, so observers can compare consecutive states. toString produces the
 * labels seen in logs. Every nested class is final, so each instanceof check in equals accepts
 * exactly its own kind.
 */
package app.game.result;

import app.response.CheckLocationResponse;
import app.response.GameUpdate;
import app.util.AppUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Update results and location-check results share this one base type, so an UpdateCheckResult value
 * may come from either flow.
 */
public abstract class UpdateCheckResult {

    /**
     * Idle keeps Object's identity equality, so compare it with INSTANCE.
     */
    public final static class Idle extends UpdateCheckResult {
        /**
         * The one shared idle value.
         */
        public static final Idle INSTANCE = new Idle();
    }


    public final static class Success extends UpdateCheckResult {
        /**
         * Public and final: set once in the constructor and read directly by observers.
         */
        public final GameUpdate data;

        public Success( GameUpdate data) {
            this.data = data;
        }
        @Override
        public String toString() {
            // The builder starts with the label; data's toString and a closing parenthesis follow.
            StringBuilder sb = AppUtils.startStringBuilder("OnSuccessUpdate(data=");
            sb.append(this.data);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public boolean equals(Object other) {
            // Identity shortcut before the type and field checks.
            if (this == other) {
                return true;
            }
            // Success is final, so instanceof accepts only Success. A LocationCheckSuccess holding
            // an equal object never matches.
            if (!(other instanceof Success)) {
                return false;
            }
            Success success = (Success) other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls data.equals, so
            // equality rests on GameUpdate's own equals.
            return Intrinsics.areEqual(this.data, success.data);
        }

        @Override
        public int hashCode() {
            // data must be non-null here, even though equals accepts null through areEqual.
            return this.data.hashCode();
        }

    }


    /**
     * Carries the failure text; equality and hashCode depend on it alone.
     */
    public final static class Failure extends UpdateCheckResult {
        public final String message;

        public Failure(String message) {
            this.message = message;
        }

        public String toString() {
            // appendStringAndChar receives the labelled builder, the message and ')' and returns
            // the finished text.
            return AppUtils.appendStringAndChar(AppUtils.startStringBuilder("OnFailUpdate(message="), this.message, ')');
        }

        public boolean equals( Object obj) {
            if (this == obj) {
                return true;
            }
            // Failure is final, so only another Failure passes; a LocationCheckFailure holding the
            // same message is never equal.
            if (!(obj instanceof Failure)) {
                return false;
            }
            return Intrinsics.areEqual(this.message, ((Failure) obj).message);
        }

        public int hashCode() {
            // Matches equals: equal messages give equal hashes.
            return this.message.hashCode();
        }
    }


    /**
     * Holds the location-check response, compared through CheckLocationResponse's own equals.
     */
    public final static class LocationCheckSuccess extends UpdateCheckResult {
        public final CheckLocationResponse data;

        public LocationCheckSuccess( CheckLocationResponse data) {
            this.data = data;
        }
        @Override
        public String toString() {
            // This label is the same as FetchDataResult.CheckLocationSuccess, so logs need
            // surrounding context to tell the two apart.
            StringBuilder sb = AppUtils.startStringBuilder("OnSuccessCheckLocation(data=");
            sb.append(this.data);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LocationCheckSuccess)) {
                return false;
            }
            LocationCheckSuccess success = (LocationCheckSuccess) other;
            return Intrinsics.areEqual(this.data, success.data);
        }

        @Override
        public int hashCode() {
            // Consistent with equals through CheckLocationResponse's hashCode.
            return this.data.hashCode();
        }

    }


    /**
     * Carries the location-check failure text; equality and hashCode depend on it alone.
     */
    public final static class LocationCheckFailure extends UpdateCheckResult {
        public final String message;

        public LocationCheckFailure(String message) {
            this.message = message;
        }

        public String toString() {
            // This result is logged under this label, not the class name.
            // FetchDataResult.CheckLocationFailure prints the identical label.
            return AppUtils.appendStringAndChar(AppUtils.startStringBuilder("OnFaiCheckLocationUpdate(message="), this.message, ')');
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The outer-class qualifier names the same nested type that is cast below.
            if (!(obj instanceof UpdateCheckResult.LocationCheckFailure)) {
                return false;
            }
            return Intrinsics.areEqual(this.message, ((LocationCheckFailure) obj).message);
        }

        public int hashCode() {
            return this.message.hashCode();
        }
    }

    /**
     * Called implicitly by each nested result's constructor.
     */
    public UpdateCheckResult() {
    }

    /**
     * The marker is unused and may be null; the call delegates to the no-arg constructor.
     */
    public /* synthetic */ UpdateCheckResult( DefaultConstructorMarker marker) {
        this();
    }
}
