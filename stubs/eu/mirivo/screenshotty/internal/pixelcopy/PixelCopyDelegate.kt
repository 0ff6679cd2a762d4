// Stand-in for screenshotty (eu.bolt:screenshotty, not served; package eu.mirivo.screenshotty as the app names it): internal.pixelcopy.PixelCopyDelegate.
package eu.mirivo.screenshotty.internal.pixelcopy

import android.app.Activity
import android.os.Handler
import android.os.Looper
import eu.mirivo.screenshotty.internal.ScreenshotResultImpl
import eu.mirivo.screenshotty.internal.ScreenshotSpec

/**
 * Copies the activity's window with PixelCopy (API 26+) into pendingResult. The copy runs on the
 * main thread through handler, once the window has a size.
 */
class PixelCopyDelegate(private val activity: Activity) {
    val handler = Handler(Looper.getMainLooper())
    var pendingResult: ScreenshotResultImpl? = null

    fun makeScreenshot(result: ScreenshotResultImpl) {
        pendingResult = result
        val view = activity.window.decorView
        if (view.width == 0 || view.height == 0) {
            result.onError(IllegalStateException("The window has not been laid out yet"))
            pendingResult = null
            return
        }
        PixelCopyWhenDrawnAction(this, activity, ScreenshotSpec(view.width, view.height)).invoke()
    }
}
