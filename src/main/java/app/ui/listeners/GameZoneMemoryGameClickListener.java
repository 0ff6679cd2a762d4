/*
 * Sends a game-zone tap either to MemoryGameActivity or to a dialog, checking the PaperStorage ban
 * flag and schedule toggle first and the view model's gone_count last. Like the lucky wheel
 * listener, it flags GameZoneActivity to refetch on resume, disables the tapped view and plays the
 * sound before any check.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.GameZoneActivity;
import com.jalnotra.knowledgebox.views.activities.MemoryGameActivity;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.internals.AnkoInternals;

import app.data.PaperStorage;
import me.myatminsoe.mdetect.MDetect;

public final class GameZoneMemoryGameClickListener implements View.OnClickListener {
    public final GameZoneActivity gameZoneActivity;

    public GameZoneMemoryGameClickListener(GameZoneActivity activity) {
        gameZoneActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(gameZoneActivity, "gameZoneActivity");
        GameZoneActivity.shouldFetchOnResume = true;
        view.setEnabled(false);
        // Disabled views get no clicks, so a repeat tap within the 100 ms before
        // EnableViewRunnable2 runs is ignored.
        view.postDelayed(new EnableViewRunnable2(view), 100L);
        gameZoneActivity.playSound();
        Integer toggle = PaperStorage.INSTANCE.getGameSchedule().getToggle();
        String title;
        String message;
        // A nonzero is_ban shows the blocked notice whatever the toggle is; a toggle other than 1
        // with no ban gives the no-events dialog.
        if (toggle == null || toggle.intValue() != 1 || PaperStorage.INSTANCE.getUserProfile().is_ban() != 0) {
            if (PaperStorage.INSTANCE.getUserProfile().is_ban() != 0) {
                MDetect translator = MDetect.INSTANCE;
                gameZoneActivity.showBackDialog(translator.getText("Notice"), translator.getText("You are temporarily blocked from playing games"));
                return;
            } else {
                message = MDetect.getText("More fun programs are coming soon");
                title = "No Events right now!!";
            }
        } else {
            if (gameZoneActivity.getViewModel().userProfile.getGone_count() > 0) {
                // The remaining gone_count is passed on as the "playtime" extra, so a count of 3
                // reaches MemoryGameActivity as playtime 3; a count of 0 or less shows the
                // daily-limit dialog instead.
                AnkoInternals.internalStartActivity(gameZoneActivity, MemoryGameActivity.class, new Pair[]{new Pair("playtime", gameZoneActivity.getViewModel().userProfile.getGone_count())});
                return;
            }
            message = MDetect.getText("Today, your playing count is over");
            title = "Daily Limit reached";
        }
        gameZoneActivity.showLimitDialog(title, message, "OK");
    }
}
