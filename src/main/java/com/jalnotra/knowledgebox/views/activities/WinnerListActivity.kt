/*
 * Shows a paged ranking of top players and surrounds it with banner and native ads switched on by
 * flags in PaperStorage.adsList. onCreate asks TopPlayerViewModel for the first page and observes
 * its state and player list. It then optionally adds a banner from entry 0, and builds a
 * non-cancelable native-ad dialog with a shared loading dialog when entry 3 is active and the
 * winnerAds counter is zero. That counter rises when the dialog is built and falls on every back
 * press. While the view model is loading, back press shows the ad dialog and starts its countdown;
 * otherwise it finishes and opens SuperActivity.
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

import app.data.AdLoadingDialogHolder
import app.data.EndlessScrollListener
import app.data.PaperStorage.INSTANCE as PaperStorage
import app.data.bind
import app.data.getFacebookPhotoUrl
import app.data.formatDate
import app.data.loadImage
import app.data.parseDate

import app.ui.listeners.WinnerAdListener
import app.ui.listeners.WinnerAdLoadedListener
import app.ui.listeners.WinnerCountdownTimer
import app.ui.listeners.WinnerDismissClickListener
import app.ui.listeners.WinnerListNextListener
import app.ui.listeners.WinnerListObserver
import app.ui.listeners.WinnerStateObserver
import app.ui.listeners.AdLoadErrorListener

import de.hdodenhof.circleimageview.CircleImageView

import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements OnLoadMoreListener so the EndlessScrollListener attached to rvWinner can ask this
 * activity for the next page.
 */
class WinnerListActivity : AppCompatActivity(),
    EndlessScrollListener.OnLoadMoreListener {

    var adView: AdView? = null
    @JvmField
    var adDialog: AlertDialog? = null
    var nativeAd: NativeAd? = null
    @JvmField
    var countDownTimer: CountDownTimer? = null
    @JvmField
    var nativeAdView: View? = null
    @JvmField
    var lastBackPressTime: Long = 0L

    val viewModel: TopPlayerViewModel by viewModel()
    private val linear_winnerlist_banner: LinearLayout by lazy { findViewById(R.id.linear_winnerlist_banner) }
    private val rvWinner: RecyclerView by lazy { findViewById(R.id.rvWinner) }
    private val tbWBack: ImageView by lazy { findViewById(R.id.tbWBack) }
    /**
     * Each access runs findViewById on the item view it is called on, so the bind block below
     * reads widgets from the row being bound.
     */
    private val View.imv_top_player get() = findViewById<CircleImageView>(R.id.imv_top_player)
    private val View.tv_pf_name get() = findViewById<AppCompatTextView>(R.id.tv_pf_name)
    private val View.tv_point_value get() = findViewById<AppCompatTextView>(R.id.tv_point_value)
    private val View.top_badge get() = findViewById<AppCompatTextView>(R.id.top_badge)
    private val View.tv_date get() = findViewById<AppCompatTextView>(R.id.tv_date)
    private val View.tv_top_player get() = findViewById<AppCompatTextView>(R.id.tv_top_player)
companion object{
    // Used both as the start offset of the first request and as the rank index that gets the gold
    // border.
    const val defaultIndex: Int = 0
}

    override fun onLoadMore() {
        // The next request starts at the number of players already loaded. For example, with 20
        // loaded and lastStart 40 it calls topPlayer(20); with 40 loaded it only shows the toast.
        if (viewModel.players.size < viewModel.lastStart) {
            viewModel.topPlayer(viewModel.players.size)
        } else {
            Toast.makeText(this, "No more winner", Toast.LENGTH_SHORT).show()
        }
    }

   override fun onBackPressed() {
        // The counter is lowered on every back press, including when the ad dialog is shown and
        // the activity stays open.
        PaperStorage.winnerAds -= 1
        if (viewModel.isLoading) {
            // If no native-ad dialog was built, adDialog and countDownTimer are null and this
            // branch does nothing visible.
            adDialog?.show()
            countDownTimer?.start()
        } else {
            finish()
            startActivity<SuperActivity>()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_winner_list)

        MobileAds.initialize(this)

        // LiveData hands its latest value to observers when they attach, so results posted before
        // the observe calls below still reach them.
        viewModel.topPlayer(defaultIndex)

        viewModel.state.observe(this, WinnerStateObserver(this))
        viewModel.topPlayers.observe(this, WinnerListObserver(this))
        if ((PaperStorage.adsList[0]).active == 1) {
            linear_winnerlist_banner.visibility= View.VISIBLE
            adView = AdView(this)
            adView?.setAdSize(AdSize.BANNER)
            adView?.setAdUnitId((PaperStorage.adsList[0]).unit_id)
            linear_winnerlist_banner.addView(adView)
            adView?.setAdListener(AdLoadErrorListener())
            adView?.loadAd(AdRequest.Builder().build())
        }else{
            linear_winnerlist_banner.visibility= View.GONE
        }

        if ((PaperStorage.adsList[3]).active == 1)
        {
            // Building the dialog raises winnerAds to 1 at the end of this block, so later
            // launches skip the native ad until a back press lowers the counter to 0 again.
            if (PaperStorage.winnerAds == 0){
            nativeAdView = layoutInflater.inflate(R.layout.layout_native_advanced_ads, null)
            val builder = AlertDialog.Builder(this)
            builder.setView(nativeAdView)
            // This local shadows the field of the same name; it is copied into the field only
            // after the loader and timer are wired to it.
            val adDialog = builder.create()
            adDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            adDialog.setCancelable(false)

            nativeAdView?.findViewById<ImageView>(R.id.imvClose)?.visibility = View.GONE
            nativeAdView?.findViewById<ImageView>(R.id.imvClose)
                ?.setOnClickListener(WinnerDismissClickListener(adDialog, this))

            // The timer holds the dialog but is started only from onBackPressed.
            countDownTimer = WinnerCountdownTimer(this, adDialog)
             val adLoader =
                AdLoader.Builder(this, (PaperStorage.adsList[3]).unit_id)
                    .forNativeAd(WinnerAdLoadedListener(this,adDialog))
                    .withNativeAdOptions(
                        NativeAdOptions.Builder()
                            .setVideoOptions(
                                VideoOptions.Builder().build()
                            ).build()
                    )
                    .withAdListener(WinnerAdListener(this))
                    .build()

            adLoader.loadAd(AdRequest.Builder().build())

                // The loading dialog lives in a shared holder and is created once, then reused;
                // its content view is replaced on each pass. It is shown right after the ad
                // request is sent.
                if (AdLoadingDialogHolder.dialog == null){
                    AdLoadingDialogHolder.dialog = Dialog(this)
                }

                AdLoadingDialogHolder.dialog?.let { dialog ->
                    dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.layout_loading_ad, null))
                    dialog.setCancelable(false)
                    dialog.show()
                    dialog.window?.setBackgroundDrawable(null)
                }


            this.adDialog = adDialog
            PaperStorage.winnerAds += 1
            }
        }
        // The adapter starts with an empty list, and the same expression sets a vertical
        // LinearLayoutManager on the returned view.
        rvWinner.bind(emptyList(), R.layout.layout_item_top_player) { item: UserProfileInfoVO, index: Int ->
                    imv_top_player.loadImage(getFacebookPhotoUrl(item.facebook))
                    tv_pf_name.text = item.player_name
                    tv_point_value.text = item.point.toString()
                    // Badge numbers are 1-based, so index 0 shows "1".
                    top_badge.text = (index+1).toString()
                    val dateServer = parseDate(item.updated_at)
                     val updateDate =  formatDate(dateServer)
                    tv_date.text = updateDate
                    // Indices 0, 1 and 2 get gold, silver and copper borders, and every later row
                    // gets white.
                    when (index) {
                        defaultIndex ->{
                            imv_top_player.borderColor = resources.getColor(R.color.gold)
                            }
                        1 -> imv_top_player.borderColor = resources.getColor(R.color.silver)
                        2 -> imv_top_player.borderColor = resources.getColor(R.color.copper)
                        else -> imv_top_player.borderColor = resources.getColor(R.color.White)
                    }
                    val position = index
                    // The label shows only for positions 0 through pageCount - 1. With pageCount
                    // 3, rows 0–2 show it and row 3 hides it; with pageCount 0, no row shows it.
                    val valid = position >= 0 && position <= (viewModel.pageCount - 1)
                    if (!valid) {
                        tv_top_player.visibility = View.GONE
                    } else {
                        tv_top_player.visibility = View.VISIBLE
                    }
        }.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvWinner.addOnScrollListener(EndlessScrollListener(this@WinnerListActivity))

        tbWBack.setOnClickListener(WinnerListNextListener(this))
    }


    /**
     * Ads are released before super.onDestroy; each call is skipped when its ad is null.
     */
    override fun onDestroy() {

        nativeAd?.destroy()
        adView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The banner pauses and resumes with the activity and is null when the banner flag was
        // off.
        adView?.pause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

}
