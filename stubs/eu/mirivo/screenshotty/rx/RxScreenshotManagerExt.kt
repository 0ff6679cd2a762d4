// Stand-in for screenshotty (eu.bolt:screenshotty, not served; package eu.mirivo.screenshotty as the app names it): rx.RxScreenshotManagerExt.
package eu.mirivo.screenshotty.rx

import eu.mirivo.screenshotty.ScreenshotManager

fun ScreenshotManager.asRxScreenshotManager(): RxScreenshotManager = RxScreenshotManagerImpl(this)
