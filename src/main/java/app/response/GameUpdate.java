/*
 * Gson model for the update check reply. Its fields are public and bound by @SerializedName, so
 * the JSON keys, not the Java names, must match the server.
 */
package app.response;

import com.jalnotra.knowledgebox.models.vos.AdsVO;
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of api/android/checkupdate. Status "success" lets the app start, "update" asks for an
 * update, anything else forces one; message is stored and feeds the JWT request.
 */
public final class GameUpdate {
    @SerializedName(value = "status")
    public String status;
    @SerializedName(value = "message")
    public String message;
    @SerializedName(value = "update_message")
    public String updateMessage;
    /**
     * Has no default list, so it stays null when the reply has no ads key.
     */
    @SerializedName(value = "ads")
    public List<AdsVO> adsList;
    @SerializedName(value = "players")
    public List<UserProfileInfoVO> players;

    public GameUpdate() {
    }
}
