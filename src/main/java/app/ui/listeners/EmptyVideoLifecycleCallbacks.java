/*
 * Ad video callbacks that do nothing when a video ends.
 */
package app.ui.listeners;

import com.google.android.gms.ads.VideoController;

public final class EmptyVideoLifecycleCallbacks extends VideoController.VideoLifecycleCallbacks {
    @Override
    public void onVideoEnd() {
    }
}
