// Stand-in for screenshotty (eu.bolt:screenshotty, not served; package eu.mirivo.screenshotty as the app names it): ScreenshotResult.
package eu.mirivo.screenshotty

/** The outcome of one makeScreenshot call: a Screenshot or an error, handed to the observer once. */
interface ScreenshotResult {
    fun observe(onSuccess: (Screenshot) -> Unit, onError: (Throwable) -> Unit)
}
