/*
 * Receives the result of loading a rewarded ad for the congrats quiz screen. Both outcomes store
 * the ad, or null, in the activity and close the shared ad loading dialog. A failure also shows a
 * toast. A success attaches CongratQuizFullScreenCallback, which clears the ad when it is
 * dismissed, and shows the ad at once with CongratQuizRewardListener handling the reward.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.jalnotra.knowledgebox.views.activities.CongratQuizActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.data.AdLoadingDialogHolder;
import app.data.ToastUtils;
import app.util.AppUtils;
import me.myatminsoe.mdetect.MDetect;

public final class RewardedAdLoadListener extends RewardedAdLoadCallback {
	
	public final CongratQuizActivity activity;
	
	public RewardedAdLoadListener(CongratQuizActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onAdFailedToLoad(LoadAdError adError) {
		activity.rewardedAd = null;
        Dialog dialog = AdLoadingDialogHolder.dialog;
        if (dialog != null) {
	  
	  
			if (dialog.isShowing()) {
				AppUtils.dismissDialog(dialog);
				AdLoadingDialogHolder.dialog = null;
			}
        }
        ToastUtils.showToast(activity, MDetect.INSTANCE.getText("\u1015\u103c\u101b\u1014\u103a\u1000\u103c\u1031\u100a\u102c\u1019\u101b\u103e\u102d\u101e\u1031\u1038\u1015\u102b\u104b"));
	}
	
	@Override
	public void onAdLoaded(RewardedAd rewardedAd) {
		activity.rewardedAd = (rewardedAd);
        Dialog dialog = AdLoadingDialogHolder.dialog;
        if (dialog != null) {
	  
	  
			if (dialog.isShowing()) {
				AppUtils.dismissDialog(dialog);
				AdLoadingDialogHolder.dialog = null;
			}
        }
        // The ad is read back from the activity rather than from the parameter, so the callback
        // goes to whatever the activity holds at this point.
        RewardedAd rewardedInterstitialAd = activity.rewardedAd;
        if (rewardedInterstitialAd != null) {
	  
	  
			rewardedInterstitialAd.setFullScreenContentCallback(new CongratQuizFullScreenCallback(activity));
		
			if (activity.rewardedAd != null) {
				activity.rewardedAd.show(activity, new CongratQuizRewardListener(activity));
			}
		}
	}
}
