/*
 * Holds the status field of a JSON reply, mapped by Gson under the key "status", with value
 * equality over that one field. The no-argument constructor routes through the mask constructor,
 * which fills in an empty string, so status starts non-null.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CancelRewardResponse {
    @SerializedName(value = "status")
    public String status;
    public CancelRewardResponse() {
        this(null, 1, null);
    }

    public CancelRewardResponse(String status) {
        Objects.requireNonNull(status, "status");
        this.status = status;
    }

    /**
     * Bit 1 of mask selects the default empty string in place of the given status. The marker is
     * ignored and only sets this signature apart.
     */
    public CancelRewardResponse(String status, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : status);
    }

    @Override 
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CancelRewardResponse)) {
            return false;
        }
        CancelRewardResponse cancelRewardResponse = (CancelRewardResponse) obj;
        if (!Objects.equals(this.status, cancelRewardResponse.status)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.status.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("CancelRewardResponse(status=").append(this.status).append(')').toString();
    }
}
