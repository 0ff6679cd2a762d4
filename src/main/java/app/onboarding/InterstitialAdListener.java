/*
 * Receives interstitial ad lifecycle callbacks and does nothing in any of them beyond checking
 * that a load error is non-null.
 */
package app.onboarding;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdListener extends AdListener {
    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Throws on a null error and otherwise ignores the failed load.
        Intrinsics.checkNotNullParameter(loadAdError, "adError");
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdOpened() {

    }
}
