package app.ui.listeners;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.jalnotra.knowledgebox.views.activities.SongQuizActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.data.LoadingDialogHolder;
import app.util.AppUtils;

import java.util.Objects;

/**
 * Both callbacks close the shared loading dialog, show the result dialog and start the idle timer.
 */
public final class SongQuizAdListener extends AdListener {
    public final SongQuizActivity activity;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Throws NullPointerException when the activity has no view model.
        Objects.requireNonNull(activity.getViewModel());
        Dialog dialog = LoadingDialogHolder.dialog;
        // Only a showing dialog is dismissed; the holder is cleared so a new dialog is built next
        // time.
        if (dialog != null && dialog.isShowing()) {
            AppUtils.dismissDialog(dialog);
            LoadingDialogHolder.dialog = null;
        }
        // The result dialog and idle timer come up without the ad, as they do with it.
        onAdLoaded();
    }

    @Override
    public void onAdLoaded() {
        Objects.requireNonNull(activity.getViewModel());
        Dialog dialog = LoadingDialogHolder.dialog;
        if (dialog != null && dialog.isShowing()) {
            AppUtils.dismissDialog(dialog);
            LoadingDialogHolder.dialog = null;
        }
        // A null result dialog or timer is skipped without error.
        Dialog answerDialog = this.activity.answerDialog;
        if (answerDialog != null) {
            answerDialog.show();
        }
        CountDownTimer countDownTimer = this.activity.idleTimer;
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    public SongQuizAdListener(SongQuizActivity songQuizActivity) {
        super();
        this.activity = songQuizActivity;
    }
}
