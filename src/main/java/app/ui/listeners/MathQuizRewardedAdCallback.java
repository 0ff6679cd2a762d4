/*
 * Receives the result of loading a rewarded ad in the math quiz. Both outcomes store the result on
 * activity.rewardedAd (null on failure) and dismiss the shared ad-loading dialog in
 * AdLoadingDialogHolder. A failure resumes the quiz with a fresh question, a restarted countdown
 * and a toast. A success attaches MathQuizAdCallback and shows the ad at once with
 * MathQuizRewardListener.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.jalnotra.knowledgebox.views.activities.MathQuizActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.data.AdLoadingDialogHolder;
import app.data.ToastUtils;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MathQuizRewardedAdCallback extends RewardedAdLoadCallback {
    public final MathQuizActivity activity;

    public MathQuizRewardedAdCallback(MathQuizActivity context) {
        this.activity = context;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "adError");
        activity.rewardedAd = null;
        Dialog loadingDialog = AdLoadingDialogHolder.dialog;
        // The holder is cleared only when its dialog is showing; a dialog that exists but is
        // hidden stays in the holder.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            AppUtils.dismissDialog(loadingDialog);
            AdLoadingDialogHolder.dialog = null;
        }
        // Options are emptied before setupQuestion runs, so the question is set up again from an
        // empty option list.
        activity.answerOptions.clear();
        activity.setupQuestion();
        activity.startCountDown();
        ToastUtils.showToast(activity, me.myatminsoe.mdetect.MDetect.getText("No ads to show"));
    }

    @Override
    public void onAdLoaded(RewardedAd obj) {
        RewardedAd rewardedAd = (RewardedAd) obj;
        Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
        activity.rewardedAd = rewardedAd;
        Dialog loadingDialog = AdLoadingDialogHolder.dialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            AppUtils.dismissDialog(loadingDialog);
            AdLoadingDialogHolder.dialog = null;
        }
        RewardedAd loadedAd = activity.rewardedAd;
        if (loadedAd != null) {
            // The full-screen callback is set before show so events from this showing reach
            // MathQuizAdCallback.
            loadedAd.setFullScreenContentCallback(new MathQuizAdCallback(activity));
            RewardedAd adToShow = activity.rewardedAd;
            if (adToShow != null) {
                adToShow.show(activity, new MathQuizRewardListener(activity));
            }
        }
    }
}
