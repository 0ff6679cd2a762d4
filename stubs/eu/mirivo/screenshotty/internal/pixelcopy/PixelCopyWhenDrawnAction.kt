// Stand-in for screenshotty (eu.bolt:screenshotty, not served; package eu.mirivo.screenshotty as the app names it): internal.pixelcopy.PixelCopyWhenDrawnAction.
package eu.mirivo.screenshotty.internal.pixelcopy

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.PixelCopy
import eu.mirivo.screenshotty.internal.ScreenshotSpec
import kotlin.jvm.internal.Ref

class PixelCopyWhenDrawnAction(
    private val delegate: PixelCopyDelegate,
    private val activity: Activity,
    private val spec: ScreenshotSpec
) : () -> Unit {

    override fun invoke() {
        delegate.handler.post {
            // Held in a Ref so the catch block can recycle the bitmap when the copy request throws
            // after allocation.
            val bitmapRef = Ref.ObjectRef<Bitmap?>()
            bitmapRef.element = null
            val window = activity.window
            try {
                val bitmap = Bitmap.createBitmap(spec.width, spec.height, Bitmap.Config.ARGB_8888)
                bitmapRef.element = bitmap
                PixelCopy.request(window, bitmap, PixelCopyFinishedListener(delegate, bitmapRef), delegate.handler)
            } catch (e: Exception) {
                // Only the failure path checks the thread; off the main thread, an
                // IllegalAccessException replaces the original exception.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    throw IllegalAccessException("The method can be called only on the main thread")
                }
                // Report the failure to the pending result and release the bitmap
                val result = delegate.pendingResult
                if (result != null) {
                    result.onError(e)
                    // Nulled after the single report so this path cannot report to the same result
                    // twice.
                    delegate.pendingResult = null
                }
                bitmapRef.element?.recycle()
            }
        }
    }
}
