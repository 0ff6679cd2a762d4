/*
 * Models the reply after a lucky spin changes points, holding a status and the player profile
 * under the keys "status" and "player". status is mutable and must be non-null in the main
 * constructor, while player is final and may be null. The no-argument constructor passes mask 3,
 * so both begin at defaults: an empty string and a new UserProfileInfoVO.
 */
package app.response;

import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LuckySpinAndPointsUpdateResponse {
    @SerializedName(value = "status")
    public String status;
    @SerializedName(value = "player")
    public final UserProfileInfoVO player;
    public LuckySpinAndPointsUpdateResponse() {
        this(null, null, 3, null);
    }

    public LuckySpinAndPointsUpdateResponse(String status, UserProfileInfoVO player) {
        Objects.requireNonNull(status, "status");
        this.status = status;
        this.player = player;
    }

    /**
     * Bit 1 of mask defaults status and bit 2 defaults player; the marker argument is unused.
     */
    public LuckySpinAndPointsUpdateResponse(String status, UserProfileInfoVO player, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : status, (mask & 2) != 0 ? new UserProfileInfoVO() : player);
    }

    @Override 
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LuckySpinAndPointsUpdateResponse)) {
            return false;
        }
        LuckySpinAndPointsUpdateResponse luckySpinAndPointsUpdateResponse = (LuckySpinAndPointsUpdateResponse) obj;
        if (!Objects.equals(this.status, luckySpinAndPointsUpdateResponse.status)) {
            return false;
        }
        if (!Objects.equals(this.player, luckySpinAndPointsUpdateResponse.player)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.status.hashCode() * 31;
        UserProfileInfoVO userProfileInfoVO = this.player;
        // Adds 0 for a null player, so in that case the hash is just status hash × 31, which
        // agrees with equals also accepting null players.
        return hashCode + (userProfileInfoVO == null ? 0 : userProfileInfoVO.hashCode());
    }

    @Override
    public String toString() {
        return new StringBuilder("LuckySpinAndPointsUpdateResponse(status=").append(this.status).append(", player=").append(this.player).append(')').toString();
    }
}
