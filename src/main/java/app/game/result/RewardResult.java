/*
 * Tracks two reward flows in one hierarchy: requesting a redeem, with RequestIdle, RequestSuccess
 * and RequestFailure, and loading the reward item list, with Initial, ItemListSuccess and
 * ItemListFailure. RequestIdle and Initial are shared singletons with identity equality; the
 * others wrap one non-null response or message and use it for equals, hashCode and toString. Each
 * is a distinct class, so states from the two flows never compare equal, even when they carry the
 * same text.
 */
package app.game.result;

import app.response.RedeemItemResponse;
import app.response.RequestRedeemItemResponse;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class RewardResult {

    public RewardResult() {
    }

    public static final class RequestIdle extends RewardResult {

        /**
         * Shared idle state for the request flow; RequestIdle keeps Object equality, so compare by
         * this instance.
         */
        public static final RequestIdle INSTANCE = new RequestIdle();

        public RequestIdle() {
            super();
        }
    }

    public static final class RequestSuccess extends RewardResult {

        /**
         * Set once after a null check, so the delegating hashCode and toString never meet null.
         */
        public final RequestRedeemItemResponse data;

        public RequestSuccess(RequestRedeemItemResponse data) {
            super();
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof RewardResult.RequestSuccess)) {
                return false;
            } else {
                RewardResult.RequestSuccess that = (RewardResult.RequestSuccess) other;
                // The ! and ^ true cancel out, so equality is whatever Intrinsics.areEqual returns for the two
                // responses.
                return !(Intrinsics.areEqual(data, that.data) ^ true);
            }
        }

        @Override
        public int hashCode() {
            // Agrees with equals, which compares only data.
            return data.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = AppUtils.newStringBuilder("OnSuccessRequestReward(data=")
                    .append(data)
                    .append(')');
            return sb.toString();
        }
    }

    public static final class RequestFailure extends RewardResult {

        /**
         * Error text for a failed redeem request; the constructor rejects a null message.
         */
        public final String message;

        public RequestFailure(String message) {
            super();
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof RewardResult.RequestFailure)) {
                return false;
            } else {
                RewardResult.RequestFailure that = (RewardResult.RequestFailure) other;
                // Two failures are equal when Intrinsics.areEqual accepts their messages. A RequestFailure and
                // an ItemListFailure with the same text still differ because the instanceof check
                // fails.
                return !(Intrinsics.areEqual(message, that.message) ^ true);
            }
        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = AppUtils.newStringBuilder("OnFailRequestReward(message=")
                    .append(message)
                    .append(')');
            return sb.toString();
        }
    }

    public static final class ItemListFailure extends RewardResult {

        /**
         * Error text for a failed item list load.
         */
        public final String message;

        public ItemListFailure(String message) {
            super();
            // Throws before the field is set if message is null, so no instance ever holds a null
            // message.
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof RewardResult.ItemListFailure)) {
                return false;
            } else {
                RewardResult.ItemListFailure that = (RewardResult.ItemListFailure) other;
                // Equality uses the message only, through Intrinsics.areEqual; the double negation in front of
                // it adds nothing.
                return !(Intrinsics.areEqual(message, that.message) ^ true);
            }
        }

        @Override
        public int hashCode() {
            // Hash of the message alone, matching equals.
            return message.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = AppUtils.newStringBuilder("OnFailRewardItemList(message=")
                    .append(message)
                    .append(')');
            return sb.toString();
        }
    }

    public static final class ItemListSuccess extends RewardResult {

        /**
         * Item list response; checked non-null in the constructor and final.
         */
        public final RedeemItemResponse data;

        public ItemListSuccess(RedeemItemResponse data) {
            super();
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof RewardResult.ItemListSuccess)) {
                return false;
            } else {
                RewardResult.ItemListSuccess that = (RewardResult.ItemListSuccess) other;
                // The ! and ^ true cancel, so equality is Intrinsics.areEqual on the two
                // responses, which calls the response's equals for non-null values.
                return !(Intrinsics.areEqual(data, that.data) ^ true);
            }
        }

        @Override
        public int hashCode() {
            return data.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = AppUtils.newStringBuilder("OnSuccessRewardItemList(data=")
                    .append(data)
                    .append(')');
            return sb.toString();
        }
    }

    public static final class Initial extends RewardResult {

        /**
         * Starting state of the item list flow. It is a separate class from RequestIdle, so the
         * two never compare equal.
         */
        public static final Initial INSTANCE = new Initial();

        public Initial() {
            super();
        }
    }
}
