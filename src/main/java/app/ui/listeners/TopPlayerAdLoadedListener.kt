/*
 * Fills a native ad layout when an ad finishes loading and shows it inside a dialog's ad_frame
 * container owned by the top player screen. If the activity is finishing, destroyed or being
 * recreated the ad is destroyed at once; otherwise it replaces and destroys the ad held in
 * activity.nativeAd. The layout is inflated through the dialog's inflater, each asset view is
 * registered and either filled from the ad or hidden when its asset is null, and the ad is
 * attached before the view replaces the frame's contents.
 */
package app.ui.listeners

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.views.activities.TopPlayerActivity
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * The dialog supplies the inflater; the target frame is looked up in activity.dialogView, so that
 * view must already hold ad_frame when an ad arrives.
 */
class TopPlayerAdLoadedListener(private val activity: TopPlayerActivity,
                                private val dialog: AlertDialog): NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(ad: NativeAd) {
        // A late ad for a closing or recreating screen is destroyed rather than shown.
        if (activity.isDestroyed || activity.isFinishing
            || activity.isChangingConfigurations
        ) {
            ad.destroy()
        } else {
            // Only one ad stays alive: the earlier one is destroyed before the reference moves to
            // the new ad.
            if (activity.nativeAd != null) activity.nativeAd!!.destroy()
            activity.nativeAd = ad
            val adView: NativeAdView = dialog.layoutInflater
                .inflate(R.layout.ad_unified, null) as NativeAdView
            val mediaViewAdSecond: MediaView? = adView.findViewById(R.id.ad_media)
            adView.mediaView = mediaViewAdSecond
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.priceView = adView.findViewById(R.id.ad_price)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.storeView = adView.findViewById(R.id.ad_store)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
            (adView.headlineView as TextView).text = ad.headline
            adView.mediaView?.setMediaContent(ad.mediaContent)
            // Null text assets become INVISIBLE so the layout keeps its spacing; the icon below
            // uses GONE instead.
            when {
                ad.body == null -> adView.bodyView?.visibility = View.INVISIBLE
                else -> {
                    adView.bodyView?.visibility = View.VISIBLE
                    (adView.bodyView as TextView).text = ad.body
                }
            }
            when {
                ad.callToAction == null -> adView.callToActionView?.visibility = View.INVISIBLE
                else -> {
                    adView.callToActionView?.visibility = View.VISIBLE
                    (adView.callToActionView as Button).text = ad.callToAction
                }
            }
            when {
                ad.icon == null -> adView.iconView?.visibility = View.GONE
                else -> {
                    (adView.iconView as ImageView).setImageDrawable(ad.icon?.drawable)
                    adView.iconView?.visibility = View.VISIBLE
                }
            }
            when {
                ad.price == null -> adView.priceView?.visibility = View.INVISIBLE
                else -> {
                    adView.priceView?.visibility = View.VISIBLE
                    (adView.priceView as TextView).text = ad.price
                }
            }
            when {
                ad.store == null -> adView.storeView?.visibility = View.INVISIBLE
                else -> {
                    adView.storeView?.visibility = View.VISIBLE
                    (adView.storeView as TextView).text = ad.store
                }
            }
            when {
                // The Double rating is narrowed for RatingBar, so 4.5 becomes 4.5f.
                ad.starRating == null -> adView.starRatingView?.visibility = View.INVISIBLE
                else -> {
                    (adView.starRatingView as RatingBar).rating = ad.starRating!!.toFloat()
                    adView.starRatingView?.visibility =  View.VISIBLE
                }
            }
            when {
                ad.advertiser == null -> adView.advertiserView?.visibility = View.INVISIBLE
                else -> {
                    (adView.advertiserView as TextView).text = ad.advertiser
                    adView.advertiserView?.visibility = View.VISIBLE
                }
            }

            // Runs after all asset views are set and filled so the ad is bound to the complete
            // view for click and impression tracking.
            adView.setNativeAd(ad)
            val vc = ad.mediaContent?.videoController

            if (vc != null && vc.hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(NoOpVideoLifecycleCallback())
            }
            // Removing old children first means repeated loads swap the ad instead of stacking
            // views.
            activity.dialogView.findViewById<FrameLayout>(R.id.ad_frame).removeAllViews()
            activity.dialogView.findViewById<FrameLayout>(R.id.ad_frame).addView(adView)

        }


    }

}
