/*
 * Holds one picture object for a jigsaw game, read by Gson from the key "photo". On the
 * no-argument path, the mask constructor swaps in a new PictureGameVO, so photo is non-null by
 * default, while the one-argument constructor accepts null.
 */
package app.response;

import com.jalnotra.knowledgebox.models.vos.PictureGameVO;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class JigsawGameResponse {
    @SerializedName(value = "photo")
    public final PictureGameVO photo;
    public JigsawGameResponse() {
        this(null, 1, null);
    }

    public JigsawGameResponse(PictureGameVO photo) {
        this.photo = photo;
    }

    public JigsawGameResponse(PictureGameVO photo, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new PictureGameVO() : photo);
    }

    @Override 
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JigsawGameResponse)) {
            return false;
        }
        JigsawGameResponse jigsawGameResponse = (JigsawGameResponse) obj;
        if (!Objects.equals(this.photo, jigsawGameResponse.photo)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        PictureGameVO pictureGameVO = this.photo;
        // A null photo hashes to 0. Otherwise the hash comes from PictureGameVO's own hashCode,
        // just as equals defers to its equals.
        return pictureGameVO == null ? 0 : pictureGameVO.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("JigsawGameResponse(photo=").append(this.photo).append(')').toString();
    }
}
