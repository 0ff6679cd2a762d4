/*
 * Native ad callback for the winner list screen. An ad that arrives while the activity is ending
 * is destroyed at once. Otherwise it becomes the activity's current ad and is inflated into the
 * ad_unified layout. Each asset present in the ad is copied into its view, and absent ones are
 * hidden. The dialog is used only for its layout inflater, and the finished view goes into the
 * ad_frame of the activity's nativeAdView. setNativeAd comes only after every asset view is
 * filled, and video callbacks only after that.
 */
package app.ui.listeners

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.util.AppUtils
import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.views.activities.WinnerListActivity
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import androidx.appcompat.app.AlertDialog

/**
 * Puts a loaded native ad into nativeAdView's ad_frame, replacing whatever ad view was shown there
 * before.
 */
class WinnerAdLoadedListener(private val activity: WinnerListActivity, private val dialog: AlertDialog) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // These checks stop a view from being built for an activity that is closing or about to be
        // recreated; that ad goes through destroy() and is not stored.
        if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations ) {
            // Because of the early return, the stored nativeAd still refers to the previous ad.
            nativeAd.destroy()
            return
        }
        // Only the newest ad stays in nativeAd; the one it replaces goes through destroy() first.
        activity.nativeAd?.destroy()
        activity.nativeAd = nativeAd
        // Inflated with no parent; it joins the view hierarchy only when added to ad_frame at the
        // end.
        val adView = dialog.layoutInflater.inflate(R.layout.ad_unified, null) as NativeAdView
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        AppUtils.bindMediaAndViews(adView, mediaView, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action)
        AppUtils.bindNativeAdViews(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store)
        // The returned view is cast to TextView, which throws if it is null or of another type.
        val advertiserView = AppUtils.bindAdvertiserAndRequireHeadline(adView, R.id.ad_advertiser,
            "null cannot be cast to non-null type android.widget.TextView") as TextView
        // A null media view skips setting the media content; otherwise the ad's media content goes
        // onto it.
        AppUtils.setTextAndGetMediaView(nativeAd, advertiserView, adView)?.also { AppUtils.setMediaContentFromAd(nativeAd, it) }
        // Each null text asset hides its view with INVISIBLE, so the layout keeps its size.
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
            // GONE also removes the icon's space, unlike the INVISIBLE used for the other assets.
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            // For example, an ad with a store name but no price keeps a blank gap where the price
            // would be.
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
        // The rating is set only when getStarRating() is non-null; getAdDoubleValue's Double becomes a Float,
        // e.g. 3.5 to 3.5f.
        if (nativeAd.starRating == null) {
            adView.starRatingView?.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = AppUtils.getAdDoubleValue(nativeAd).toFloat()
            adView.starRatingView?.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            // Only a non-null view returned by the helper is made visible.
            AppUtils.setTextAndGetAdvertiserView(nativeAd, adView.advertiserView as TextView, adView)?.visibility = View.VISIBLE
        }
        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)
        // Get the video controller for the ad.
        val vc: VideoController? = nativeAd.mediaContent?.videoController
        // A null mediaContent makes vc null, so this check also covers ads without media.
        if (vc != null && vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(NoOpVideoLifecycleCallback())
        }
        // When nativeAdView is null both calls are skipped and the ad is held but not shown.
        activity.nativeAdView?.findViewById<FrameLayout>(R.id.ad_frame)?.removeAllViews()
        // The frame is emptied first, so repeated loads leave only the newest ad view in it.
        activity.nativeAdView?.findViewById<FrameLayout>(R.id.ad_frame)?.addView(adView)
    }
}
