/*
 * Receives banner ad lifecycle callbacks and takes no action on any of them; its only work is the
 * non-null check on a load error.
 */
package app.onboarding;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdListener extends AdListener {
    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Throws if a null error is passed; otherwise the failure is ignored.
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
