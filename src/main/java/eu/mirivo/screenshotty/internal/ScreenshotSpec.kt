package eu.mirivo.screenshotty.internal

/** The size in pixels of the screenshot to take. */
class ScreenshotSpec(val width: Int, val height: Int)
