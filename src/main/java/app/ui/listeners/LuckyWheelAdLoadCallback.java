/*
 * Receives the outcome of loading an interstitial ad for the lucky wheel screen. On success it
 * stores the ad on the activity and shows it at once; on failure it clears the stored ad. Both
 * paths close the shared loading dialog.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.jalnotra.knowledgebox.views.activities.LuckyWheelActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.data.LoadingDialogHolder;

public final class LuckyWheelAdLoadCallback extends InterstitialAdLoadCallback {
    public final LuckyWheelActivity activity;

    public LuckyWheelAdLoadCallback(LuckyWheelActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        activity.interstitialAd = null;

        dismissDialog(LoadingDialogHolder.dialog);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        interstitialAd.show(activity);
        dismissDialog(LoadingDialogHolder.dialog);
    }

    /**
     * The holder is cleared only after a showing dialog is dismissed, so a hidden one stays in
     * place for the next showing.
     */
    private static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            LoadingDialogHolder.dialog = null;
        }
    }
}
