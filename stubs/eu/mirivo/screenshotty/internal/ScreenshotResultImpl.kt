// Stand-in for screenshotty (eu.bolt:screenshotty, not served; package eu.mirivo.screenshotty as the app names it): internal.ScreenshotResultImpl.
package eu.mirivo.screenshotty.internal

import eu.mirivo.screenshotty.Screenshot
import eu.mirivo.screenshotty.ScreenshotResult

/**
 * A result filled in by a screenshot action. The first outcome counts; it reaches the observer
 * whether the observer comes before or after it.
 */
class ScreenshotResultImpl : ScreenshotResult {
    private var screenshot: Screenshot? = null
    private var error: Throwable? = null
    private var successObserver: ((Screenshot) -> Unit)? = null
    private var errorObserver: ((Throwable) -> Unit)? = null

    fun onSuccess(screenshot: Screenshot) {
        if (this.screenshot != null || error != null) return
        this.screenshot = screenshot
        successObserver?.invoke(screenshot)
    }

    fun onError(error: Throwable) {
        if (screenshot != null || this.error != null) return
        this.error = error
        errorObserver?.invoke(error)
    }

    override fun observe(onSuccess: (Screenshot) -> Unit, onError: (Throwable) -> Unit) {
        successObserver = onSuccess
        errorObserver = onError
        screenshot?.let(onSuccess)
        error?.let(onError)
    }
}
