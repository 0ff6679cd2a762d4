/*
 * Models a points-update reply carrying a status string and the updated player profile, keyed
 * "status" and "player" for Gson. The no-argument constructor passes mask 3 to fill both defaults,
 * an empty status and a new UserProfileInfoVO, so a newly built instance has neither field null.
 */
package app.response;

import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GamePointsUpdateResponse {
    @SerializedName(value = "status")
    public final String status;
    @SerializedName(value = "player")
    public final UserProfileInfoVO player;
    public GamePointsUpdateResponse() {
        this(null, null, 3, null);
    }

    /**
     * status is checked for null and is the basis of hashCode; player is stored as given, null
     * included.
     */
    public GamePointsUpdateResponse(String status, UserProfileInfoVO player) {
        Objects.requireNonNull(status, "status");
        this.status = status;
        this.player = player;
    }

    /**
     * Mask bit 1 replaces status and bit 2 replaces player. With mask 2, only player is defaulted,
     * and the passed status must still be non-null.
     */
    public GamePointsUpdateResponse(String status, UserProfileInfoVO player, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : status, (mask & 2) != 0 ? new UserProfileInfoVO() : player);
    }

    @Override 
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GamePointsUpdateResponse)) {
            return false;
        }
        GamePointsUpdateResponse gamePointsUpdateResponse = (GamePointsUpdateResponse) obj;
        if (!Objects.equals(this.status, gamePointsUpdateResponse.status)) {
            return false;
        }
        if (!Objects.equals(this.player, gamePointsUpdateResponse.player)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.status.hashCode() * 31;
        UserProfileInfoVO userProfileInfoVO = this.player;
        return hashCode + (userProfileInfoVO == null ? 0 : userProfileInfoVO.hashCode());
    }

    @Override
    public String toString() {
        return new StringBuilder("GamePointsUpdateResponse(status=").append(this.status).append(", player=").append(this.player).append(')').toString();
    }
}
