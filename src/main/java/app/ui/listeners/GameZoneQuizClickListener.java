/*
 * Click handler for the quiz entry on GameZoneActivity. It chooses among a ban notice, a limit
 * dialog or QuizGameActivity, based on PaperStorage's schedule and profile and on the view model's
 * quiz_count. str and str2 start out as the ban message and title and are then reused for the
 * limit dialog's title and message.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.GameZoneActivity;
import com.jalnotra.knowledgebox.views.activities.QuizGameActivity;

import app.data.PaperStorage;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.internals.AnkoInternals;
import me.myatminsoe.mdetect.MDetect;

/**
 * Opens the quiz game when it is available, otherwise explains why it cannot be played.
 */
public final class GameZoneQuizClickListener implements View.OnClickListener {

    public final GameZoneActivity activity;

    public GameZoneQuizClickListener(GameZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The check is on the field, not on the clicked view. It fails only if the constructor was
        // given null.
        Intrinsics.checkNotNullParameter(activity, "activity");
        String str = "You are temporarily blocked from playing games";
        String str2 = "Notice";
        // Set before any branch, so the flag is raised whatever the outcome of the tap.
        GameZoneActivity.shouldFetchOnResume = true;
        // Disabled at once to block repeated taps; it stays disabled at least until the runnable
        // posted for 100 ms later runs.
        v.setEnabled(false);
        v.postDelayed(new EnableViewRunnable(v), 100L);
        // The sound plays before the checks, so refused taps also make it.
        activity.playSound();
        // The game is playable only when the toggle is exactly 1 and is_ban is 0; a null toggle
        // counts as off.
        if (PaperStorage.INSTANCE.getGameSchedule().getToggle() == null || PaperStorage.INSTANCE.getGameSchedule().getToggle().intValue() != 1 || PaperStorage.INSTANCE.getUserProfile().is_ban() != 0) {
            // A ban takes precedence over the no-event message and uses the back dialog instead of
            // the limit dialog.
            if (PaperStorage.INSTANCE.getUserProfile().is_ban() != 0) {
                // Here str2 is the title and str is the message, the reverse of their roles in
                // showLimitDialog below.
                activity.showBackDialog(MDetect.getText(str2), MDetect.getText(str));
                return;
            }
            // From here on, str holds the title and str2 holds the message.
            str = "No Events right now!!";
            str2 = MDetect.getText("More fun programs are coming soon");
        }
        else {
            // A count of zero or less means the daily limit is reached; a positive count is passed
            // on as "playtime".
            if (activity.getViewModel().userProfile.getQuiz_count() > 0) {
                Class<QuizGameActivity> target = QuizGameActivity.class;
                Pair<String,Object>[] pairs = new Pair[1];
                // The count is boxed into the pair, so a quiz_count of 5 is sent as playtime 5.
                pairs[0] = new Pair("playtime", Integer.valueOf(activity.getViewModel().userProfile.getQuiz_count()));
                AnkoInternals.internalStartActivity(activity, target, pairs);
                return;
            }
            else {
                str = "Daily Limit reached";
                str2 = MDetect.getText("Today, your playing count is over");
            }
        }
        // The no-event and daily-limit cases both end here, each with its own title and message.
        activity.showLimitDialog(str, str2, "OK");
    }
}
