package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoadListener extends AdListener {
    @Override
    public void m() {
    }

    @Override
    public void o(LoadAdError loadAdError) {
        Intrinsics.e(loadAdError, "adError");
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
