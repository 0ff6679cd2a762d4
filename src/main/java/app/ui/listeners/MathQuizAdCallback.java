package app.ui.listeners;

import com.jalnotra.knowledgebox.views.activities.MathQuizActivity;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Clears the shown full-screen ad and restarts the countdown if one is pending.
 */
public final class MathQuizAdCallback extends FullScreenContentCallback {

    public final MathQuizActivity activity;

    public MathQuizAdCallback(MathQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A shown full-screen ad cannot be shown again, so the reference is dropped.
        this.activity.rewardedAd = null;
        // The countdown restarts only if one was pending.
        if (this.activity.getViewModel().isActive) {
            this.activity.startCountDown();
        }
    }
}
