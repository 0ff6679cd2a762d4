/*
 * Takes each loaded native ad and, if the activity can still show it, makes it the activity's
 * single current ad, inflates the ad_unified layout, fills each asset or hides that asset's view
 * when the ad lacks it, and puts the result in the ad_frame_game frame. The activity's nativeAd
 * field is state shared with the activity: this listener calls destroy() on whatever ad it held
 * before storing the new one. The asset views are set up and filled before setNativeAd is called,
 * and the frame is cleared before the new view is added, so it holds only one ad view.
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
import com.jalnotra.knowledgebox.views.activities.SuperActivity
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/*
 * Binds a newly loaded native ad into the activity's ad frame
 * and releases the previously shown ad
 **/
class NativeAdBinder (val activity: SuperActivity): NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // When the activity is destroyed, finishing or being recreated for a configuration change,
        // the new ad is never attached; destroy() is still called on it before returning.
        if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
            nativeAd.destroy()
            return
        }
        // The activity holds only one ad, so destroy() is called on the previous one before the new ad
        // replaces it.
        if (activity.nativeAd != null) {
            activity.nativeAd!!.destroy()
        }
        activity.nativeAd = nativeAd
        // With a null parent, no layout params come from a root here; the view gets default params
        // from the frame when it is added at the end.
        val adView =
            activity.layoutInflater.inflate(R.layout.ad_unified, null) as NativeAdView

        // These helper calls run before the checks below, which read the asset views back through
        // adView's getters and use ?. in case a view was not set.
        AppUtils.bindMediaAndViews(
            adView,
            adView.findViewById<MediaView>(R.id.ad_media),
            R.id.ad_headline,
            R.id.ad_body,
            R.id.ad_call_to_action
        )
        AppUtils.bindNativeAdViews(
            adView,
            R.id.ad_app_icon,
            R.id.ad_price,
            R.id.ad_stars,
            R.id.ad_store
        )
        val mediaView = AppUtils.setTextAndGetMediaView(
            nativeAd,
            AppUtils.bindAdvertiserAndRequireHeadline(
                adView,
                R.id.ad_advertiser,
                "null cannot be cast to non-null type android.widget.TextView"
            ) as TextView, adView
        )
        // A null media view means the media content is never set on it.
        if (mediaView != null) {
            AppUtils.setMediaContentFromAd(nativeAd, mediaView)
        }
        // A missing body, call to action, price, store, rating or advertiser is made INVISIBLE and
        // keeps its space, but a missing icon below is made GONE and its space collapses.
        if (nativeAd.body == null) {
            adView.getBodyView()?.visibility = View.INVISIBLE
        } else {
            adView.getBodyView()?.visibility = View.VISIBLE
            (adView.getBodyView() as TextView).text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            adView.getCallToActionView()?.visibility = View.INVISIBLE
        } else {
            adView.getCallToActionView()?.visibility = View.VISIBLE
            (adView.getCallToActionView() as Button).text = nativeAd.callToAction
        }
        val info = nativeAd

        if (info.icon == null) {
            adView.getIconView()?.visibility = View.GONE
        } else {
            (adView.getIconView() as ImageView).setImageDrawable(
                info.icon?.drawable
            )
            adView.getIconView()?.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            adView.getPriceView()?.visibility = View.INVISIBLE
        } else {
            adView.getPriceView()?.visibility = View.VISIBLE
            (adView.getPriceView() as TextView).text = nativeAd.price
        }
        if (nativeAd.store == null) {
            adView.getStoreView()?.visibility = View.INVISIBLE
        } else {
            adView.getStoreView()?.visibility = View.VISIBLE
            (adView.getStoreView() as TextView).text = nativeAd.store
        }
        if (nativeAd.starRating == null) {
            adView.getStarRatingView()?.visibility = View.INVISIBLE
        } else {
            (adView.getStarRatingView() as RatingBar).rating =
                AppUtils.getAdDoubleValue(nativeAd).toFloat()
            adView.getStarRatingView()?.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.getAdvertiserView()?.visibility = View.INVISIBLE
        } else {
            val textView = adView.getAdvertiserView() as TextView
            // The helper returns the view it filled; ?. leaves the view's visibility unchanged if
            // the helper returns null.
            val advertiserLabel = AppUtils.setTextAndGetAdvertiserView(
                nativeAd,
                textView, adView
            )
            advertiserLabel?.visibility = View.VISIBLE
        }


        // Called only after every asset view has been filled or hidden above.
        adView.setNativeAd(nativeAd)
        val mediaContent = nativeAd.mediaContent
        // Without media content there is no controller, so the callback below is skipped.
        val videoController =
            if (mediaContent != null) mediaContent.videoController else null
        // A callback is registered only when the media content yields a video controller whose hasVideoContent()
        // returns true.
        if (videoController != null && videoController.hasVideoContent()) {

            videoController.setVideoLifecycleCallbacks(EmptyVideoLifecycleCallback())

        }

        // Clearing the frame first removes the previous ad's view, so only the new view is left in
        // the frame.
        activity.findViewById<FrameLayout>(R.id.ad_frame_game).removeAllViews()
        activity.findViewById<FrameLayout>(R.id.ad_frame_game).addView(adView)

    }

}
