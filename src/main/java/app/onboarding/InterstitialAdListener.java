package app.onboarding;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import l.t.b.p_2;

/**
 * Ad callbacks for the interstitial; each override has an empty body, so neither ad events nor
 * load errors trigger anything from this class.
 */
public final class InterstitialAdListener extends AdListener {
    @Override
    public void m() {

    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        p_2.e(loadAdError, "adError");
    }

    @Override
    public void p0() {

    }

    @Override
    public void q() {

    }

    @Override
    public void v() {

    }
}
