/*
 * Click handler for the song quiz entry on GameZoneActivity. It uses the same gate as the other
 * quiz buttons: PaperStorage's schedule toggle and ban flag, then the view model's song_count. A
 * refused tap ends in a ban notice or a limit dialog. A positive count opens SongQuizActivity.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.GameZoneActivity;
import com.jalnotra.knowledgebox.views.activities.SongQuizActivity;

import app.data.PaperStorage;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.internals.AnkoInternals;
import me.myatminsoe.mdetect.MDetect;

public final class GameZoneSongQuizClickListener implements View.OnClickListener {
    public final GameZoneActivity activity;

    public GameZoneSongQuizClickListener(GameZoneActivity gameZoneActivity) {
        this.activity = gameZoneActivity;
    }

    @Override
    public final void onClick(View view) {
        String title;
        String message;
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Raised before any check, so it is set even when the tap is refused.
        GameZoneActivity.shouldFetchOnResume = true;
        view.setEnabled(false);
        // The delay is an int literal, widened to the long that postDelayed expects. It is 100 ms,
        // like the quiz buttons.
        view.postDelayed(new EnableViewRunnable(view), 100);
        activity.playSound();
        PaperStorage paperStorage = PaperStorage.INSTANCE;
        Integer toggle = paperStorage.getGameSchedule().getToggle();
        // A null toggle, any toggle other than 1, or a ban sends the tap into the refusal branch.
        if (toggle == null || toggle.intValue() != 1 || paperStorage.getUserProfile().is_ban() != 0) {
            if (paperStorage.getUserProfile().is_ban() != 0) {
                MDetect converter = MDetect.INSTANCE;
                title = converter.getText("Notice");
                message = converter.getText("You are temporarily blocked from playing games");
                activity.showBackDialog(title, message);
                return;
            }
            title = "No Events right now!!";
            message = MDetect.getText("More fun programs are coming soon");
        } else if (activity.getViewModel().userProfile.getSong_count() > 0) {
            Class<SongQuizActivity> cls = SongQuizActivity.class;
            Pair[] pairs = new Pair[1];
            // getSong_count is autoboxed into the Pair, so playtime carries the count at tap time.
            pairs[0] = new Pair("playtime", activity.getViewModel().userProfile.getSong_count());
            AnkoInternals.internalStartActivity(activity, cls, pairs);
            return;
        } else {
            MDetect converter = MDetect.INSTANCE;
            message = converter.getText("Today, your playing count is over");
            title = "Daily Limit reached";
        }
        // Shared by the no-events and daily-limit cases. The ban case has already returned.
        activity.showLimitDialog(title, message, "OK");
    }
}
