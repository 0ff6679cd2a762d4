package eu.mirivo.screenshotty.rx

import eu.mirivo.screenshotty.ScreenshotManager

fun ScreenshotManager.asRxScreenshotManager(): RxScreenshotManager = RxScreenshotManagerImpl(this)
