package app.ui.listeners;

import com.google.android.gms.ads.VideoController;

/**
 * Video lifecycle callback whose only override does nothing.
 */
public final class EmptyVideoLifecycleCallback2 extends VideoController.VideoLifecycleCallbacks {
    @Override
    public void onVideoEnd() {
    }
}
