/*
 * Models a login reply holding a message and a player profile, read by Gson from the keys
 * "message" and "player". The no-argument constructor sends mask 3 to the mask constructor, so
 * both fields get defaults: an empty message and a fresh UserProfileInfoVO. Equality, hashing and
 * text form all use both fields in declaration order.
 */
package app.response;

import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FacebookLoginResponse {
    @SerializedName(value = "message")
    public final String message;
    @SerializedName(value = "player")
    public final UserProfileInfoVO player;
    public FacebookLoginResponse() {
        this(null, null, 3, null);
    }

    /**
     * message must be non-null, which is why hashCode can call message.hashCode() directly; player
     * may be null.
     */
    public FacebookLoginResponse(String message, UserProfileInfoVO player) {
        Objects.requireNonNull(message, "message");
        this.message = message;
        this.player = player;
    }

    public FacebookLoginResponse(String message, UserProfileInfoVO player, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : message, (mask & 2) != 0 ? new UserProfileInfoVO() : player);
    }

    @Override 
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FacebookLoginResponse)) {
            return false;
        }
        FacebookLoginResponse facebookLoginResponse = (FacebookLoginResponse) obj;
        if (!Objects.equals(this.message, facebookLoginResponse.message)) {
            return false;
        }
        if (!Objects.equals(this.player, facebookLoginResponse.player)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.message.hashCode() * 31;
        UserProfileInfoVO userProfileInfoVO = this.player;
        // Combines the message hash × 31 with the player hash, using 0 for a null player.
        return hashCode + (userProfileInfoVO == null ? 0 : userProfileInfoVO.hashCode());
    }

    @Override
    public String toString() {
        return new StringBuilder("FacebookLoginResponse(message=").append(this.message).append(", player=").append(this.player).append(')').toString();
    }
}
