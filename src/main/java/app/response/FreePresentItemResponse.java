/*
 * Models a free-present reply bundling a status, the granted item and the player profile, read by
 * Gson from the keys "status", "item" and "player". The main constructor rejects null for all
 * three. The mask constructor supplies an empty string, a new FreePresentItemVO and a new
 * UserProfileInfoVO as defaults, so the no-argument path (mask 7) starts with every field
 * non-null. The fields are not final and may be reassigned after construction.
 */
package app.response;

import com.jalnotra.knowledgebox.models.vos.FreePresentItemVO;
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FreePresentItemResponse {
    @SerializedName(value = "status")
    public String status;
    @SerializedName(value = "item")
    public FreePresentItemVO item;
    @SerializedName(value = "player")
    public UserProfileInfoVO player;
    public FreePresentItemResponse() {
        this(null, null, null, 7, null);
    }

    /**
     * Each check throws NullPointerException with the parameter name as the message, before any
     * field is assigned.
     */
    public FreePresentItemResponse(String status, FreePresentItemVO item, UserProfileInfoVO player) {
        Objects.requireNonNull(status, "status");
        Objects.requireNonNull(item, "item");
        Objects.requireNonNull(player, "player");
        this.status = status;
        this.item = item;
        this.player = player;
    }

    public FreePresentItemResponse(String status, FreePresentItemVO item, UserProfileInfoVO player, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : status, (mask & 2) != 0 ? new FreePresentItemVO() : item, (mask & 4) != 0 ? new UserProfileInfoVO() : player);
    }

    @Override 
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FreePresentItemResponse)) {
            return false;
        }
        FreePresentItemResponse freePresentItemResponse = (FreePresentItemResponse) obj;
        if (!Objects.equals(this.status, freePresentItemResponse.status)) {
            return false;
        }
        if (!Objects.equals(this.item, freePresentItemResponse.item)) {
            return false;
        }
        if (!Objects.equals(this.player, freePresentItemResponse.player)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on each field directly, relying on the non-null values the constructors
        // set up: (status × 31 + item) × 31 + player.
        return (((this.status.hashCode() * 31) + this.item.hashCode()) * 31) + this.player.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("FreePresentItemResponse(status=").append(this.status).append(", item=").append(this.item).append(", player=").append(this.player).append(')').toString();
    }
}
