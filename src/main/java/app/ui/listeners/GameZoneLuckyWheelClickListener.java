/*
 * Sends a game-zone tap either to LuckyWheelActivity or to a dialog. Before any check it flags
 * GameZoneActivity to refetch on resume, disables the tapped view and plays the sound. The ban
 * flag and schedule toggle are read from PaperStorage, while the remaining spins come from the
 * activity's view model profile.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.GameZoneActivity;
import com.jalnotra.knowledgebox.views.activities.LuckyWheelActivity;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.internals.AnkoInternals;

import app.data.PaperStorage;
import me.myatminsoe.mdetect.MDetect;

public final class GameZoneLuckyWheelClickListener implements View.OnClickListener {
    public final GameZoneActivity gameZoneActivity;

    public GameZoneLuckyWheelClickListener(GameZoneActivity activity) {
        gameZoneActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(gameZoneActivity, "gameZoneActivity");
        GameZoneActivity.shouldFetchOnResume = true;
        view.setEnabled(false);
        // Disabled views get no clicks, so a second tap within the 100 ms before
        // DelayedEnableRunnable runs is dropped.
        view.postDelayed(new DelayedEnableRunnable(view), 100L);
        gameZoneActivity.playSound();
        Integer toggle = PaperStorage.INSTANCE.getGameSchedule().getToggle();
        String title;
        String message;
        // A ban wins over the schedule: toggle 1 with is_ban 1 still lands here and shows the
        // blocked notice, while toggle null with is_ban 0 gets the no-events dialog.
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
            // A spin_count of 0 or less gets the daily-limit dialog; its title stays untranslated
            // while the message goes through MDetect.getText.
            if (gameZoneActivity.getViewModel().userProfile.getSpin_count() > 0) {
                AnkoInternals.internalStartActivity(gameZoneActivity, LuckyWheelActivity.class, new Pair[0]);
                return;
            }
            message = MDetect.getText("Today, your playing count is over");
            title = "Daily Limit reached";
        }
        gameZoneActivity.showLimitDialog(title, message, "OK");
    }
}
