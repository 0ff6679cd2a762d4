/*
 * Handles Next on the top player screen. It lowers the stored top ad count by one. If the ad
 * listener has marked an ad as loaded, it shows the activity's ad dialog and starts its countdown;
 * otherwise it finishes the screen and opens SuperActivity.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import com.jalnotra.knowledgebox.views.activities.SuperActivity;
import com.jalnotra.knowledgebox.views.activities.TopPlayerActivity;

import app.data.PaperStorage;
import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;

public final class TopPlayerNextClickListener implements View.OnClickListener {
    public final TopPlayerActivity activity;

    public TopPlayerNextClickListener(TopPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The count drops on every click, before the loaded check, whether or not an ad is shown.
        PaperStorage.INSTANCE.setTopAds(PaperStorage.INSTANCE.getTopAdsCount() - 1);

        if (activity.getViewModel().isLoading) {
            Dialog adDialog = activity.adDialog;
            // The dialog and the timer are null-checked separately, so the dialog can show without
            // its countdown.
            if (adDialog != null) {
                adDialog.show();
            }
            CountDownTimer countDownTimer = activity.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        } else {
            activity.finish();
            AnkoInternals.internalStartActivity(activity, SuperActivity.class, new Pair[0]);
        }
    }
}
