// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): FullScreenContentCallback (interstitial and rewarded ads).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
