/*
 * Reacts to an ad load in the quiz game. Both outcomes dismiss and clear the shared loading dialog
 * if it is showing. Only a successful load then shows the activity's answer dialog and starts its
 * pending timer. A failed load leaves both untouched.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.os.CountDownTimer;

import app.data.LoadingDialogHolder;
import app.util.AppUtils;

import com.jalnotra.knowledgebox.views.activities.QuizGameActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.Objects;

public final class QuizGameAdListener extends AdListener {
    public final QuizGameActivity activity;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // requireNonNull throws if the view model is null, before any dialog is touched.
        Objects.requireNonNull(activity.getViewModel());
        Dialog loadingDialog = LoadingDialogHolder.dialog;
        // A held but hidden dialog is left in the holder and not cleared.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            AppUtils.dismissDialog(loadingDialog);
            LoadingDialogHolder.dialog = null;
        }
    }

    @Override
    public void onAdLoaded() {
        Objects.requireNonNull(activity.getViewModel());
        Dialog loadingDialog = LoadingDialogHolder.dialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            AppUtils.dismissDialog(loadingDialog);
            LoadingDialogHolder.dialog = null;
        }

        Dialog backDialog = activity.answerDialog;
        // A null answer dialog is skipped.
        if (backDialog != null) {
            backDialog.show();
        }
        // pendingTimer has no null check, so it must be set before the ad finishes loading or
        // start throws.
        CountDownTimer timerAnswer = activity.pendingTimer;
        timerAnswer.start();
    }

    public QuizGameAdListener(QuizGameActivity activity) {
        super();
        this.activity = activity;
    }
}
