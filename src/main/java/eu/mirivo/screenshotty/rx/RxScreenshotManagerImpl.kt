package eu.mirivo.screenshotty.rx

import android.content.Intent
import i.a.a.b
import i.a.a.d_2
import i.a.a.i.a
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class RxScreenshotManagerImpl(private val screenshotManager: d_2) : a {
    override fun a(): Single<b> {
        // subscribeOn makes the create block, and so the capture request, run on the Android main
        // thread.
        return Single.create<b> { s -> screenshotManager.a().a(s::onSuccess, s::onError) }
                .subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        screenshotManager.onActivityResult(requestCode, resultCode, data)
    }
}
