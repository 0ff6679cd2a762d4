// Stand-in for screenshotty (eu.bolt:screenshotty, not served; package eu.mirivo.screenshotty as the app names it): ScreenshotManagerBuilder.
package eu.mirivo.screenshotty

import android.app.Activity
import eu.mirivo.screenshotty.internal.ScreenshotManagerImpl

/** Builds the ScreenshotManager of one activity. */
class ScreenshotManagerBuilder(private val activity: Activity) {
    private var permissionRequestCode = DEFAULT_PERMISSION_REQUEST_CODE

    /** The request code under which a screen-capture permission would be asked for. */
    fun withPermissionRequestCode(requestCode: Int): ScreenshotManagerBuilder {
        permissionRequestCode = requestCode
        return this
    }

    fun build(): ScreenshotManager = ScreenshotManagerImpl(activity, permissionRequestCode)

    private companion object {
        const val DEFAULT_PERMISSION_REQUEST_CODE = 888
    }
}
