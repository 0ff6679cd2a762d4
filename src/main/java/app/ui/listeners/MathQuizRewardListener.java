/*
 * Runs when the user earns the math quiz reward. It logs the reward amount, closes the shared ad
 * loading dialog if it is showing, and clears the view model's rewardRequired flag.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.util.Log;

import com.jalnotra.knowledgebox.views.activities.MathQuizActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.data.AdLoadingDialogHolder;
import app.util.AppUtils;

public final class MathQuizRewardListener implements OnUserEarnedRewardListener {
	
	public final MathQuizActivity activity;
	
	public MathQuizRewardListener(MathQuizActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onUserEarnedReward(RewardItem rewardItem) {
	
		Log.i("aa", String.valueOf(rewardItem.getAmount()));
		Dialog dialog = AdLoadingDialogHolder.dialog;
		if (dialog != null) {
			if (dialog.isShowing()){
		  
				AppUtils.dismissDialog(dialog);
				AdLoadingDialogHolder.dialog = null;
			}
		}
		// This runs after the dialog handling, so the flag is cleared whether or not a loading
		// dialog was open.
		activity.getViewModel().rewardRequired = false;
	}
}
