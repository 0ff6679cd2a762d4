/*
 * Wraps the list of announcements a JSON reply holds under the key "post". The no-argument
 * constructor passes mask 1, so post starts as Kotlin's shared EmptyList instead of null. The
 * list-taking constructor stores the reference it is given, null included.
 */
package app.response;

import com.jalnotra.knowledgebox.models.vos.GameAnnouncementVO;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GameAnnouncementResponse {
    @SerializedName(value = "post")
    public final List<GameAnnouncementVO> post;
    public GameAnnouncementResponse(List post, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? EmptyList.INSTANCE : post);
    }

    public GameAnnouncementResponse() {
        this(null, 1, null);
    }

    public GameAnnouncementResponse(List<GameAnnouncementVO> post) {
        this.post = post;
    }

    @Override 
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GameAnnouncementResponse)) {
            return false;
        }
        GameAnnouncementResponse gameAnnouncementResponse = (GameAnnouncementResponse) obj;
        if (!Objects.equals(this.post, gameAnnouncementResponse.post)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<GameAnnouncementVO> list = this.post;
        // Null-aware, so a null post hashes to 0. A non-null list hashes from its elements, so two
        // responses whose lists hold equal elements in the same order are equal.
        return list == null ? 0 : list.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("GameAnnouncementResponse(post=").append(this.post).append(')').toString();
    }
}
