/*
 * Shows a three-column grid of redeemable reward items and a vertical list of recent global
 * transactions, each row filled by a lambda passed to bind that starts from an empty list.
 * onCreate asks the view model to fetch the reward items, then hands its state, redeemItems and
 * transactionHistory streams to observer classes that receive this activity. Tapping an item card
 * passes that item and the activity to ExchangeClickListener. The activity exposes
 * showExchangeDialog and showLimitDialog, which each inflate a layout, build an AlertDialog around
 * it and wire its buttons to listener classes.
 */
package com.jalnotra.knowledgebox.views.activities

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.models.vos.GlobalTransactionHistoryVO
import com.jalnotra.knowledgebox.models.vos.RedeemItemVO
import app.data.formatDate
import app.data.getFacebookPhotoUrl
import app.data.loadCircleImage
import app.data.loadImage
import app.data.parseDate
import app.data.bind
import app.memory.ExchangeCenterViewModel
import app.network.RetrofitProvider
import app.ui.listeners.BackPressClickListener
import app.ui.listeners.DialogDismissListener
import app.ui.listeners.ExchangeCenterClickListener
import app.ui.listeners.ExchangeClickListener
import app.ui.listeners.ExchangeDismissClickListener
import app.ui.listeners.ExchangeStateObserver
import app.ui.listeners.ExchangeTransactionsObserver
import app.ui.listeners.RedeemItemClickListener
import app.ui.listeners.TransactionListObserver
import me.myatminsoe.mdetect.MDetect
import me.myatminsoe.mdetect.MMTextView
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExchangeCenterActivity : AppCompatActivity() {
    companion object {
        /**
         * Discount threshold: an item counts as discounted only when discount_percent is strictly
         * greater than this, in both the grid rows and the exchange dialog.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Supplied by Koin's viewModel() delegate and resolved on first access.
     */
    val viewModel: ExchangeCenterViewModel by viewModel()
    /**
     * Each lazy lookup runs on first access, so it must come after setContentView in onCreate;
     * read earlier, findViewById would find nothing and the non-null property could not be set.
     */
    private val tv_recent_transaction: MMTextView by lazy { findViewById<MMTextView>(R.id.tv_recent_transaction) }
    private val tv_view_transaction: MMTextView by lazy { findViewById<MMTextView>(R.id.tv_view_transaction) }
    private val rvExchange: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rvExchange) }
    private val rvGT: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rvGT) }
    private val tbBack: ImageView by lazy { findViewById<ImageView>(R.id.tbBack) }
    /**
     * These View extensions search the given view each time they are read, with no caching, so
     * they work on both recycled row views and the inflated dialog views.
     */
    private val View.imv_operator get() = findViewById<ImageView>(R.id.imv_operator)
    private val View.tv_amount_name get() = findViewById<TextView>(R.id.tv_amount_name)
    private val View.tv_amount get() = findViewById<TextView>(R.id.tv_amount)
    private val View.tv_discount get() = findViewById<TextView>(R.id.tv_discount)
    private val View.tv_discount_percent get() = findViewById<TextView>(R.id.tv_discount_percent)
    private val View.card_operator get() = findViewById<View>(R.id.card_operator)
    private val View.imv_player get() = findViewById<ImageView>(R.id.imv_player)
    private val View.tv_name get() = findViewById<TextView>(R.id.tv_name)
    private val View.tv_prize_name get() = findViewById<TextView>(R.id.tv_prize_name)
    private val View.tv_date get() = findViewById<TextView>(R.id.tv_date)
    private val View.imv_bill get() = findViewById<ImageView>(R.id.imv_bill)
    private val View.tv_reward_name get() = findViewById<TextView>(R.id.tv_reward_name)
    private val View.tv_diamond_amount get() = findViewById<TextView>(R.id.tv_diamond_amount)
    private val View.tv_exchange_desc get() = findViewById<TextView>(R.id.tv_exchange_desc)
    private val View.tv_note_des get() = findViewById<TextView>(R.id.tv_note_des)
    private val View.btnCancell get() = findViewById<View>(R.id.btnCancell)
    private val View.btnExchange get() = findViewById<View>(R.id.btnExchange)
    private val View.tv_daily_title get() = findViewById<MMTextView>(R.id.tv_daily_title)
    private val View.tv_daily_desc get() = findViewById<MMTextView>(R.id.tv_daily_desc)
    private val View.btnOK get() = findViewById<TextView>(R.id.btnOK)
    /**
     * Each call to a show method replaces these with the newly inflated view, so they hold only
     * the most recent dialog's layout.
     */
    var exchangeDialogView: View? = null
    var limitDialogView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exchange_center)
        tv_recent_transaction.text = MDetect.getText("Recently Rewarded Players")
        tv_view_transaction.text = MDetect.getText("View Transaction")
        tv_view_transaction.setOnClickListener(ExchangeCenterClickListener(this))
        // The fetch is requested before the observers are attached.
        viewModel.fetchRewardItemList()
        viewModel.state.observe(this, ExchangeStateObserver(this))
        viewModel.redeemItems.observe(this, ExchangeTransactionsObserver(this))
        viewModel.transactionHistory.observe(this, TransactionListObserver(this))
        //Exchange Recycler View
        rvExchange.bind(
            emptyList<RedeemItemVO>(),
            R.layout.layout_item_exchange
        ) { item, _ ->
            this.imv_operator.loadImage(RetrofitProvider.getBaseUrl() + "/images/" + item.reward_photo)
            // Row binding for the reward grid; the lambda's receiver is the row view, so the
            // unqualified view lookups search that row.
            tv_amount_name.text = item.reward_name
            tv_amount.text = item.diamond.toString() + " " + "Diamonds"
            tv_discount.text = item.discount_diamond.toString()
            // Example: discount_percent 20, diamond 500 and discount_diamond 400 show "20%OFF", a
            // struck-through "500 Diamonds" and "400"; with discount_percent 0 only "500 Diamonds"
            // shows.
            if (item.discount_percent > DEFAULT_VALUE) {
                tv_discount_percent.text = item.discount_percent.toString() + "%" + "OFF"
                tv_amount.paintFlags =
                    tv_amount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                tv_discount.visibility = View.VISIBLE
                tv_discount_percent.visibility = View.VISIBLE
            } else {
                // Clearing the strike-through bit matters because RecyclerView reuses row views,
                // so a row that last showed a discounted item would keep the flag; and-ing with
                // the inverse leaves the other paint flags unchanged.
                tv_amount.paintFlags = tv_amount.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                tv_discount.visibility = View.GONE
                tv_discount_percent.visibility = View.GONE
            }
            // A new listener is attached on every bind, so a recycled card always carries the item
            // it currently shows.
            card_operator.setOnClickListener(ExchangeClickListener(item, this@ExchangeCenterActivity))
        }.setLayoutManager(GridLayoutManager(this, 3, RecyclerView.VERTICAL, false))
        rvGT.bind(
            emptyList<GlobalTransactionHistoryVO>(),
            R.layout.layout_item_global_transaction
        ) { item, _ ->
            imv_player.loadCircleImage(
                getFacebookPhotoUrl(
                    item.player.facebook
                )
            )
            tv_name.text = item.player.player_name
            tv_prize_name.text = item.reward.reward_name
            // updated_at is parsed and then reformatted for display.
            val date =
                formatDate(parseDate(item.updated_at))
            tv_date.text = date
        }.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        tbBack.setOnClickListener(BackPressClickListener(this))
    }

    /**
     * Builds a cancelable dialog, so it can be dismissed outside the button too; the OK button
     * closes it through ExchangeDismissClickListener.
     */
    fun showLimitDialog(title: String, desc: String, btn: String) {
        limitDialogView = layoutInflater.inflate(R.layout.layout_limit_dialog, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(limitDialogView)
        val dialog = builder.create()
        // A transparent window background lets the inflated layout supply the dialog's visible
        // shape.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(true)
        limitDialogView?.tv_daily_title?.text = MDetect.getText(title)
        limitDialogView?.tv_daily_desc?.text = MDetect.getText(desc)
        // Title and description go through MDetect.getText, while the button label is set exactly as passed.
        limitDialogView?.btnOK?.text = btn
        limitDialogView?.btnOK?.setOnClickListener(ExchangeDismissClickListener(dialog))
        // The isFinishing check avoids opening a dialog window on an activity that is already
        // closing.
        if (!isFinishing) dialog.show()
    }

    fun showExchangeDialog(reward: RedeemItemVO) {
        exchangeDialogView = layoutInflater.inflate(R.layout.layout_exchange_dialog, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(exchangeDialogView)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Not cancelable, so the dialog closes only through its cancel or exchange buttons.
        dialog.setCancelable(false)
        exchangeDialogView?.imv_bill?.loadImage(RetrofitProvider.getBaseUrl() + "/images/" + reward.reward_photo)
        exchangeDialogView?.tv_reward_name?.text = reward.reward_name.toString()
        // Shows the price actually charged, using the same rule as the grid: discount_diamond when
        // discounted, otherwise diamond.
        exchangeDialogView?.tv_diamond_amount?.text =
            if (reward.discount_percent > DEFAULT_VALUE) reward.discount_diamond.toString() + " " + "Diamonds" else reward.diamond.toString() + " " + "Diamonds"
        exchangeDialogView?.tv_exchange_desc?.text =
            "Are you sure to make Exchange Request " + reward.reward_name + "?"
        exchangeDialogView?.tv_note_des?.text =
            MDetect.getText("Once the KB Admin has been notified\nto exchange the diamonds for cash, the diamonds will be reduced only \nif the Admin accepts them.")
        exchangeDialogView?.btnCancell?.setOnClickListener(DialogDismissListener(dialog))
        // The exchange button's listener receives the dialog, this activity and the chosen reward.
        exchangeDialogView?.btnExchange?.setOnClickListener(
            RedeemItemClickListener(
                dialog,
                this,
                reward
            )
        )
        if (!isFinishing) dialog.show()
    }
}
