/*
 * Builds a native ad view for the congratulations dialog each time the loader delivers an ad. An
 * ad that arrives while the activity is ending is dropped. Otherwise the activity's stored
 * nativeAd is swapped and ad_unified is inflated. Its asset views are bound through AppUtils
 * helpers, each optional asset is filled or hidden, and only then is the view placed into ad_frame
 * inside activity.dialogView. The activity's nativeAd and dialogView are the shared state this
 * callback reads and writes.
 */
package app.ui.listeners

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.jalnotra.knowledgebox.R
import app.util.AppUtils
import com.jalnotra.knowledgebox.views.activities.CongratulationsActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import androidx.appcompat.app.AlertDialog

/**
 * alertDialog supplies only the layout inflater. The finished view goes into activity.dialogView,
 * not into this dialog directly.
 */
class CongratulationsAdLoadedListener(val activity: CongratulationsActivity, val alertDialog: AlertDialog) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // The activity is gone, so the loaded ad is released instead of shown
        if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
            nativeAd.destroy()
            return
        }
        // Only one native ad is kept per activity. The previous ad is destroyed before it is
        // replaced, so it does not keep holding resources once its view is swapped out.
        if (activity.nativeAd != null) {
            activity.nativeAd?.destroy()
        }
        // Stored on the activity so that the next loaded ad can destroy this one.
        this.activity.nativeAd = nativeAd
        // Inflated with the dialog's inflater and no parent. The view is attached to the dialog's
        // ad frame only at the end, after every asset is bound.
        val adView = alertDialog.layoutInflater.inflate(R.layout.ad_unified, null) as NativeAdView
        // The ids passed here name views inside ad_unified, so a renamed layout id must also be
        // changed in these calls.
        AppUtils.bindMediaAndViews(adView,adView.findViewById(R.id.ad_media),R.id.ad_headline,R.id.ad_body,R.id.ad_call_to_action)
        AppUtils.bindNativeAdViews(adView,R.id.ad_app_icon,R.id.ad_price,R.id.ad_stars,R.id.ad_store)
        // The helper is given the advertiser TextView looked up on adView. Its result is nullable,
        // so the ad's media content is set only when a media view comes back.
        val mediaView = AppUtils.setTextAndGetMediaView(nativeAd,AppUtils.bindAdvertiserAndRequireHeadline(adView,R.id.ad_advertiser,"null cannot be cast to non-null type android.widget.TextView") as TextView,adView)
        if (mediaView != null) {
            AppUtils.setMediaContentFromAd(nativeAd,mediaView)
        }
        // A missing optional asset is hidden with INVISIBLE, so its space is kept and the layout
        // does not shift. The icon below uses GONE instead and collapses its space.
        if (nativeAd.body == null) {
            adView.bodyView?.setVisibility(View.INVISIBLE)
        } else {
            adView.bodyView?.setVisibility(View.VISIBLE)
            (adView.bodyView as TextView).setText(nativeAd.body)
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.setVisibility(View.INVISIBLE)
        } else {
            adView.callToActionView?.setVisibility(View.VISIBLE)
            (adView.callToActionView as Button).setText(nativeAd.callToAction)
        }
        if (nativeAd.icon == null) {
            adView.iconView?.setVisibility(View.GONE)
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView?.setVisibility(View.VISIBLE)
        }
        if (nativeAd.price == null) {
            adView.priceView?.setVisibility(View.INVISIBLE)
        } else {
            adView.priceView?.setVisibility(View.VISIBLE)
            (adView.priceView as TextView).setText(nativeAd.price)
        }
        if (nativeAd.store == null) {
            adView.storeView?.setVisibility(View.INVISIBLE)
        } else {
            adView.storeView?.setVisibility(View.VISIBLE)
            (adView.storeView as TextView).setText(nativeAd.store)
        }
        if (nativeAd.starRating == null) {
            adView.starRatingView?.setVisibility(View.INVISIBLE)
        } else {
            (adView.starRatingView as RatingBar).setRating(AppUtils.getAdDoubleValue(nativeAd).toFloat())
            adView.starRatingView?.setVisibility(View.VISIBLE)
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView?.setVisibility(View.INVISIBLE)
        } else {
            // The helper fills in the advertiser text and returns a view, which is made visible
            // only if it is not null.
            AppUtils.setTextAndGetAdvertiserView(nativeAd,adView.advertiserView as TextView,adView)?.setVisibility(View.VISIBLE)
        }
        // Called after every asset view is registered and filled, so the ad view is handed the
        // final views.
        adView.setNativeAd(nativeAd)
        // mediaContent may be null, which leaves videoController null and skips the callbacks.
        val videoController = nativeAd.mediaContent?.let {
            it.videoController
        }
        // Callbacks are attached only when the media actually holds video. Static images need
        // none.
        if (videoController != null && videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(AdVideoLifecycleListener())
        }
        (activity.dialogView.findViewById<View>(R.id.ad_frame) as FrameLayout).removeAllViews()
        (activity.dialogView.findViewById<View>(R.id.ad_frame) as FrameLayout).addView(adView)
    }

}
