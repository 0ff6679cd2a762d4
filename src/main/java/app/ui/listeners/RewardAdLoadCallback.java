/*
 * Receives the result of the rewarded ad load started from CongratulationsRewardClickListener.
 * Both paths dismiss and clear the shared ad loading dialog if it is showing. On failure it clears
 * activity.rewardedAd and shows a toast. On success it stores the ad on the activity, attaches a
 * full-screen callback and shows the ad at once with a reward listener.
 */
package app.ui.listeners;

import android.app.Dialog;

import app.data.AdLoadingDialogHolder;
import app.data.ToastUtils;
import app.util.AppUtils;

import com.jalnotra.knowledgebox.views.activities.CongratulationsActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardAdLoadCallback extends RewardedAdLoadCallback {
    public final CongratulationsActivity activity;

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Clearing the field means no earlier ad remains on the activity after a failed load.
        activity.rewardedAd = null;

        Dialog loadingDialog = AdLoadingDialogHolder.dialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            AppUtils.dismissDialog(loadingDialog);
            AdLoadingDialogHolder.dialog = null;
        }

        ToastUtils.showToast(activity, "No ads to show");
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        // The ad is stored first; the steps below read it back from the activity field.
        activity.rewardedAd = rewardedAd;

        Dialog loadingDialog = AdLoadingDialogHolder.dialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            AppUtils.dismissDialog(loadingDialog);
            AdLoadingDialogHolder.dialog = null;
        }

        RewardedAd ad = activity.rewardedAd;
        if (ad != null) {
            // The full-screen callback is attached before show, so it is in place when the ad
            // opens.
            ad.setFullScreenContentCallback(new CongratulationsFullScreenCallback(activity));

            RewardedAd loadedAd = activity.rewardedAd;
            if (loadedAd != null) {
                // The ad is shown immediately, with CongratulationsRewardListener receiving the
                // reward.
                loadedAd.show(activity, new CongratulationsRewardListener(activity));
            }
        }
    }

    public RewardAdLoadCallback(CongratulationsActivity activity) {
        super();
        this.activity = activity;
    }
}
