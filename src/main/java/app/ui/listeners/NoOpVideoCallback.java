package app.ui.listeners;

import com.google.android.gms.ads.VideoController;

/**
 * Overrides a() with an empty body, so this callback has no effect.
 */
public final class NoOpVideoCallback extends VideoController.VideoLifecycleCallbacks {
    public void a() {}
}
