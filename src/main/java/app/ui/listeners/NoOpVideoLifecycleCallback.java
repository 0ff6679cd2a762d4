package app.ui.listeners;

import com.google.android.gms.ads.VideoController;

/**
 * Overrides onVideoEnd with an empty body, so that callback does nothing.
 */
public final class NoOpVideoLifecycleCallback extends VideoController.VideoLifecycleCallbacks {

    @Override
    public void onVideoEnd() {
    }
}
