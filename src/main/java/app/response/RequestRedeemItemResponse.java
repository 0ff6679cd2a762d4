/*
 * Models the reply to a redeem request: a status, a boolean flag keyed "request" and a single
 * RedeemItemVO keyed "transaction". The main constructor requires status and transaction to be
 * non-null. The mask constructor, reached with mask 7 from the no-argument one, fills in an empty
 * status, false and a new RedeemItemVO. All three fields are public and mutable.
 */
package app.response;

import com.jalnotra.knowledgebox.models.vos.RedeemItemVO;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RequestRedeemItemResponse {
    @SerializedName(value = "status")
    public String status;
    @SerializedName(value = "request")
    public boolean request;
    @SerializedName(value = "transaction")
    public RedeemItemVO transaction;
    public RequestRedeemItemResponse() {
        this(null, false, null, 7, null);
    }

    public RequestRedeemItemResponse(String status, boolean request, RedeemItemVO transaction) {
        Objects.requireNonNull(status, "status");
        Objects.requireNonNull(transaction, "transaction");
        this.status = status;
        this.request = request;
        this.transaction = transaction;
    }

    public RequestRedeemItemResponse(String status, boolean request, RedeemItemVO transaction, int mask, DefaultConstructorMarker marker) {
        // Bit 1 defaults status, bit 2 the flag and bit 4 the transaction.
        this((mask & 1) != 0 ? "" : status, (mask & 2) != 0 ? false : request, (mask & 4) != 0 ? new RedeemItemVO() : transaction);
    }

    @Override 
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestRedeemItemResponse)) {
            return false;
        }
        RequestRedeemItemResponse requestRedeemItemResponse = (RequestRedeemItemResponse) obj;
        if (!Objects.equals(this.status, requestRedeemItemResponse.status)) {
            return false;
        }
        if (this.request != requestRedeemItemResponse.request) {
            return false;
        }
        if (!Objects.equals(this.transaction, requestRedeemItemResponse.transaction)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.status.hashCode() * 31;
        // The boolean enters the hash as 1 for true and 0 for false. Because the flag term is then
        // multiplied by 31, two responses that differ only in the flag have hashes 31 apart.
        int requestHash = this.request ? 1 : 0;
        return ((hashCode + requestHash) * 31) + this.transaction.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("RequestRedeemItemResponse(status=").append(this.status).append(", request=").append(this.request).append(", transaction=").append(this.transaction).append(')').toString();
    }
}
