// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): rewarded.RewardedAd.
// load answers on the main thread with an ad; show() runs on the main thread: the reward listener
// gets a reward of 1, then the full-screen callback hears the ad dismissed, so the job behind the
// ad goes on.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {
    private static final RewardItem REWARD = () -> 1;

    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedAd() {
    }

    /**
     * Always succeeds; onAdFailedToLoad is never called.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * Unlike the SDK, onAdShowedFullScreenContent is never called before the reward and the
     * dismissal.
     */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            rewardListener.onUserEarnedReward(REWARD);
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
