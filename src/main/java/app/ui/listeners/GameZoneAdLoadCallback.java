/*
 * Interstitial load callback for the game zone screen. On failure it clears the activity's ad
 * field. On success it stores the ad, turns off the activity's static fetch-on-resume flag and
 * shows the ad at once. Both paths then dismiss the shared ad-loading dialog if it is showing, and
 * empty its static holder.
 */
package app.ui.listeners;

import android.app.Dialog;

import app.data.AdLoadingDialogHolder;
import app.util.AppUtils;

import com.jalnotra.knowledgebox.views.activities.GameZoneActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class GameZoneAdLoadCallback extends InterstitialAdLoadCallback {

	public final GameZoneActivity activity;

	public GameZoneAdLoadCallback(GameZoneActivity gameZoneActivity) {
		this.activity = gameZoneActivity;
	}

	@Override
	public void onAdFailedToLoad(LoadAdError loadAdError) {
		// Nulling the field keeps no earlier ad around to be shown later.
		this.activity.interstitialAd = null;
		Dialog dialog = AdLoadingDialogHolder.dialog;
		if (dialog != null) {
			boolean isShowing = false;
			if (dialog != null && dialog.isShowing()) {
				isShowing = true;
			}
			if (isShowing) {
				AppUtils.dismissDialog(dialog);
				AdLoadingDialogHolder.dialog = null;
			}
		}
	}

	@Override
	public void onAdLoaded(InterstitialAd interstitialAd) {
		this.activity.interstitialAd = interstitialAd;
		// The back-button listener sets this flag true again, so the two together decide whether
		// the activity fetches on resume.
		GameZoneActivity.shouldFetchOnResume = false;

		// The ad is read back from the activity field instead of the parameter, so it is shown
		// only if the field still holds it.
		InterstitialAd interstitialAd2 = this.activity.interstitialAd;
		if (interstitialAd2 != null) {
			interstitialAd2.show(this.activity);
		}
		Dialog dialog = AdLoadingDialogHolder.dialog;
		if (dialog != null) {
			boolean isShowing = false;
			if (dialog != null && dialog.isShowing()) {
				isShowing = true;
			}
			if (isShowing) {
				AppUtils.dismissDialog(dialog);
				AdLoadingDialogHolder.dialog = null;
			}
		}
	}
}
