/*
 * Adds no overrides, so every video callback keeps its inherited behaviour.
 */
package app.ui.listeners;

import com.google.android.gms.ads.VideoController;

public final class EmptyVideoLifecycleCallback extends VideoController.VideoLifecycleCallbacks {
}
