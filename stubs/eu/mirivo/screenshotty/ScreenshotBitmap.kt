// Stand-in for screenshotty (eu.bolt:screenshotty, not served; package eu.mirivo.screenshotty as the app names it): ScreenshotBitmap.
package eu.mirivo.screenshotty

import android.graphics.Bitmap

/** A screenshot held as a Bitmap of the window. */
data class ScreenshotBitmap(val bitmap: Bitmap) : Screenshot()
