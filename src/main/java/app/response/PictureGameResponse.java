/*
 * Wraps a list of picture objects found under the key "photo" in a JSON reply. The no-argument
 * constructor passes mask 1, giving the shared EmptyList as the default. The one-argument
 * constructor stores any list as is, null included.
 */
package app.response;

import com.jalnotra.knowledgebox.models.vos.PictureGameVO;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PictureGameResponse {
    @SerializedName(value = "photo")
    public final List<PictureGameVO> photo;
    public PictureGameResponse(List photo, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? EmptyList.INSTANCE : photo);
    }

    public PictureGameResponse() {
        this(null, 1, null);
    }

    public PictureGameResponse(List<PictureGameVO> photo) {
        this.photo = photo;
    }

    @Override 
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PictureGameResponse)) {
            return false;
        }
        PictureGameResponse pictureGameResponse = (PictureGameResponse) obj;
        if (!Objects.equals(this.photo, pictureGameResponse.photo)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<PictureGameVO> list = this.photo;
        // Null-aware hash: 0 for a null list, otherwise the list's element-based hash, so it
        // agrees with the Objects.equals check in equals.
        return list == null ? 0 : list.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("PictureGameResponse(photo=").append(this.photo).append(')').toString();
    }
}
