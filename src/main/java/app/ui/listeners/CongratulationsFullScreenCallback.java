/*
 * Drops the congratulations screen's reference to its rewarded ad once a full-screen ad is
 * dismissed, by setting the activity's public rewardedAd field to null.
 */
package app.ui.listeners;

import com.jalnotra.knowledgebox.views.activities.CongratulationsActivity;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class CongratulationsFullScreenCallback extends FullScreenContentCallback {
    public final CongratulationsActivity congratulationsActivity;

    public CongratulationsFullScreenCallback(CongratulationsActivity activity) {
        congratulationsActivity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        congratulationsActivity.rewardedAd = null;
    }
}
