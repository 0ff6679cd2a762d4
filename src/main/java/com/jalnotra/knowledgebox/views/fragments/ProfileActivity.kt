/*
 * Shows the stored user's profile (photo, name, points, diamonds and a rank passed in the
 * launching intent), an optional banner ad and a paged list of history entries. onCreate fills the
 * header from PaperStorage, sets up the banner, binds an initially empty RecyclerView, then asks
 * HistoryViewModel for the first page and hands its state and history LiveData to observer objects
 * built with this activity. The activity also registers itself as the OnLoadMoreListener of an
 * EndlessScrollListener on the list, so later pages are requested through onLoadMore.
 */
package com.jalnotra.knowledgebox.views.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.models.vos.HistoryVO
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

import app.data.EndlessScrollListener
import app.data.PaperStorage.INSTANCE as PaperStorage
import app.data.bind
import app.data.loadCircleImage
import app.data.getFacebookPhotoUrl
import app.memory.HistoryViewModel
import app.onboarding.BannerAdListener
import app.onboarding.ProfileBackClickListener
import app.onboarding.ProfileHistoryObserver
import app.onboarding.ProfileStateObserver

import de.hdodenhof.circleimageview.CircleImageView

import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileActivity: AppCompatActivity(), EndlessScrollListener.OnLoadMoreListener {

    /**
     * Created only when the first ads entry is active, so it stays null when the banner is hidden.
     */
    var adView: AdView? = null
    var rank: Int = 0

    /**
     * Obtained through Koin's viewModel delegate, so it is tied to this activity's ViewModelStore.
     */
    val viewModel: HistoryViewModel by viewModel()
    /**
     * These lazy lookups run on first access, so none of them may be read before setContentView.
     */
    private val imvProfile: CircleImageView by lazy { findViewById<CircleImageView>(R.id.imvProfile) }
    private val tv_pf_name: TextView by lazy { findViewById<TextView>(R.id.tv_pf_name) }
    private val tv_point_value: TextView by lazy { findViewById<TextView>(R.id.tv_point_value) }
    private val tv_diamond: TextView by lazy { findViewById<TextView>(R.id.tv_diamond) }
    private val tv_rank_value: TextView by lazy { findViewById<TextView>(R.id.tv_rank_value) }
    private val linear_player_banner: LinearLayout by lazy { findViewById<LinearLayout>(R.id.linear_player_banner) }
    private val rvHistory: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rvHistory) }
    private val tbPfBack: ImageView by lazy { findViewById<ImageView>(R.id.tbPfBack) }
    /**
     * Look up ids inside a given view rather than the activity; the row lambda below uses them on
     * each history row.
     */
    private val View.tv_point get() = findViewById<TextView>(R.id.tv_point)
    private val View.tv_diamond get() = findViewById<TextView>(R.id.tv_diamond)
    private val View.tv_date get() = findViewById<TextView>(R.id.tv_date)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        // A missing extra gives 0, which falls outside 1..500 and is shown as "Over 500".
        rank = intent.getIntExtra("rank", 0)

        val userInfo = PaperStorage.userProfile
        val rank = rank

        imvProfile.loadCircleImage(getFacebookPhotoUrl(userInfo.facebook))

        tv_pf_name.setText(userInfo.player_name)

        tv_point_value.setText("${userInfo.point}")

        tv_diamond.setText("${userInfo.diamond}")

        // A rank of 42 is shown as "42", while 501 or 0 shows "Over 500".
        if(rank in 1..500)
            tv_rank_value.setText("${rank}")
        else tv_rank_value.setText("Over 500")

        MobileAds.initialize(this)

        // Only the first ads entry is read, so adsList must hold at least one item or this index
        // throws.
        if (PaperStorage.adsList[0].active == 1) {
            linear_player_banner.visibility = View.VISIBLE
            adView = AdView(this)
            adView!!.adSize = AdSize.BANNER
            adView?.adUnitId = PaperStorage.adsList[0].unit_id
            linear_player_banner.addView(adView)
            adView?.adListener = BannerAdListener()
            val adRequest = AdRequest.Builder().build()
            // Start loading the ad in the bg.
            adView?.loadAd(adRequest)
        } else {
            linear_player_banner.visibility = View.GONE
        }

        // The list starts empty; the lambda fills one row's views from a HistoryVO each time a row
        // is bound.
        rvHistory.bind<HistoryVO>(
            listOf(),
            R.layout.layout_item_history,
        ) { data, _ ->
            tv_point.text = data.point.toString()
            tv_diamond.text = data.diamond.toString()
            tv_date.text = data.date.toString()
        }
            .setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))

        // Asks for the first page before the observers below are attached.
        viewModel.fetchHistory(viewModel.pageNumber)

        viewModel.state.observe(this, ProfileStateObserver(this))
        viewModel.history.observe(this, ProfileHistoryObserver(this))

        tbPfBack.setOnClickListener(ProfileBackClickListener(this))
        rvHistory.addOnScrollListener(EndlessScrollListener(this))
    }

    override fun onLoadMore() {
        // Fetches again only while fewer items are held than pageNumber, passing the current
        // count; with pageNumber 20 and 10 items held, this calls fetchHistory(10).
        if(viewModel.historyItems.size < viewModel.pageNumber) {
            viewModel.fetchHistory(viewModel.historyItems.size)
        } else {
            Toast.makeText(this, "No more history", Toast.LENGTH_SHORT).show()
        }
    }
}
