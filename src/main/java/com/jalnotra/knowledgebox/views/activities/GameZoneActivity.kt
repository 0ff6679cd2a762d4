/*
 * Runs the game hub screen. It loads up to three ad units, each gated by an entry of
 * PaperStorage.adsList, and gives every game button its own listener object. It also shows limit
 * and back dialogs and plays a sound when asked. onCreate builds the native and banner ads,
 * disables the six play buttons and subscribes GameZoneStateObserver to viewModel.state. onResume
 * starts viewModel.fetchAll on the IO dispatcher while shouldFetchOnResume is true, may load an
 * interstitial behind a shared loading dialog, and restarts the bounce animation. Fields are
 * public; GameZoneImageCallback, for one, reads viewModel and sets imageTarget.
 */
package com.jalnotra.knowledgebox.views.activities

import android.app.Dialog
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.viewModelScope
import com.jalnotra.knowledgebox.R
import app.memory.GameZoneViewModel
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import app.data.AdLoadingDialogHolder
import app.data.PaperStorage.INSTANCE as PaperStorage
import app.ui.listeners.BlankAdListener
import app.ui.listeners.DialogDismissListener
import app.ui.listeners.EmptyAdListener
import app.ui.listeners.GameZoneAdListener
import app.ui.listeners.GameZoneAdLoadCallback
import app.ui.listeners.GameZoneBackClickListener
import app.ui.listeners.GameZoneQuizClickListener
import app.ui.listeners.GameZoneFreePresentClickListener
import app.ui.listeners.GameZoneMathQuizClickListener
import app.ui.listeners.GameZoneDismissListener
import app.ui.listeners.GameZoneLuckyWheelClickListener
import app.ui.listeners.GameZoneMemoryGameClickListener
import app.ui.listeners.GameZoneJigsawClickListener
import app.ui.listeners.GameZoneSongQuizClickListener
import app.ui.listeners.GameZoneStateObserver
import app.ui.listeners.OpenMessengerClickListener
import com.squareup.picasso.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.myatminsoe.mdetect.MDetect
import me.myatminsoe.mdetect.MMTextView
import org.koin.androidx.viewmodel.ext.android.viewModel

class GameZoneActivity : AppCompatActivity() {
    /**
     * Holds the player from the latest playSound call; onBackPressed stops it and onDestroy
     * releases it, both through safe calls since it stays null until the first sound.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Created only when adsList entry 4 is active and null otherwise, which is why pause, resume
     * and destroy all use safe calls.
     */
    var adView: AdView? = null
    /**
     * Destroyed in onDestroy through a safe call, so it may stay null when no native ad has
     * arrived.
     */
    var nativeAd: NativeAd? = null
    @JvmField
    var interstitialAd: InterstitialAd? = null
    @JvmField
    var placeholderView: View? = null
    /** The puzzle image's Picasso target: Picasso holds targets weakly, so the screen keeps the one in flight. */
    @JvmField
    var imageTarget: Target? = null
    /**
     * Replaced by each showLimitDialog call, so it only refers to the newest limit dialog's view.
     */
    var limitDialogView: View? = null
    /**
     * Replaced by each showBackDialog call in the same way.
     */
    var backDialogView: View? = null
    /**
     * Koin resolves the ViewModel lazily on first access and keeps it for this activity's
     * lifetime.
     */
    val viewModel by viewModel<GameZoneViewModel>()

    /**
     * Lives on the class, not the instance, so its value carries over from one GameZoneActivity to
     * the next within the process.
     */
    companion object {
        @JvmField
        var shouldFetchOnResume = true
    }

    /**
     * Stops any playing sound and sets shouldFetchOnResume, so the next GameZoneActivity to resume
     * fetches again.
     */
    override fun onBackPressed() {
        mediaPlayer?.stop()
        shouldFetchOnResume = true
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_zone)
        // Initialises the Mobile Ads SDK before any of the loads below.
        MobileAds.initialize(this@GameZoneActivity)

        // Native ad slot
        if (PaperStorage.adsList[3].active == 1) {
            // Entry 3 of adsList supplies the native ad unit. The loaded ad goes to
            // GameZoneAdListener, which receives this activity, while other load events go to
            // BlankAdListener.
            val builder = AdLoader.Builder(this, PaperStorage.adsList[3].unit_id)
            builder.forNativeAd(GameZoneAdListener(this))
            val videoOptions = VideoOptions.Builder().build()
            val adOptions =
                NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
            builder.withNativeAdOptions(adOptions)
            builder.withAdListener(BlankAdListener())
            val adLoader = builder.build()
            adLoader.loadAd(AdRequest.Builder().build())
        }

        val translator = MDetect
        findViewById<AppCompatTextView>(R.id.tv_free_present).text = translator.getText("")
        findViewById<AppCompatTextView>(R.id.tv_free_present_desc).text = translator.getText("")

        // Banner ad slot
        if (PaperStorage.adsList[4].active == 1) {
            // The container is made visible and the AdView is added to it. Size and unit id are
            // set before loadAd, which the ads SDK requires.
            findViewById<LinearLayout>(R.id.linear_games_banner).visibility = View.VISIBLE
            val linearLayoutBanner = findViewById<LinearLayout>(R.id.linear_games_banner)
            adView = AdView(this@GameZoneActivity)
            adView?.setAdSize(AdSize.MEDIUM_RECTANGLE)
            adView?.adUnitId =
                PaperStorage.adsList[4].unit_id
            linearLayoutBanner.addView(adView)
            adView?.adListener = EmptyAdListener()
            adView?.loadAd(AdRequest.Builder().build())
        } else {
            // With entry 4 inactive, the container takes no space and adView stays null.
            findViewById<LinearLayout>(R.id.linear_games_banner).visibility = View.GONE
        }

        // The six play buttons start disabled; btnFreePresent is not one of them and keeps the
        // state the layout gives it.
        disableGameButtons()

        // Observing with this activity as owner delivers state only while the screen is started
        // and removes the observer on destroy.
        viewModel.state.observe(this, GameZoneStateObserver(this))

        // Each click listener below is a separate class that receives this activity.
        findViewById<AppCompatImageView>(R.id.imv_back).setOnClickListener(GameZoneBackClickListener(this))

        findViewById<AppCompatImageView>(R.id.btnSongQuizGamePlay).setOnClickListener(
            GameZoneSongQuizClickListener(this)
        )
        findViewById<AppCompatImageView>(R.id.btnMemoryGamePlay).setOnClickListener(
            GameZoneMemoryGameClickListener(this)
        )
        findViewById<AppCompatImageView>(R.id.btnJigsawGamePlay).setOnClickListener(
            GameZoneJigsawClickListener(this)
        )
        findViewById<AppCompatImageView>(R.id.btnQuizGamePlay).setOnClickListener(
            GameZoneQuizClickListener(this)
        )
        findViewById<AppCompatImageView>(R.id.btnSpin).setOnClickListener(
            GameZoneLuckyWheelClickListener(this)
        )
        findViewById<AppCompatImageView>(R.id.btnMathQuizGamePlay).setOnClickListener(
            GameZoneMathQuizClickListener(this)
        )
        findViewById<AppCompatImageView>(R.id.btnFreePresent).setOnClickListener(
            GameZoneFreePresentClickListener(this)
        )
    }

    /**
     * Both ads are destroyed and the sound released before super.onDestroy. The clearAnimation
     * calls undo the bounce animations that onResume starts on the same six buttons.
     */
    override fun onDestroy() {
        mediaPlayer?.release()
        nativeAd?.destroy()
        adView?.destroy()
        findViewById<AppCompatImageView>(R.id.btnSongQuizGamePlay).clearAnimation()
        findViewById<AppCompatImageView>(R.id.btnMemoryGamePlay).clearAnimation()
        findViewById<AppCompatImageView>(R.id.btnJigsawGamePlay).clearAnimation()
        findViewById<AppCompatImageView>(R.id.btnSpin).clearAnimation()
        findViewById<AppCompatImageView>(R.id.btnQuizGamePlay).clearAnimation()
        findViewById<AppCompatImageView>(R.id.btnMathQuizGamePlay).clearAnimation()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Paired with adView.resume in onResume so the banner pauses while the screen is not in
        // front.
        adView?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Runs fetchAll in viewModelScope on the IO dispatcher, so the work is cancelled when the
        // ViewModel is cleared, not when this activity pauses.
        if (shouldFetchOnResume) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.fetchAll()
            }
        }

        // Interstitial ad slot, shown with a loading dialog while it loads
        if (PaperStorage.adsList[1].active == 1 && PaperStorage.adsCount == 0) {
            // The loading dialog lives in AdLoadingDialogHolder, outside the activity. It is
            // created with this activity only when the holder is empty; otherwise the existing
            // dialog is reused with freshly inflated content.
            if (AdLoadingDialogHolder.dialog == null) {
                AdLoadingDialogHolder.dialog = Dialog(this)
            }
            AdLoadingDialogHolder.dialog?.apply {
                setContentView(
                    LayoutInflater.from(this@GameZoneActivity)
                        .inflate(R.layout.layout_loading_ad, null)
                )
                setCancelable(false)
                show()
                // The window background is cleared after show, so only the inflated layout's own
                // background is drawn.
                window?.setBackgroundDrawable(null)
            }

            val adRequest: AdRequest = AdRequest.Builder().build()
            // The loaded ad or the failure goes to GameZoneAdLoadCallback, which holds this
            // activity; nothing in this method dismisses the loading dialog.
            InterstitialAd.load(
                this,
                PaperStorage.adsList[1].unit_id, adRequest, GameZoneAdLoadCallback(this)
            )
            // The block only runs while adsCount is 0. Adding 2 (0 to 2) makes that check fail on
            // later resumes, so at most one interstitial load happens until the count returns to
            // 0.
            PaperStorage.adsCount += 2
        }

        adView?.resume()

        // One Animation instance is started on all six buttons, so they share one timeline;
        // onDestroy clears it from each.
        val scaleAnim =
            AnimationUtils.loadAnimation(this, R.anim.bounce)
        findViewById<AppCompatImageView>(R.id.btnSongQuizGamePlay).startAnimation(scaleAnim)
        findViewById<AppCompatImageView>(R.id.btnMemoryGamePlay).startAnimation(scaleAnim)
        findViewById<AppCompatImageView>(R.id.btnJigsawGamePlay).startAnimation(scaleAnim)
        findViewById<AppCompatImageView>(R.id.btnSpin).startAnimation(scaleAnim)
        findViewById<AppCompatImageView>(R.id.btnQuizGamePlay).startAnimation(scaleAnim)
        findViewById<AppCompatImageView>(R.id.btnMathQuizGamePlay).startAnimation(scaleAnim)
    }

    /**
     * Disables the same six buttons that onResume animates, looking each one up on every call.
     */
    fun disableGameButtons() {
        findViewById<AppCompatImageView>(R.id.btnSongQuizGamePlay).isEnabled = false
        findViewById<AppCompatImageView>(R.id.btnMemoryGamePlay).isEnabled = false
        findViewById<AppCompatImageView>(R.id.btnJigsawGamePlay).isEnabled = false
        findViewById<AppCompatImageView>(R.id.btnSpin).isEnabled = false
        findViewById<AppCompatImageView>(R.id.btnQuizGamePlay).isEnabled = false
        findViewById<AppCompatImageView>(R.id.btnMathQuizGamePlay).isEnabled = false
    }

    /**
     * The dialog cannot be cancelled, so btnOK is the only way to close it. limitDialogView is
     * replaced on every call.
     */
    fun showLimitDialog(title: String, description: String, buttonText: String) {
        val inflater = layoutInflater
        limitDialogView = inflater.inflate(R.layout.layout_limit_dialog, null)

        val builder = AlertDialog.Builder(this)
        builder.setView(limitDialogView)

        val dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)

        limitDialogView?.findViewById<MMTextView>(R.id.tv_daily_title)?.text = title
        limitDialogView?.findViewById<MMTextView>(R.id.tv_daily_desc)?.text = description
        // The button's listener receives the dialog itself, so it has what it needs to close it.
        limitDialogView?.findViewById<AppCompatTextView>(R.id.btnOK)?.text = buttonText
        limitDialogView?.findViewById<AppCompatTextView>(R.id.btnOK)
            ?.setOnClickListener(DialogDismissListener(dialog))

        // Skipped while the activity is finishing, since showing a dialog on a window that is
        // going away can throw.
        if (!isFinishing) {
            dialog.show()
        }
    }

    /**
     * Builds the same kind of non-cancellable dialog as showLimitDialog from layout_dialog_back,
     * with the fixed labels Cancel and Contact Support. backDialogView is replaced on every call.
     */
    fun showBackDialog(title: String, description: String) {
        val inflater = layoutInflater
        backDialogView = inflater.inflate(R.layout.layout_dialog_back, null)

        val builder = AlertDialog.Builder(this@GameZoneActivity)
        builder.setView(backDialogView)

        val dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)

        backDialogView?.findViewById<AppCompatTextView>(R.id.tv_title)?.text = title
        backDialogView?.findViewById<MMTextView>(R.id.tv_title_desc)?.text = description
        backDialogView?.findViewById<AppCompatButton>(R.id.btnClose)?.text = "Cancel"
        backDialogView?.findViewById<AppCompatButton>(R.id.btnClose)?.setOnClickListener(
            GameZoneDismissListener(dialog)
        )
        backDialogView?.findViewById<AppCompatTextView>(R.id.btnExit)?.text = "Contact Support"
        // OpenMessengerClickListener receives both the dialog and this activity.
        backDialogView?.findViewById<AppCompatTextView>(R.id.btnExit)?.setOnClickListener(
            OpenMessengerClickListener(dialog, this)
        )

        // Same finishing check as in showLimitDialog.
        if (!isFinishing) {
            dialog.show()
        }
    }

    fun playSound() {
        // MediaPlayer.create returns null when it fails, which is why start uses a safe call. Each
        // call releases the player before it and replaces mediaPlayer with a new one.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer.create(this, R.raw.ts)
        mediaPlayer?.start()
    }
}
