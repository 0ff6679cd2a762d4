/*
 * Models two separate flows as one result type: loading a transaction history and cancelling a
 * reward. Each flow has its own success and failure case, and there are also idle and cleared
 * singletons. A holder stores one TransactionHistoryResult and tells the flows apart with
 * instanceof on the final nested classes, reading their public final fields. Cases with data or a
 * message compare and hash by their single field.
 */
package app.game.result;

import app.response.CancelRewardResponse;
import app.response.TransactionHistory;
import app.util.AppUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class TransactionHistoryResult {


    /**
     * Idle and Cleared keep identity equality, so compare against INSTANCE. A separately created
     * instance never equals it.
     */
    public final static class Idle extends TransactionHistoryResult {
        public static final TransactionHistoryResult.Idle INSTANCE = new TransactionHistoryResult.Idle();
    }

    /**
     * Cleared is a separate marker from Idle; the two singletons never compare equal to each
     * other.
     */
    public final static class Cleared extends TransactionHistoryResult {
        public static final TransactionHistoryResult.Cleared INSTANCE = new TransactionHistoryResult.Cleared();
    }



    public final static class Success extends TransactionHistoryResult {
        public final TransactionHistory data;

        public Success( TransactionHistory data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return AppUtils.startStringBuilder("OnSuccessTransactionHistory(data=")
                    .append(this.data).append(')').toString();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TransactionHistoryResult.Success)) {
                return false;
            }
            // A history Success and a CancelRewardSuccess never match, since the instanceof check
            // requires this exact final class before the data is compared.
            return Intrinsics.areEqual(this.data, ((TransactionHistoryResult.Success) other).data);
        }

        @Override
        public int hashCode() {
            // Calls hashCode on data directly, so a Success built with null data can be compared
            // but throws when hashed.
            return this.data.hashCode();
        }

    }


    public final static class Failure extends TransactionHistoryResult {
        public final String message;

        public Failure(String message) {
            this.message = message;
        }

        public String toString() {
            return AppUtils.appendStringAndChar(AppUtils.startStringBuilder("OnFailTransactionHistory(message="), this.message, ')');
        }

        public boolean equals( Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TransactionHistoryResult.Failure)) {
                return false;
            }
            // Intrinsics.areEqual returns true for two null messages and otherwise uses
            // String.equals, so the comparison is case-sensitive.
            return Intrinsics.areEqual(this.message, ((TransactionHistoryResult.Failure) obj).message);
        }

        public int hashCode() {
            return this.message.hashCode();
        }
    }

    public final static class CancelRewardSuccess extends TransactionHistoryResult {
        public final CancelRewardResponse data;

        public CancelRewardSuccess( CancelRewardResponse data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return AppUtils.startStringBuilder("OnSuccessCancelReward(data=")
                    .append(this.data).append(')').toString();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CancelRewardSuccess)) {
                return false;
            }
            // Equality depends on CancelRewardResponse's own equals; if that type keeps the
            // default identity equals, only the same response object matches.
            return Intrinsics.areEqual(this.data, ((CancelRewardSuccess) other).data);
        }

        @Override
        public int hashCode() {
            return this.data.hashCode();
        }

    }


    public final static class CancelRewardFailure extends TransactionHistoryResult {
        public final String message;

        public CancelRewardFailure(String message) {
            this.message = message;
        }

        public String toString() {
            return AppUtils.appendStringAndChar(AppUtils.startStringBuilder("OnFailCancelReward(message="), this.message, ')');
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CancelRewardFailure)) {
                return false;
            }
            // A Failure with the same message text is still unequal here, which keeps a history
            // error and a cancel error apart.
            return Intrinsics.areEqual(this.message, ((CancelRewardFailure) obj).message);
        }

        public int hashCode() {
            return this.message.hashCode();
        }
    }

    public TransactionHistoryResult() {
    }

    /**
     * The marker is unused; this constructor only forwards to the no-argument one.
     */
    public /* synthetic */ TransactionHistoryResult( DefaultConstructorMarker marker) {
        this();
    }
}
