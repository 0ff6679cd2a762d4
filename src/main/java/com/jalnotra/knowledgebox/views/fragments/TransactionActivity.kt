/*
 * Lists the user's reward transactions in a paged RecyclerView under an optional banner ad, with
 * each row showing its status and, depending on it, a copyable code or a cancel button. onCreate
 * sets up the banner from the first PaperStorage ads entry, binds the list with a row renderer
 * that switches on the transaction status, requests the first page from
 * TransactionHistoryViewModel and passes its uiState and transactions LiveData to observers built
 * with this activity. The activity is also the OnLoadMoreListener of the list's
 * EndlessScrollListener, so later pages go through onLoadMore.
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
import com.jalnotra.knowledgebox.models.vos.TransactionHistoryVO
import com.jalnotra.knowledgebox.viewmodels.TransactionHistoryViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

import app.data.EndlessScrollListener
import app.data.PaperStorage.INSTANCE as PaperStorage
import app.data.bind
import app.data.formatDate
import app.data.loadImage
import app.data.parseDate
import app.onboarding.CancelRewardClickListener
import app.onboarding.CopyCodeListener
import app.onboarding.InterstitialAdListener
import app.onboarding.TransactionBackClickListener
import app.onboarding.TransactionListObserver
import app.onboarding.TransactionStateObserver

import app.network.RetrofitProvider

import org.koin.androidx.viewmodel.ext.android.viewModel

class TransactionActivity : AppCompatActivity(), EndlessScrollListener.OnLoadMoreListener {

    var adView: AdView?= null
    @JvmField
    var emptyView: View? = null

    val viewModel: TransactionHistoryViewModel by viewModel()
    /**
     * Resolved lazily on first access, so these must not be read before setContentView.
     */
    private val linear_transaction_banner: LinearLayout by lazy { findViewById<LinearLayout>(R.id.linear_transaction_banner) }
    private val rvTransactionHistory: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rvTransactionHistory) }
    private val tbPfBack: ImageView by lazy { findViewById<ImageView>(R.id.tbPfBack) }
    /**
     * Look up ids inside the row view passed to the binder lambda, not in the activity layout.
     */
    private val View.tv_date get() = findViewById<TextView>(R.id.tv_date)
    private val View.tv_reward_name get() = findViewById<TextView>(R.id.tv_reward_name)
    private val View.tv_status get() = findViewById<TextView>(R.id.tv_status)
    private val View.tv_process_status get() = findViewById<TextView>(R.id.tv_process_status)
    private val View.tv_code get() = findViewById<TextView>(R.id.tv_code)
    private val View.imv_copy get() = findViewById<ImageView>(R.id.imv_copy)
    private val View.imv_reward get() = findViewById<ImageView>(R.id.imv_reward)
    private val View.btnCancel get() = findViewById<View>(R.id.btnCancel)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction)

        MobileAds.initialize(this)

        // Only the first ads entry decides the banner, so adsList must not be empty.
        if (PaperStorage.adsList[0].active == 1) {
            linear_transaction_banner.visibility = View.VISIBLE
            adView = AdView(this)
            adView!!.adSize = AdSize.BANNER
            adView?.adUnitId = PaperStorage.adsList[0].unit_id
            linear_transaction_banner.addView(adView)
            adView?.adListener = InterstitialAdListener()
            val adRequest = AdRequest.Builder().build()
            // Start loading the ad in the bg.
            adView?.loadAd(adRequest)
        } else {
            linear_transaction_banner.visibility = View.GONE
        }

        // The list starts empty; the lambda fills one row from a TransactionHistoryVO each time a
        // row is bound.
        rvTransactionHistory.bind<TransactionHistoryVO>(
            listOf(),
            R.layout.layout_item_transaction_history,
        ) { data, _ ->
            tv_date.text = formatDate(parseDate(data.updated_at))
            tv_reward_name.text = data.reward.reward_name.toString()
            tv_status.text = data.status.toString()
            // A reward worth 50 diamonds reads "50 Diamonds".
            tv_process_status.text = data.reward.diamond.toString()+" Diamonds"
            tv_code.text = data.code
            // Every branch sets the visibility of the copy icon, code and cancel button, because
            // rows are reused and would otherwise keep the previous row's state.
            when (data.status) {
                "pending" -> {
                    tv_status.setTextColor(resources.getColor(R.color.yellow))
                    imv_copy.visibility = View.GONE
                    tv_code.visibility = View.GONE
                    btnCancel.visibility = View.VISIBLE
                    // The listener gets this row's data, so cancelling acts on that transaction.
                    btnCancel.setOnClickListener(CancelRewardClickListener(this@TransactionActivity, data))
                }
                "approve" -> {
                    // An approved transaction with is_paid 0 shows its code and copy icon; any
                    // other is_paid value is treated as paid.
                    if(data.is_paid == 0) {
                        tv_status.setTextColor(resources.getColor(R.color.green))
                        imv_copy.visibility = View.VISIBLE
                        tv_code.visibility = View.VISIBLE
                        btnCancel.visibility = View.GONE
                        imv_copy.setOnClickListener(CopyCodeListener(data, this@TransactionActivity))
                    } else {
                        // Replaces the "approve" text set above with "paid".
                        tv_status.setText("paid")
                        tv_status.setTextColor(resources.getColor(R.color.green))
                        imv_copy.visibility = View.GONE
                        tv_code.visibility = View.GONE
                        btnCancel.visibility = View.GONE
                    }
                }

                else -> {
                    // Any status other than "pending" or "approve" is shown in red with no code or
                    // cancel button.
                    tv_status.setTextColor(resources.getColor(R.color.red))
                    imv_copy.visibility = View.GONE
                    tv_code.visibility = View.GONE
                    btnCancel.visibility = View.GONE
                }
            }
            // The image URL joins the network base URL, "/images/" and the reward's photo name.
            imv_reward.loadImage("${RetrofitProvider.getBaseUrl()}/images/${data.reward.reward_photo}")
        }
            .setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))

        // Requests the first page before the observers below are attached.
        viewModel.fetchTransactionHistory(viewModel.pageStart)

        viewModel.uiState.observe(this, TransactionStateObserver(this))
        viewModel.transactions.observe(this, TransactionListObserver(this))

        tbPfBack.setOnClickListener(TransactionBackClickListener(this))
        rvTransactionHistory.addOnScrollListener(EndlessScrollListener(this))
    }

    override fun onLoadMore() {
        // Fetches again only while fewer cached transactions are held than pageStart, passing the
        // current count; with pageStart 20 and 15 held, this calls fetchTransactionHistory(15).
        if(viewModel.cachedTransactions.size < viewModel.pageStart) {
            viewModel.fetchTransactionHistory(viewModel.cachedTransactions.size)
        } else {
            Toast.makeText(this, "No more transaction history", Toast.LENGTH_SHORT).show()
        }
    }
}
