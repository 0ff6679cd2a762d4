package eu.mirivo.screenshotty

/** A screenshot taken by a ScreenshotManager. */
sealed class Screenshot
