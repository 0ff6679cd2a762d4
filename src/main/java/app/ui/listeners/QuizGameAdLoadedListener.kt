/*
 * Native ad callback for the quiz game's answer dialog. An ad that arrives while the activity is
 * ending is destroyed. Otherwise it replaces and destroys the activity's previous ad and is
 * inflated into the ad_unified layout. AppUtils helpers are handed the ids of every asset view.
 * Each asset present in the ad is then copied into its view, and each absent one is hidden. The
 * finished view replaces any children of the ad_frame_answer container in the activity's
 * backDialogView.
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
import com.jalnotra.knowledgebox.views.activities.QuizGameActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import androidx.appcompat.app.AlertDialog

/**
 * alertDialog supplies only the layout inflater; the built ad view is shown in the activity's
 * backDialogView, not in this dialog.
 */
class QuizGameAdLoadedListener(val activity: QuizGameActivity, val alertDialog: AlertDialog) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // The activity is gone, so the loaded ad is released instead of shown
        if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
            // The delivered ad is freed and not stored, so activity.nativeAd still holds the
            // previous ad.
            nativeAd.destroy()
            return
        }
        // Only one native ad is kept per activity. The previous one is destroyed before
        // replacement so it does not keep holding resources.
        if (activity.nativeAd != null) {
            activity.nativeAd?.destroy()
        }
        // Stored on the activity so that the next loaded ad can destroy this one.
        activity.nativeAd = nativeAd
        // Inflated with the dialog's inflater and no parent. If backDialogView is null, the safe
        // calls at the end skip attaching this view, while the ad stays stored on the activity.
        val adView = alertDialog.layoutInflater.inflate(R.layout.ad_unified, null) as NativeAdView
        // The ad_media view is looked up here and passed with the headline, body and
        // call-to-action ids, so all binding happens before any asset is filled in.
        AppUtils.bindMediaAndViews(adView,adView.findViewById(R.id.ad_media),R.id.ad_headline,R.id.ad_body,R.id.ad_call_to_action)
        AppUtils.bindNativeAdViews(adView,R.id.ad_app_icon,R.id.ad_price,R.id.ad_stars,R.id.ad_store)
        // The view returned by bindAdvertiserAndRequireHeadline is cast to TextView, which throws
        // if it is not one, and is passed on with the ad. A non-null returned media view receives
        // the ad's media content.
        val mediaView = AppUtils.setTextAndGetMediaView(nativeAd,AppUtils.bindAdvertiserAndRequireHeadline(adView,R.id.ad_advertiser,"null cannot be cast to non-null type android.widget.TextView") as TextView,adView)
        if (mediaView != null) {
            AppUtils.setMediaContentFromAd(nativeAd,mediaView)
        }
        // A missing optional asset is hidden with INVISIBLE, keeping its space. The icon below
        // uses GONE and collapses.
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
            AppUtils.setTextAndGetAdvertiserView(nativeAd,adView.advertiserView as TextView,adView)?.setVisibility(View.VISIBLE)
        }
        // Must follow the binding of all asset views so the ad view is handed the final views.
        adView.setNativeAd(nativeAd)
        // Without media content the controller is null and no callbacks are set.
        val videoController = nativeAd.mediaContent?.let {
            it.videoController
        }
        // Callbacks are set only when the media holds video.
        if (videoController != null && videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(EmptyVideoLifecycleCallbacks())
        }
        (activity.backDialogView?.findViewById<View>(R.id.ad_frame_answer) as FrameLayout?)?.removeAllViews()
        (activity.backDialogView?.findViewById<View>(R.id.ad_frame_answer) as FrameLayout?)?.addView(adView)
    }

}
