package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ignores every ad event, including load failures. Only the failure's error is checked for null.
 */
public final class EmptyAdListener3 extends AdListener {
    public void m() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "adError");
    }

    public void p0() {
    }

    public void q() {
    }

    public void v() {
    }
}
