// Stand-in for screenshotty (eu.bolt:screenshotty, not served; package eu.mirivo.screenshotty as the app names it): internal.ScreenshotSpec.
package eu.mirivo.screenshotty.internal

/** The size in pixels of the screenshot to take. */
class ScreenshotSpec(val width: Int, val height: Int)
