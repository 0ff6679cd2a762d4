/*
 * Click handler for the math quiz entry on GameZoneActivity. Availability comes from the schedule
 * and profile stored in PaperStorage. The remaining plays come from the view model's profile, and
 * that count is also the value sent to MathQuizActivity. Unlike the sibling listeners, this one
 * tests the allowed case first and handles the refusals after it.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.GameZoneActivity;
import com.jalnotra.knowledgebox.views.activities.MathQuizActivity;

import app.data.PaperStorage;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;
import me.myatminsoe.mdetect.MDetect;

public final class GameZoneMathQuizClickListener implements View.OnClickListener {
    /**
     * Used for the sound, the dialogs and the view model, and as the context for starting
     * MathQuizActivity.
     */
    public final GameZoneActivity activity;

    @Override
    public final void onClick(View view) {
        // Set on every tap, including taps that end in a dialog.
        GameZoneActivity.shouldFetchOnResume = true;
        view.setEnabled(false);
        // Re-enabled after 100 ms.
        view.postDelayed(new EnableViewRunnable(view), 100L);
        activity.playSound();
        PaperStorage paperStorage = PaperStorage.INSTANCE;
        Integer toggle = paperStorage.getGameSchedule().getToggle();
        // The math quiz opens only when the stored toggle is 1 and is_ban is 0. The remaining math
        // count is passed as "playtime".
        if (toggle != null && toggle.intValue() == 1 && paperStorage.getUserProfile().is_ban() == 0) {
            // A count of 0 or less shows the daily limit dialog.
            if (activity.getViewModel().userProfile.getMath_count() > 0) {
                // The extra holds the count at tap time, so a math_count of 3 starts the quiz with
                // playtime 3.
                AnkoInternals.internalStartActivity(activity, MathQuizActivity.class, new Pair[]{new Pair("playtime", Integer.valueOf(activity.getViewModel().userProfile.getMath_count()))});
                return;
            } else {
                activity.showLimitDialog("Daily Limit reached", MDetect.getText("Today, your playing count is over"), "OK");
                return;
            }
        }
        // A banned user gets the block notice whatever the toggle. Otherwise the no-events dialog
        // is shown.
        if (paperStorage.getUserProfile().is_ban() != 0) {
            MDetect translator = MDetect.INSTANCE;
            activity.showBackDialog(translator.getText("Notice"), translator.getText("You are temporarily blocked from playing games"));
        } else {
            activity.showLimitDialog("No Events right now!!", MDetect.getText("More fun programs are coming soon"), "OK");
        }
    }

    public GameZoneMathQuizClickListener(GameZoneActivity gameZoneActivity) {
        this.activity = gameZoneActivity;
    }
}
