/*
 * Closes the shared loading dialog when an interstitial ad loads or fails to load. Only a
 * successful load also starts a SkipCountdownTimer, which is stored in activity.skipTimer.
 */
package app.ui.listeners;

import android.app.Dialog;

import app.data.LoadingDialogHolder;
import app.util.AppUtils;

import com.jalnotra.knowledgebox.views.activities.InformationActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class InterstitialAdListener extends AdListener {
    private final InformationActivity activity;

    public InterstitialAdListener(InformationActivity informationActivity) {
        activity = informationActivity;
    }

    @Override
    public void onAdLoaded() {
        Dialog dialog = LoadingDialogHolder.dialog;
        boolean flag = dialog != null && dialog.isShowing();
        if (flag) {
            AppUtils.dismissDialog(dialog);
            // The slot is cleared only when the dialog was showing. A dialog that is not showing
            // stays in LoadingDialogHolder.
            LoadingDialogHolder.dialog = null;
        }
        // The timer goes into skipTimer before it starts, so the activity holds it as soon as it
        // runs.
        SkipCountdownTimer countDownTimer = new SkipCountdownTimer(activity);
        activity.skipTimer = countDownTimer;
        countDownTimer.start();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Dialog dialog = LoadingDialogHolder.dialog;
        boolean flag = dialog != null && dialog.isShowing();
        if (flag) {
            AppUtils.dismissDialog(dialog);
            LoadingDialogHolder.dialog = null;
        }
    }
}
