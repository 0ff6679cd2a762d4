/*
 * Handles the math quiz reward prompt. It closes the prompt, and if the third configured ad slot
 * is active, it shows a shared loading dialog and starts loading a rewarded ad whose result goes
 * to MathQuizRewardedAdCallback; otherwise it shows a toast. Other listeners, such as
 * MathQuizRewardListener, later dismiss that dialog and clear its holder.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.MathQuizActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.data.AdLoadingDialogHolder;
import app.data.PaperStorage;
import app.data.ToastUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class MathQuizRewardClickListener implements View.OnClickListener {
	
	public final MathQuizActivity activity;
	public final AlertDialog dialog;
	
	public MathQuizRewardClickListener(MathQuizActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	
	
	@Override
	public final void onClick(View view) {
		
		AppCompatDialog rewardDialog = this.dialog;
	
		activity.playTimesUpSound();
		rewardDialog.dismiss();
		PaperStorage paper = PaperStorage.INSTANCE;
		// Index 2 of the stored ads list supplies both the active flag and the unit id used below.
		// List.get throws if the list has fewer than three entries.
		if (paper.getAdsList().get(2).getActive() == 1) {
	  
	  
			// Show the shared loading dialog while the rewarded ad loads
			if (AdLoadingDialogHolder.dialog == null) {
				// A new dialog is created only when the holder was cleared, so a dialog left over
				// from an earlier load is reused.
				AdLoadingDialogHolder.dialog = new Dialog(activity);
			}
			Dialog dialog = AdLoadingDialogHolder.dialog;
			if (dialog != null) {
				dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.layout_loading_ad, null));
				dialog.setCancelable(false);
				dialog.show();
				Window window = dialog.getWindow();
				if (window != null) {
					window.setBackgroundDrawable(null);
				}
			}
			AdRequest request = new AdRequest.Builder().build();
	  
	  
			RewardedAd.load(activity, paper.getAdsList().get(2).getUnit_id(), request, new MathQuizRewardedAdCallback(activity));
		} else {
			ToastUtils.showToast(activity, me.myatminsoe.mdetect.MDetect.getText("NO Ads to show"));
		}
	}


}
