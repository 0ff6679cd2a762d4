package app.ui.listeners;

import com.jalnotra.knowledgebox.views.activities.CongratQuizActivity;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class CongratQuizFullScreenCallback extends FullScreenContentCallback {
	
	public final CongratQuizActivity activity;
	
	public CongratQuizFullScreenCallback(CongratQuizActivity activity) {
		this.activity = activity;
	}
	
	
	/**
	 * Drops the activity's rewardedAd when the ad is dismissed, so it holds no ad until a new one is stored.
	 */
	@Override
	public void onAdDismissedFullScreenContent() {
		activity.rewardedAd = null;
	}

}
