package app.ui.listeners;

import com.google.android.gms.ads.VideoController;

/**
 * The same empty override of a as NoOpVideoLifecycleCallback, so no video callback has any effect.
 */
public final class NoOpVideoLifecycleCallbackSecond extends VideoController.VideoLifecycleCallbacks {

    @Override
    public void onVideoEnd() {
    }
}
