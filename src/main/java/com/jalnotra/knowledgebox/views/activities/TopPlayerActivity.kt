/*
 * Shows a paged leaderboard of players from TopPlayerViewModel, with an optional banner ad and,
 * under stored conditions, a native-ad dialog. onCreate requests the first page, hands state and
 * list updates to observer classes, and sets up ads from entries 0 and 3 of the stored ads list.
 * It then binds the RecyclerView with a lambda that draws each row. Scrolling calls onLoadMore,
 * which asks for the next page from the current list size. Back presses change a stored counter
 * that decides whether the native dialog appears on the next visit.
 */
package com.jalnotra.knowledgebox.views.activities

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO
import com.jalnotra.knowledgebox.viewmodels.TopPlayerViewModel
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

import de.hdodenhof.circleimageview.CircleImageView

import app.data.AdLoadingDialogHolder
import app.data.EndlessScrollListener
import app.data.PaperStorage.INSTANCE as PaperStorage
import app.data.getFacebookPhotoUrl
import app.data.formatDate
import app.data.loadImage
import app.data.parseDate
import app.data.bind
import app.ui.listeners.AdLoadListener
import app.ui.listeners.DialogHomeClickListener
import app.ui.listeners.TopPlayerAdListener
import app.ui.listeners.TopPlayerAdLoadedListener
import app.ui.listeners.TopPlayerCountdownTimer
import app.ui.listeners.TopPlayerNextClickListener
import app.ui.listeners.TopPlayerObserver
import app.ui.listeners.TopPlayerStateObserver

import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class TopPlayerActivity : AppCompatActivity(), EndlessScrollListener.OnLoadMoreListener {

    /**
     * Supplied by Koin, scoped to this activity.
     */
    val viewModel: TopPlayerViewModel by viewModel()
    /**
     * Set only when the banner entry is active, so every use goes through a safe call.
     */
    var bannerAdView: AdView? = null
    @JvmField
    var adDialog: AlertDialog? = null
    var nativeAd: NativeAd? = null
    @JvmField
    var countDownTimer: CountDownTimer? = null
    /**
     * Initialized only in the native-ad branch, so reading it when that branch did not run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogView: View


    @JvmField
    var elapsedTime: Long = 0

    companion object {
        /**
         * Offset passed for the first page request.
         */
        const val TOP_PLAYER_START = 0
    }

    override fun onBackPressed() {
        PaperStorage.setTopAds(PaperStorage.getTopAdsCount() - 1)
        // While a page is still loading, back shows the ad dialog and starts its countdown instead
        // of leaving. If the dialog was never built, both safe calls do nothing and the press has
        // no other effect.
        if (viewModel.isLoading) {
            adDialog?.show()
            countDownTimer?.start()
        } else {
            finish()
            startActivity<SuperActivity>()
        }
    }

    /**
     * Releases both ad views before the activity is torn down.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        bannerAdView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        bannerAdView?.pause()
    }

    override fun onResume() {
        super.onResume()
        bannerAdView?.resume()


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_top_player)
        MobileAds.initialize(this)
        // The request is sent before the observers are attached; LiveData still delivers the
        // latest value once observation starts.
        viewModel.topPlayer(TOP_PLAYER_START)
        viewModel.state.observe(this, TopPlayerStateObserver(this))
        viewModel.topPlayers.observe(this, TopPlayerObserver(this))
        // Entry 0 of the stored ads list controls the banner, which is shown only when its active
        // flag is 1.
        if (PaperStorage.getAdsList()[0].active == 1) {
            findViewById<LinearLayout>(R.id.linear_top_player_banner).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.linear_top_player_banner).also {
                val adView = AdView(this)
                // Size and unit id are set before loadAd, because an AdView needs both before it
                // can load.
                adView.adSize = AdSize.BANNER
                bannerAdView = adView
                bannerAdView?.adUnitId = PaperStorage.getAdsList()[0].unit_id
                it.addView(adView)
                adView.adListener = AdLoadListener()
                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
            }
        } else {
            findViewById<LinearLayout>(R.id.linear_top_player_banner).visibility = View.GONE

        }

        // The native dialog is built only when entry 3 is active and the counter is exactly 0.
        if (PaperStorage.getAdsList()[3].active == 1 && PaperStorage.getTopAdsCount() == 0) {
            val builder: AlertDialog.Builder
            dialogView =
                layoutInflater.inflate(R.layout.layout_native_advanced_ads, null)
            builder = AlertDialog.Builder(this)
            builder.setView(dialogView)
            val dialog: AlertDialog = builder.create()
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            // The dialog cannot be dismissed by back or an outside tap, and its close button
            // starts hidden. The only ways out are the close listener and the timer and ad
            // listeners it is handed to.
            dialog.setCancelable(false)
            dialogView.findViewById<ImageView>(R.id.imvClose).visibility = View.GONE
            dialogView.findViewById<ImageView>(R.id.imvClose).setOnClickListener(DialogHomeClickListener(dialog, this))
            countDownTimer = TopPlayerCountdownTimer(this, dialog)
            val builderNative = AdLoader.Builder(this, PaperStorage.getAdsList()[3].unit_id)
            builderNative.forNativeAd(TopPlayerAdLoadedListener(this, dialog))
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setVideoOptions(
                            VideoOptions.Builder()
                                .build()
                        )
                        .build()
                )
                .withAdListener(TopPlayerAdListener(this))
                .build().loadAd(
                    AdRequest
                        .Builder()
                        .build()
                )

            // The loading dialog lives in a shared holder and is created once. Later visits reuse
            // it and give it a fresh content view before showing it.
            if (AdLoadingDialogHolder.dialog == null) {
                AdLoadingDialogHolder.dialog = Dialog(this)
            }

            AdLoadingDialogHolder.dialog?.let { loadingDialog ->
                loadingDialog.setContentView(LayoutInflater.from(this).inflate(R.layout.layout_loading_ad,null))
                loadingDialog.setCancelable(false)
                loadingDialog.show()
                loadingDialog.window?.setBackgroundDrawable(null)
            }

            adDialog = dialog
            // Adds 2 so that later visits see a nonzero count until enough back presses bring it
            // back to 0.
            PaperStorage.setTopAds(PaperStorage.getTopAdsCount() + 2)
        }

        // Binding starts with an empty list; the row lambda receives each player and its position.
        findViewById<RecyclerView>(R.id.rvTopPlayer).bind(
            emptyList<UserProfileInfoVO>(),
            R.layout.layout_item_top_player
        ) { album, index ->
            findViewById<CircleImageView>(R.id.imv_top_player).also {
                it.loadImage(getFacebookPhotoUrl(album.facebook))
            }
            findViewById<AppCompatTextView>(R.id.tv_pf_name).text = album.player_name
            findViewById<AppCompatTextView>(R.id.tv_point_value).text = album.point.toString()
            findViewById<AppCompatTextView>(R.id.top_badge).text = (index + 1).toString()
            findViewById<AppCompatTextView>(R.id.tv_date).text = formatDate(parseDate(album.updated_at))

            // Border colour by rank: index 0 is gold, 1 silver, 2 copper, and any other index
            // white.
            findViewById<CircleImageView>(R.id.imv_top_player).setBorderColor(
                resources.getColor(
                    when (index) {
                        0 -> R.color.gold
                        1 -> R.color.silver
                        2 -> R.color.copper
                        else -> R.color.White
                    }
                )
            )

            // With pageCount 20, indexes 0 to 19 show tv_top_player and index 20 onward hide it.
            // With pageCount 0, every row hides it.
            val isValidIndex = index >= 0 && index <= viewModel.pageCount-1
            findViewById<AppCompatTextView>(R.id.tv_top_player).apply {
                when (isValidIndex) {
                    false -> this.visibility = View.GONE
                    true -> this.visibility = View.VISIBLE

                }
            }

        }.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        findViewById<RecyclerView>(R.id.rvTopPlayer).addOnScrollListener(EndlessScrollListener (this))
        findViewById<ImageView>(R.id.tbTPBack).setOnClickListener(TopPlayerNextClickListener(this))

    }

    /**
     * The number of players already held is used as the next start offset. For example, with 40
     * players and lastStart above 40, this calls topPlayer(40). Once the size reaches lastStart,
     * only the toast is shown.
     */
    override fun onLoadMore() {
        if (viewModel.players.size < viewModel.lastStart) {
            viewModel.topPlayer(viewModel.players.size)
        } else {
            Toast.makeText(this, "Only Show Top 500 Players", Toast.LENGTH_SHORT).show()
        }
    }



}
