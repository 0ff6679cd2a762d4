/*
 * Reacts to the outcome of an ad load for the congrats quiz screen. Each callback records in the
 * activity's view model whether an ad is ready, then closes the shared loading dialog held in
 * LoadingDialogHolder.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.jalnotra.knowledgebox.views.activities.CongratQuizActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.data.LoadingDialogHolder;
import app.util.AppUtils;

public final class CongratQuizAdListener extends AdListener {
	
	public final CongratQuizActivity activity;
	
	public CongratQuizAdListener(CongratQuizActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onAdFailedToLoad(LoadAdError loadAdError) {
	
		// Set to false here and to true in onAdLoaded. Nothing else in this class changes it.
		activity.getViewModel().loaded = false;
		Dialog dialog = LoadingDialogHolder.dialog;
		// The holder is cleared only when the dialog was showing, so a dialog that exists but is
		// hidden stays in the holder.
		if (dialog != null) {
			if (dialog.isShowing()){
		  
				AppUtils.dismissDialog(dialog);
				LoadingDialogHolder.dialog = null;
			}
		}
	}
	
	@Override
	public void onAdLoaded() {
	
		activity.getViewModel().loaded = true;
		Dialog dialog = LoadingDialogHolder.dialog;
		if (dialog != null) {
			if (dialog.isShowing()){
		  
				AppUtils.dismissDialog(dialog);
				LoadingDialogHolder.dialog = null;
			}
		}
	}
	
}
