// Stand-in for screenshotty (eu.bolt:screenshotty, not served; package eu.mirivo.screenshotty as the app names it): Screenshot.
package eu.mirivo.screenshotty

/** A screenshot taken by a ScreenshotManager. */
sealed class Screenshot
