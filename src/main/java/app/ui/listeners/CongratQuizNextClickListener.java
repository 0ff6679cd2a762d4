/*
 * Handles Next on the congratulation screen. It lowers the stored ad counter by one and plays a
 * sound. When the view model reports loaded, it shows the activity's alert dialog and countdown;
 * otherwise it goes straight to the game zone.
 */
package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.jalnotra.knowledgebox.views.activities.CongratQuizActivity;
import com.jalnotra.knowledgebox.views.activities.GameZoneActivity;

import app.data.PaperStorage;
import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;

public final class CongratQuizNextClickListener implements View.OnClickListener {
    public final CongratQuizActivity activity;

    public CongratQuizNextClickListener(CongratQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The counter drops on every click, before the loaded check, so it falls whether or not
        // the dialog is shown.
        PaperStorage.INSTANCE.setAdsCount(PaperStorage.INSTANCE.getAdsCount() - 1);
        activity.playSound();

        if (activity.getViewModel().loaded) {
            activity.alertDialog.show();
            CountDownTimer countDownTimer = activity.countDownTimer;
            // With no timer set, the dialog still shows, only without a countdown.
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        } else {
            activity.finish();
            AnkoInternals.internalStartActivity(activity, GameZoneActivity.class, new Pair[0]);
        }
    }
}
