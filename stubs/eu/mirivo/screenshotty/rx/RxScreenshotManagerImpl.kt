// Stand-in for screenshotty (eu.bolt:screenshotty, not served; package eu.mirivo.screenshotty as the app names it): rx.RxScreenshotManagerImpl.
package eu.mirivo.screenshotty.rx

import android.content.Intent
import eu.mirivo.screenshotty.Screenshot
import eu.mirivo.screenshotty.ScreenshotManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class RxScreenshotManagerImpl(private val screenshotManager: ScreenshotManager) : RxScreenshotManager {
    override fun makeScreenshot(): Single<Screenshot> {
        // subscribeOn makes the create block, and so the capture request, run on the Android main
        // thread.
        return Single.create<Screenshot> { s -> screenshotManager.makeScreenshot().observe(s::onSuccess, s::onError) }
                .subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        screenshotManager.onActivityResult(requestCode, resultCode, data)
    }
}
