package app.ui.listeners;

import com.google.android.gms.ads.VideoController;

/**
 * Video lifecycle callback whose onVideoEnd() has an empty body, so that event is ignored.
 */
public final class AdVideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {

    @Override
    public void onVideoEnd() {
    }
}
