/*
 * Shows a lucky-wheel screen: it loads the wheel image from the server, observes the wheel view
 * model's UI state, shows an optional banner ad and hands the spin button to
 * SpinWheelClickListener. Shared state sits in public fields (the animation, media player, dialog
 * views and last index) and in the companion's imageName, which onCreate reads. pickRandomAngle
 * chooses a slot index that is not in the view model's points history. The congratulation dialog
 * and the back-press dialog are built the same way: inflate a layout, give it a transparent
 * background, make it non-cancelable and show it only while the activity is not finishing.
 */
package com.jalnotra.knowledgebox.views.activities

import android.app.Dialog
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.viewmodels.LuckyWheelViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.squareup.picasso.Picasso

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import app.data.LoadingDialogHolder
import app.data.PaperStorage.INSTANCE as PaperStorage
import app.network.RetrofitProvider
import app.ui.listeners.DismissDialogClickListener
import app.ui.listeners.LuckyWheelExitListener
import app.ui.listeners.LuckyWheelImageCallback
import app.ui.listeners.LuckyWheelSpinClickListener
import app.ui.listeners.LuckyWheelStateObserver
import app.ui.listeners.SpinWheelClickListener

import com.squareup.picasso.Target

import me.myatminsoe.mdetect.MMTextView

import me.myatminsoe.mdetect.MDetect

import org.koin.androidx.viewmodel.ext.android.viewModel

class LuckyWheelActivity : AppCompatActivity() {

    companion object {
        /**
         * It is static so it can be set before the activity exists; onCreate appends it to the
         * base URL's images path to load the wheel picture.
         */
        @JvmField
        var imageName = ""

        /**
         * Stores the inflated view in activity.congratView, writes the gift text, hides the
         * watch-ad button and wires the close button to LuckyWheelSpinClickListener with this
         * dialog.
         */
        @JvmStatic
        fun showCongratDialog(activity: LuckyWheelActivity, gift : String) {
            val inflater: LayoutInflater =          activity.layoutInflater
            activity.congratView       =            inflater.inflate(R.layout.layout_congrat_dialog, null)
            val builder: AlertDialog.Builder =      AlertDialog.Builder(activity)
                    builder.setView(                activity.congratView)
            val dialog: AlertDialog =               builder.create()
                        dialog.window?.            setBackgroundDrawableResource(android.R.color.transparent)
                        // Non-cancelable, so back presses and outside touches do not close it;
                        // only the close button's listener can act on it.
                        dialog.setCancelable(       false)
            activity.   congratView?.findViewById<AppCompatTextView>           (R.id.tv_gift_information)?.setText(gift)
                        activity.congratView?.      findViewById<AppCompatButton>           (R.id.btnWatchAd)?.visibility = View.GONE
                        activity.congratView?.      findViewById<AppCompatButton>           (R.id.btnClose)?.setOnClickListener(LuckyWheelSpinClickListener(activity,dialog))
            // Showing a dialog for a finishing activity can fail with a bad window token, which is
            // why the check is here.
            if(!activity.isFinishing)                                           dialog.show()
        }

    }

    var adView: AdView?                  =          null
    @JvmField
    var interstitialAd:InterstitialAd?   =          null
    @JvmField
    var mediaPlayer:MediaPlayer?         =          null
    /**
     * Reading this before something assigns it throws UninitializedPropertyAccessException;
     * nothing in this class assigns it.
     */
    lateinit var rotateAnimation: RotateAnimation
    @JvmField
    var lastIndex                       =           0
    var imageTarget:Target?             =           null
    var congratView                     :View?      =null
    @JvmField
    var dialogView                      :View?      =null
    var backDialogView                  :View?      =null
    @JvmField
    val wheelAngles                        = arrayOf(0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330, 360)

    val viewModel : LuckyWheelViewModel by viewModel<LuckyWheelViewModel>()

    // Picks a random wheel slot whose spin data is not marked as excepted.
    fun pickRandomAngle(): Int {
        while (true) {
            val index = (0..11).random()
            val vm = viewModel
            // Spin data is reread on every attempt, and each entry's list position is taken as its
            // slot index; the lambda's index shadows the drawn one.
            val list = PaperStorage.getSpinData()
            list.forEachIndexed { index, spinData ->
                if (spinData.except == 1) {
                    // Excepted positions are added to the shared history, so a draw is rejected if
                    // its slot is excepted or is already in the history from elsewhere.
                    vm.pointsHistory.add(index)
                }
            }
            val pointsHistory = vm.pointsHistory
            // A drawn slot found in the history loops back for a fresh draw. For example, with
            // slot 5 excepted, drawing 5 retries, and drawing 7 returns 7.
            if (pointsHistory.contains(index)) {

            } else {
                return index
            }
        }
    }

    /**
     * super is not called, so Back never closes the screen directly. It only opens the exit
     * confirmation, whose Exit button goes to LuckyWheelExitListener.
     */
    override fun onBackPressed() {
        val message                                 =           MDetect.getText( "Are you sure to exit?" )
        val inflater: LayoutInflater                            =           layoutInflater
            backDialogView                          =           inflater.inflate(          R.layout.layout_dialog_back, null )
        val builder: AlertDialog.Builder                        =           AlertDialog.Builder(this )
         builder.  setView(                             backDialogView )
        val dialog: AlertDialog                                 =           builder.               create()
                    dialog.   window?.                         setBackgroundDrawableResource( android.R.color.transparent )
                    dialog.   setCancelable(                    false       )
            backDialogView?.findViewById<AppCompatTextView>(               R.id.tv_title             )?.setText("Exit Game")
            // The prompt goes through MDetect.getText before it is set in the MMTextView.
            backDialogView?.findViewById<MMTextView>(                      R.id.tv_title_desc        )?.setText(message )
            backDialogView?.findViewById<AppCompatButton>(                 R.id.btnClose)?.setOnClickListener( DismissDialogClickListener( dialog ) )
            backDialogView?.findViewById<AppCompatTextView>(                R.id.btnExit              )?.    setText("Exit")
            backDialogView?.findViewById<AppCompatTextView>(                R.id.btnExit                )?.setOnClickListener(LuckyWheelExitListener(dialog,this) )
            if(!isFinishing)                                     dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.                                      onCreate(                      savedInstanceState )
                     setContentView(                    R.layout.activity_lucky_wheel                     )
                     // The Mobile Ads SDK is initialized before any banner is created below.
                     MobileAds.initialize(              this                      )

        // The loading dialog lives in a shared holder and is reused if one already exists; only a
        // missing one is built with this activity. It is shown here but never dismissed in this
        // class.
        LoadingDialogHolder.dialog                  =           LoadingDialogHolder.dialog     ?:      Dialog(this    )
        LoadingDialogHolder.dialog                  ?.
        apply {
                                                                setContentView(                         LayoutInflater. from(this@LuckyWheelActivity)
                                                                                .
                                                                inflate(                                R.layout.layout_loading_dialog_login,     null))
                                                                setCancelable(                          false         )
                                                                show(         )
                                                                window?.      setBackgroundDrawable(                              null)
        }

        // Any exception while starting the image load is swallowed, and the screen continues
        // without the image.
        try
        {
            // Picasso holds targets only weakly, so the callback is kept in imageTarget to stop it
            // from being collected before the image arrives.
            imageTarget                             =           LuckyWheelImageCallback(                this                      )
            Picasso.get(             )
                .    load("${RetrofitProvider.getBaseUrl()}/images/$imageName")
                .    into(                                      imageTarget!!                         )

        }
        catch
        (            e                                           :  Exception                     ){      }
                             viewModel.uiState      .observe(this,LuckyWheelStateObserver(this))
                     // Only the first ads-list entry is read: its active flag decides the banner
                     // and its unit_id is the ad unit. The list must hold at least one entry, or
                     // indexing throws.
                     if     (PaperStorage.getAdsList()[0]    .active == 1    )   {
                             findViewById<LinearLayout>(R.id.linear_spin_wheel_banner)     .visibility = View.VISIBLE

                             val adContainerView                                   =         findViewById<LinearLayout>(  R.id.linear_spin_wheel_banner  )
                             // A new BANNER-size AdView is added to the container and loaded with
                             // a default request. When the flag is off, adView stays null and the
                             // lifecycle calls below do nothing.
                             adView=                                                         AdView(  this                      )
                             adView?.setAdSize(        AdSize.BANNER )
                             adView?.setAdUnitId(PaperStorage.getAdsList()[0].unit_id);

                             adContainerView                                                 .addView( adView                      )
                                val adRequest = AdRequest.Builder().build()
                                adView?.loadAd(                               adRequest             )

        } else{
                                                                                findViewById<LinearLayout>(R.id.linear_spin_wheel_banner).visibility = View.GONE
        }
              findViewById<AppCompatImageView>  (R.id.btnPlaySpin).setOnClickListener(SpinWheelClickListener(this))
    }

    override fun onDestroy() {
        // The banner, if any, is destroyed before the activity tears down; pause and resume below
        // pass the same lifecycle events on to it.
        adView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        adView?.pause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

}
