/*
 * An empty subclass that keeps the default behavior of every inherited video lifecycle callback.
 */
package app.ui.listeners;

import com.google.android.gms.ads.VideoController;

public final class VideoCallbacksStub extends VideoController.VideoLifecycleCallbacks {
}
