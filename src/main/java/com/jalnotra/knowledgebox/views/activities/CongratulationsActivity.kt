/*
 * Shows the result screen for a points award. It reads a point count from the launching intent and
 * shows it with the player's Facebook photo and name. When the fourth entry of the stored ad list
 * is active, it builds a non-cancelable dialog around a native ad, loads the ad behind a shared
 * loading dialog and binds its assets when it arrives. Back presses, the end of an ad video and
 * clicks on still ad media show that dialog and start its countdown, while listener classes handle
 * the share, free points and next buttons. onDestroy also cancels that countdown and dismisses the
 * dialog.
 */
package com.jalnotra.knowledgebox.views.activities

import android.app.Dialog
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.data.LoadingDialogHolder
import app.data.PaperStorage.INSTANCE as PaperStorage
import app.data.getFacebookPhotoUrl
import app.ui.listeners.*
import app.memory.CongratulationsViewModel
import com.bumptech.glide.Glide
import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.models.vos.AdsVO
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import de.hdodenhof.circleimageview.CircleImageView
import eu.mirivo.screenshotty.ScreenshotManagerBuilder
import eu.mirivo.screenshotty.rx.asRxScreenshotManager
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class CongratulationsActivity : AppCompatActivity() {
    @JvmField
    var startTime: Long = 0
    @JvmField var rewardedAd: RewardedAd? = null
    lateinit var dialogView: View
    /**
     * Assigned only inside the active-ad branch of onCreate. That is why onDestroy checks
     * isInitialized before dismissing it.
     */
    lateinit var alertDialog: AlertDialog
    private var adView: View? = null
    /**
     * Null until forNativeAd delivers an ad; onDestroy destroys it if present.
     */
    var nativeAd: NativeAd? = null
    /**
     * Set only in the active-ad branch, and every start or cancel call goes through a safe call.
     */
    @JvmField var countDownTimer: CountDownTimer? = null

    @JvmField
    var mediaPlayer: MediaPlayer? = null

    /**
     * Koin resolves this lazily. Its loaded flag chooses between showing the ad dialog and leaving
     * on back press.
     */
    val viewModel: CongratulationsViewModel by viewModel()
    /**
     * The award shown on screen and compared against 300 by the free points button.
     */
    var points: Int = 0
    @JvmField var placeholderView: View? = null

    @JvmField
    var disposable: Disposable = Disposables.disposed()
    /**
     * Built on first use with permission request code 1234, which onActivityResult relies on by
     * forwarding every result.
     */
    val screenshotManager by lazy {
        ScreenshotManagerBuilder(this)
            .withPermissionRequestCode(1234)
            .build()
            .asRxScreenshotManager()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result goes to the screenshot manager, whatever its request code.
        screenshotManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Once the ad has loaded, back shows the dialog and starts its countdown. Otherwise the screen
     * closes and GameZoneActivity opens. adsCount drops by one on every press, whichever branch
     * runs.
     */
    override fun onBackPressed() {
        if (viewModel.loaded) {
            alertDialog.show()
            countDownTimer?.start()
        } else {
            finish()
            startActivity<GameZoneActivity>()
        }
        PaperStorage.adsCount -= 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_congratulations)
        // A missing extra leaves 0, which is not 300, so the free points button still leads to the
        // ad dialog listener.
        points = intent.getIntExtra("points", 0) // 0 is the default value
        GameZoneActivity.shouldFetchOnResume = true
        // Initialized before the ad request below.
        MobileAds.initialize(this)

        val imageUrl = PaperStorage.userProfile.facebook
        val imageView =findViewById<CircleImageView>(R.id.imvPlayerProfile)
        Glide.with(this)
                .load(getFacebookPhotoUrl(imageUrl))
                .into(imageView)

        findViewById<AppCompatTextView>(R.id.tv_player_name).text =
            PaperStorage.userProfile.player_name
        // Example: points 45 shows "45  Points", with two spaces.
        findViewById<AppCompatTextView>(R.id.receive_point).text =
                "$points  Points"

        // Each state change goes to a new FreePresentObserver bound to this activity. Updates stop
        // when the activity is destroyed, because it is the lifecycle owner.
        viewModel.state.observe(this, Observer {
            FreePresentObserver(this).onChanged(it)
        })

        // Requires at least four entries in the stored ad list. Only active == 1 at index 3 builds
        // the dialog, the timer and the ad request.
        if (PaperStorage.adsList[3].active == 1) {
            dialogView = layoutInflater.inflate(R.layout.layout_native_advanced_ads, null)
            val builder: AlertDialog.Builder = AlertDialog.Builder(this).apply {
                setView(dialogView)
            }
            // Transparent and non-cancelable, so the dialog closes only through code such as the
            // close icon's listener or onDestroy.
            alertDialog = builder.create().apply {
                window?.run {
                    setBackgroundDrawableResource(android.R.color.transparent)
                }
                setCancelable(false)
            }
            // Hidden at first; the countdown's finish reveals it, and its listener gets both the
            // dialog and the activity.
            dialogView.findViewById<ImageView>(R.id.imvClose).run {
                visibility = View.GONE
                setOnClickListener(CongratulationsExitClickListener(alertDialog, this@CongratulationsActivity))
            }
            // Three-second countdown with one tick per second. onFinish reveals the close icon.
            countDownTimer = CongratulationsCountdownTimer(this, alertDialog)
            // The same fourth ad entry supplies the unit id.
            val adLoaderBuilder: AdLoader.Builder = AdLoader.Builder(this, (PaperStorage.adsList[3] as AdsVO).unit_id).apply {
                // Runs on ad arrival. It keeps the ad for onDestroy, binds the assets, registers
                // the ad and dismisses the loading dialog.
                forNativeAd {
                        nativeAd = it
                        dialogView.findViewById<NativeAdView>(R.id.native_ad_view).apply {
                                    headlineView = dialogView.findViewById<TextView>(R.id.ad_headline).apply { text = it.headline }
                                    bodyView = dialogView.findViewById<TextView>(R.id.ad_body).apply { text = it.body }
                                    callToActionView = dialogView.findViewById<Button>(R.id.ad_call_to_action).apply { text = it.callToAction; }
                                    iconView = dialogView.findViewById<ImageView>(R.id.ad_app_icon).apply {
                                        // A null icon is GONE; the other optional assets become
                                        // INVISIBLE so that the layout keeps its spacing.
                                        when(it.icon) {
                                            null -> visibility = View.GONE
                                            else -> setImageDrawable(it.icon.drawable)
                                        }
                                    }
                                    priceView = dialogView.findViewById<TextView>(R.id.ad_price).apply {
                                        when(it.price) {
                                            null -> visibility = View.INVISIBLE
                                            else -> text = it.price
                                        }
                                    }
                                    starRatingView = dialogView.findViewById<RatingBar>(R.id.ad_stars).apply {
                                        when(it.starRating) {
                                            null -> visibility = View.INVISIBLE
                                            else -> rating = it.starRating.toFloat()
                                        }
                                    }
                                    storeView = dialogView.findViewById<TextView>(R.id.ad_store).apply {
                                        when(it.store) {
                                            null -> visibility = View.INVISIBLE
                                            else -> text = it.store
                                        }
                                    }
                                    advertiserView = dialogView.findViewById<TextView>(R.id.ad_advertiser).apply {
                                        when(it.advertiser) {
                                            null -> visibility = View.INVISIBLE
                                            else -> text = it.advertiser
                                        }
                                    }
                                    mediaView = dialogView.findViewById<MediaView>(R.id.ad_media).apply {
                                        // Without media content or a video controller, neither the
                                        // end callback nor the click handler is attached.
                                        it.mediaContent?.videoController?.run {
                                            videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                                                // If this activity is its task's root the dialog
                                                // shows; otherwise the activity finishes. The
                                                // countdown starts either way.
                                                override fun onVideoEnd() {
                                                    super.onVideoEnd()
                                                    if (isTaskRoot) {
                                                        alertDialog.show()
                                                    }
                                                    else {
                                                        finish()
                                                    }
                                                    countDownTimer?.start()
                                                }
                                            }
                                            // Still media gets a click handler on the media view
                                            // that shows the dialog and starts the countdown.
                                            // Video media relies on its end callback instead.
                                            when(hasVideoContent()) {
                                                true -> {}
                                                else -> {
                                                    setOnClickListener {
                                                        alertDialog.show()
                                                        countDownTimer?.start()
                                                    }
                                                }
                                            }
                                        }
                                    }.apply { setImageScaleType(ImageView.ScaleType.CENTER_CROP) }
                                    // Comes after all asset views are set, so the registration
                                    // includes each of them.
                                    setNativeAd(it)
                                }
                        // Dismissed here only on success.
                        LoadingDialogHolder.dialog?.dismiss()
                    }
                withAdListener(CongratulationsAdListener(this@CongratulationsActivity))
                withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(VideoOptions.Builder().build()).build())
            }
            val adLoader: AdLoader = adLoaderBuilder.build()
            adLoader.loadAd(AdRequest.Builder().build())
            // One shared dialog lives in LoadingDialogHolder. It is created with this activity
            // only if absent, and its content is replaced on each use.
            if (LoadingDialogHolder.dialog == null) {
                LoadingDialogHolder.dialog = Dialog(this)
            }
            LoadingDialogHolder.dialog?.run {
                setContentView(LayoutInflater.from(this@CongratulationsActivity).inflate(R.layout.layout_loading_dialog_login, null))
                setCancelable(false)
                show()
                window?.run {
                    setBackgroundDrawable(null)
                }
            }
        }

        // The screenshot's subscription is kept in disposable so onDestroy can dispose it. It
        // starts as an already disposed instance, so that call works before any share.
        findViewById<AppCompatButton>(R.id.btnShare).setOnClickListener(ScreenshotClickListener(this))

        // Bounces until stopButtonAnimation clears it on a valid press or in onDestroy.
        val blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce_more)
        findViewById<AppCompatButton>(R.id.btnFreePts).startAnimation(blinkAnimation)
        findViewById<AppCompatButton>(R.id.btnFreePts).setOnClickListener {
            // Exactly 300 points leads to the alert, whose OK button closes this screen and opens
            // GameZoneActivity. Any other value, 0 included, stops the bounce and hands the click
            // to the ad dialog listener.
            if (!points.equals(300) ) {
                stopButtonAnimation()
                CongratulationsAdDialogListener(this).onClick(it)
            }
            else{
                alert("No Point Recieved", "Sorry") {
                    isCancelable = false
                    positiveButton("OK"){ finish()
                        startActivity<GameZoneActivity>()
                    }
                }.show()
            }
        }

        findViewById<AppCompatTextView>(R.id.tvBack).setOnClickListener(CongratulationsNextClickListener(this))
    }

    /**
     * Each call creates a new player, which releases itself and clears the field when the sound
     * ends. A null result from create is absorbed by the safe calls.
     */
    fun playSound() {
        mediaPlayer = MediaPlayer.create(this, R.raw.ts)
        mediaPlayer?.setOnCompletionListener {
            mediaPlayer?.release()
            mediaPlayer = null
        }
        mediaPlayer?.start()
    }
    fun stopButtonAnimation() {
        findViewById<AppCompatButton>(R.id.btnFreePts).clearAnimation()
    }
    /**
     * Teardown also clears the button bounce and disposes the screenshot subscription before the
     * base call.
     */
    override fun onDestroy() {
        mediaPlayer?.release()
        // The countdown and ad dialog end with the screen; the dialog exists only once an ad loaded.
        countDownTimer?.cancel()
        if (::alertDialog.isInitialized) alertDialog.dismiss()
        nativeAd?.run { destroy() }
        stopButtonAnimation()
        disposable.dispose()
        super.onDestroy()
    }
}
