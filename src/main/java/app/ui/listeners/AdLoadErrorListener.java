package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ad listener that takes no action on any event, including load failures. A null error still fails
 * the parameter check.
 */
public final class AdLoadErrorListener extends AdListener {
    @Override
    public void m() {
    }

    @Override
    public void o(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "adError");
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
