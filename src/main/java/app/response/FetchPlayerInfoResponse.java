/*
 * Models a player-info reply with an optional max, a status string, a player profile and an int
 * rank, mapped by Gson from the keys shown on each field. All four fields take part in equals,
 * hashCode and toString. The no-argument constructor passes mask 15 (bits 1, 2, 4 and 8 all set),
 * so every field starts at its default: null max, empty status, a new UserProfileInfoVO and rank
 * 0.
 */
package app.response;

import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FetchPlayerInfoResponse {
    /**
     * Boxed so it can be null; equals and hashCode both handle a null max.
     */
    @SerializedName(value = "max")
    public final Integer max;
    @SerializedName(value = "status")
    public final String status;
    @SerializedName(value = "player")
    public final UserProfileInfoVO player;
    @SerializedName(value = "rank")
    public final int rank;
    public FetchPlayerInfoResponse() {
        this(null, null, null, 0, 15, null);
    }

    public FetchPlayerInfoResponse(Integer max, String status, UserProfileInfoVO player, int rank) {
        Objects.requireNonNull(status, "status");
        this.max = max;
        this.status = status;
        this.player = player;
        this.rank = rank;
    }

    /**
     * Each mask bit stands for one parameter in order. For example, mask 5 (bits 1 and 4) would
     * default max and player while keeping the given status and rank.
     */
    public FetchPlayerInfoResponse(Integer max, String status, UserProfileInfoVO player, int rank, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : max, (mask & 2) != 0 ? "" : status, (mask & 4) != 0 ? new UserProfileInfoVO() : player, (mask & 8) != 0 ? 0 : rank);
    }

    @Override 
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FetchPlayerInfoResponse)) {
            return false;
        }
        FetchPlayerInfoResponse fetchPlayerInfoResponse = (FetchPlayerInfoResponse) obj;
        if (!Objects.equals(this.max, fetchPlayerInfoResponse.max)) {
            return false;
        }
        if (!Objects.equals(this.status, fetchPlayerInfoResponse.status)) {
            return false;
        }
        if (!Objects.equals(this.player, fetchPlayerInfoResponse.player)) {
            return false;
        }
        if (this.rank != fetchPlayerInfoResponse.rank) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer num = this.max;
        // Builds ((max × 31 + status) × 31 + player) × 31 + rank, counting a null max or player as
        // 0.
        int hashCode = (((num == null ? 0 : num.hashCode()) * 31) + this.status.hashCode()) * 31;
        UserProfileInfoVO userProfileInfoVO = this.player;
        return ((hashCode + (userProfileInfoVO == null ? 0 : userProfileInfoVO.hashCode())) * 31) + this.rank;
    }

    @Override
    public String toString() {
        return new StringBuilder("FetchPlayerInfoResponse(max=").append(this.max).append(", status=").append(this.status).append(", player=").append(this.player).append(", rank=").append(this.rank).append(')').toString();
    }
}
