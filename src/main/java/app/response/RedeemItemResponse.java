/*
 * Models a redeem reply carrying a status plus two lists, the redeemed rewards and the
 * transactions, read from the keys "status", "reward" and "transaction". Unlike the other status
 * fields in these replies, status here defaults to null and is not checked, while both lists must
 * be non-null. The no-argument constructor passes mask 7, giving a null status and two new mutable
 * ArrayLists.
 */
package app.response;

import com.jalnotra.knowledgebox.models.vos.GlobalTransactionHistoryVO;
import com.jalnotra.knowledgebox.models.vos.RedeemItemVO;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RedeemItemResponse {
    @SerializedName(value = "status")
    public final String status;
    @SerializedName(value = "reward")
    public List<RedeemItemVO> reward;
    @SerializedName(value = "transaction")
    public List<GlobalTransactionHistoryVO> transaction;
    public RedeemItemResponse() {
        this(null, null, null, 7, null);
    }

    /**
     * Only the two lists are checked. A null status is stored as is and handled by the null-aware
     * equals and hashCode.
     */
    public RedeemItemResponse(String status, List<RedeemItemVO> reward, List<GlobalTransactionHistoryVO> transaction) {
        Objects.requireNonNull(reward, "reward");
        Objects.requireNonNull(transaction, "transaction");
        this.status = status;
        this.reward = reward;
        this.transaction = transaction;
    }

    public RedeemItemResponse(String status, List reward, List transaction, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : status, (mask & 2) != 0 ? new ArrayList() : reward, (mask & 4) != 0 ? new ArrayList() : transaction);
    }

    @Override 
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RedeemItemResponse)) {
            return false;
        }
        RedeemItemResponse redeemItemResponse = (RedeemItemResponse) obj;
        if (!Objects.equals(this.status, redeemItemResponse.status)) {
            return false;
        }
        if (!Objects.equals(this.reward, redeemItemResponse.reward)) {
            return false;
        }
        if (!Objects.equals(this.transaction, redeemItemResponse.transaction)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.status;
        // Computes (status × 31 + reward) × 31 + transaction, counting a null status as 0. With a
        // null status the value is therefore reward × 31 + transaction.
        return ((((str == null ? 0 : str.hashCode()) * 31) + this.reward.hashCode()) * 31) + this.transaction.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("RedeemItemResponse(status=").append(this.status).append(", reward=").append(this.reward).append(", transaction=").append(this.transaction).append(')').toString();
    }
}
