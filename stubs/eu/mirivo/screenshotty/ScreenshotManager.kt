// Stand-in for screenshotty (eu.bolt:screenshotty, not served; package eu.mirivo.screenshotty as the app names it): ScreenshotManager.
package eu.mirivo.screenshotty

import android.content.Intent

/** Takes screenshots of an activity's window. */
interface ScreenshotManager {
    fun makeScreenshot(): ScreenshotResult

    /** Hands on an activity result that may answer the manager's permission request. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
