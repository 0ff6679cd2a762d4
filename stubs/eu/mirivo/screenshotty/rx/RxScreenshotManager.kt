// Stand-in for screenshotty (eu.bolt:screenshotty, not served; package eu.mirivo.screenshotty as the app names it): rx.RxScreenshotManager.
package eu.mirivo.screenshotty.rx

import android.content.Intent
import eu.mirivo.screenshotty.Screenshot
import io.reactivex.Single

/** A ScreenshotManager whose screenshots come as RxJava 2 Singles. */
interface RxScreenshotManager {
    fun makeScreenshot(): Single<Screenshot>

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
