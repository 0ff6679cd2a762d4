package app.ui.listeners;

import com.google.android.gms.ads.VideoController;

/**
 * Video lifecycle callback that does nothing when a is invoked.
 */
public final class EmptyVideoLifecycleCallbacks2 extends VideoController.VideoLifecycleCallbacks {
	
	
		@Override
		public void onVideoEnd() {
		}
}
