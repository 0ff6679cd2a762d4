package eu.mirivo.screenshotty

import android.graphics.Bitmap

/** A screenshot held as a Bitmap of the window. */
data class ScreenshotBitmap(val bitmap: Bitmap) : Screenshot()
