/*
 * Handles the tap on the congratulations screen's next control. It lowers the ads count in
 * PaperStorage by one and plays a sound. When the view model's loaded flag is true, it shows the
 * activity's alertDialog and starts its countdown. Otherwise it finishes the activity and opens
 * GameZoneActivity.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import com.jalnotra.knowledgebox.views.activities.CongratulationsActivity;
import com.jalnotra.knowledgebox.views.activities.GameZoneActivity;

import app.data.PaperStorage;
import kotlin.Pair;

public final class CongratulationsNextClickListener implements View.OnClickListener {

    public final CongratulationsActivity activity;
    private void handleClick() {
        PaperStorage paperStorage = PaperStorage.INSTANCE;
        // There is no lower bound, so a stored count of 0 becomes -1.
        paperStorage.setAdsCount(-1 + paperStorage.getAdsCount());
        activity.playSound();
        // With showRewardDialog set, the activity stays open behind the dialog. Otherwise it
        // finishes and GameZoneActivity is passed to AnkoInternals.internalStartActivity.
        if (activity.getViewModel().loaded) {
            Dialog dialog = activity.alertDialog;
            // alertDialog must be assigned before this tap; if it is null, the call throws an
            // UninitializedPropertyAccessException that names alertDialog.
            if (dialog == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                throw null;
            }
            dialog.show();
            CountDownTimer countDownTimer = activity.countDownTimer;
            // With no timer set, the dialog is still shown, just without a countdown.
            if (countDownTimer != null) {
                countDownTimer.start();
                return;
            }
            return;
        }
        activity.finish();
        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, GameZoneActivity.class, new Pair[0]);
    }

    public CongratulationsNextClickListener(CongratulationsActivity congratulationsActivity) {
        this.activity = congratulationsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.handleClick();
    }
}
