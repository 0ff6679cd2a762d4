// Stand-in for screenshotty (eu.bolt:screenshotty, not served; package eu.mirivo.screenshotty as the app names it): internal.pixelcopy.PixelCopyFinishedListener.
package eu.mirivo.screenshotty.internal.pixelcopy

import android.graphics.Bitmap
import android.view.PixelCopy
import eu.mirivo.screenshotty.ScreenshotBitmap
import kotlin.jvm.internal.Ref

/** Hands the copied bitmap, or the copy's failure, to the delegate's pending result. */
class PixelCopyFinishedListener(
    private val delegate: PixelCopyDelegate,
    private val bitmapRef: Ref.ObjectRef<Bitmap?>
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        val result = delegate.pendingResult ?: return
        delegate.pendingResult = null
        val bitmap = bitmapRef.element
        if (copyResult == PixelCopy.SUCCESS && bitmap != null) {
            result.onSuccess(ScreenshotBitmap(bitmap))
        } else {
            result.onError(IllegalStateException("PixelCopy failed with result $copyResult"))
            bitmap?.recycle()
        }
    }
}
