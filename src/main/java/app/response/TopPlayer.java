/*
 * Gson model filled by both the top-three and the scoreboard replies, so any one reply sets only
 * some of its fields and the rest keep their defaults.
 */
package app.response;

import com.jalnotra.knowledgebox.models.vos.GameSchedule;
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of api/player/topthree (players, schedule, marquee) and of api/player/scoreboard (a page of
 * players from `start`, with hasMore/total, and the same page as winners with currentPage/totalPages).
 */
public final class TopPlayer {
    /**
     * Starts as an empty list, and the explicit no-args constructor keeps that default, so a reply
     * without this key yields an empty list, not null.
     */
    @SerializedName(value = "players")
    public List<UserProfileInfoVO> players = new ArrayList<>();
    @SerializedName(value = "schedule")
    public GameSchedule schedule;
    @SerializedName(value = "marquee")
    public String marquee;
    @SerializedName(value = "has_more")
    public boolean hasMore;
    @SerializedName(value = "total")
    public int total;
    /**
     * Has the same empty default as players, for replies that leave out winners.
     */
    @SerializedName(value = "winners")
    public List<UserProfileInfoVO> winners = new ArrayList<>();
    @SerializedName(value = "current_page")
    public int currentPage;
    @SerializedName(value = "total_pages")
    public int totalPages;

    public TopPlayer() {
    }
}
