package app.ui.listeners

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.util.AppUtils
import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.views.activities.CongratQuizActivity
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import androidx.appcompat.app.AlertDialog

/**
 * Shows a loaded native ad in the dialog's ad_frame; the activity holds only the latest ad in
 * nativeAd.
 */
class CongratAdListener(private val activity: CongratQuizActivity, private val dialog: AlertDialog) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // A closing or recreating activity gets no view: the ad goes through destroy() and is not
        // stored.
        if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
            nativeAd.destroy()
            return
        }
        // The previous ad goes through destroy() before being replaced, so only one is held at a time.
        activity.nativeAd?.destroy()
        activity.nativeAd = nativeAd
        val adView = dialog.layoutInflater.inflate(R.layout.ad_unified, null) as NativeAdView
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        AppUtils.bindMediaAndViews(adView, mediaView, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action)
        AppUtils.bindNativeAdViews(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store)
        val advertiserView = AppUtils.bindAdvertiserAndRequireHeadline(adView, R.id.ad_advertiser,
            "null cannot be cast to non-null type android.widget.TextView") as TextView
        AppUtils.setTextAndGetMediaView(nativeAd, advertiserView, adView)?.also { AppUtils.setMediaContentFromAd(nativeAd, it) }
        // Missing text assets are INVISIBLE, keeping their space; only the icon uses GONE and
        // collapses.
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        // The icon image is read from the SDK's native ad implementation.
        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            adView.priceView?.visibility = View.INVISIBLE
        } else {
            adView.priceView?.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }
        if (nativeAd.store == null) {
            adView.storeView?.visibility = View.INVISIBLE
        } else {
            adView.storeView?.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }
        // The rating is set only when getStarRating() is non-null, e.g. 4.5 from getAdDoubleValue becomes
        // 4.5f.
        if (nativeAd.starRating == null) {
            adView.starRatingView?.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = AppUtils.getAdDoubleValue(nativeAd).toFloat()
            adView.starRatingView?.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            AppUtils.setTextAndGetAdvertiserView(nativeAd, adView.advertiserView as TextView, adView)?.visibility = View.VISIBLE
        }
        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)
        // Get the video controller for the ad.
        val vc: VideoController? = nativeAd.mediaContent?.videoController
        // The callback is registered only when a controller exists and its hasVideoContent() is true.
        if (vc != null && vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(EmptyVideoLifecycleCallback())
        }
        // Clearing first keeps exactly one ad view in the frame across repeated loads.
        activity.dialogView.findViewById<FrameLayout>(R.id.ad_frame).removeAllViews()
        activity.dialogView.findViewById<FrameLayout>(R.id.ad_frame).addView(adView)
    }
}
