// Stand-in for screenshotty (eu.bolt:screenshotty, not served; package eu.mirivo.screenshotty as the app names it): internal.ScreenshotManagerImpl.
package eu.mirivo.screenshotty.internal

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import eu.mirivo.screenshotty.ScreenshotBitmap
import eu.mirivo.screenshotty.ScreenshotManager
import eu.mirivo.screenshotty.ScreenshotResult
import eu.mirivo.screenshotty.internal.pixelcopy.PixelCopyDelegate

/**
 * Takes the screenshot with PixelCopy where the platform has it (API 26+), and otherwise, or when
 * PixelCopy fails, by drawing the window's decor view into a Bitmap. No screen-capture permission
 * is ever asked for, so onActivityResult has nothing to answer.
 */
class ScreenshotManagerImpl(
    private val activity: Activity,
    private val permissionRequestCode: Int
) : ScreenshotManager {

    override fun makeScreenshot(): ScreenshotResult {
        val result = ScreenshotResultImpl()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val pixelCopyResult = ScreenshotResultImpl()
            pixelCopyResult.observe(result::onSuccess) { drawDecorView(result) }
            PixelCopyDelegate(activity).makeScreenshot(pixelCopyResult)
        } else {
            drawDecorView(result)
        }
        return result
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    private fun drawDecorView(result: ScreenshotResultImpl) {
        try {
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            result.onSuccess(ScreenshotBitmap(bitmap))
        } catch (e: Exception) {
            result.onError(e)
        }
    }
}
