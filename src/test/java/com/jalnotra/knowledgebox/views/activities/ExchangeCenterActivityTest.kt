/*
 * Drives ExchangeCenterActivity against a local GameServer whose player 1 holds 600 diamonds, both
 * on the server and in the stored profile. The tests exchange the first listed reward and fail the
 * list fetch with the server stopped. They also call ExchangeClickListener directly for the
 * refusal and discount cases.
 */
package com.jalnotra.knowledgebox.views.activities

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.LoadingDialogHolder
import app.data.PaperStorage
import app.game.result.RewardResult
import app.ui.listeners.ExchangeClickListener
import com.jalnotra.knowledgebox.ListsTestKit.count
import com.jalnotra.knowledgebox.ListsTestKit.grant
import com.jalnotra.knowledgebox.ListsTestKit.player
import com.jalnotra.knowledgebox.ListsTestKit.startServer
import com.jalnotra.knowledgebox.ListsTestKit.waitUntil
import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.models.vos.RedeemItemVO
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO
import com.jalnotra.knowledgebox.views.fragments.TransactionActivity
import gameserver.GameServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExchangeCenterActivityTest {
    private lateinit var server: GameServer
    private lateinit var activity: ExchangeCenterActivity
    private lateinit var rewards: RecyclerView

    @Before
    fun setUp() {
        server = startServer(1)
        // The grant is 600 diamonds and 0 points; the exchange later draws from it.
        grant(server, 1, 0, 600)
        // The stored profile gets the same 600 diamonds, so the screen and the server agree.
        PaperStorage.INSTANCE.setUserProfile(UserProfileInfoVO(player_name = "Player 1", diamond = 600, player_id = 1))
        activity = Robolectric.buildActivity(ExchangeCenterActivity::class.java).setup().get()
        rewards = activity.findViewById(R.id.rvExchange)
        // The server lists three rewards; setup waits until the adapter holds all of them.
        waitUntil("rewards") { count(rewards) == 3 }
    }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    @Test
    fun aPlayerWithEnoughDiamondsExchangesARewardAndSeesTheRequest() {
        // An adapter count of 3 does not mean row 0 has a view holder yet, so that is waited for
        // separately.
        waitUntil("row") { rewards.findViewHolderForAdapterPosition(0) != null }
        rewards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.card_operator).performClick()
        assertEquals("500 Diamonds", dialogText(R.id.tv_diamond_amount))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnExchange).performClick()

        waitUntil("transactions screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(TransactionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // 600 − 500 leaves 100 diamonds on the server.
        assertEquals(100, player(server).getInt("diamond"))
    }

    @Test
    fun aListThatCannotBeFetchedSaysSoAndLeavesNoLoadingDialog() {
        // Stopping the server makes this second screen's list fetch fail.
        server.stop()
        val screen = Robolectric.buildActivity(ExchangeCenterActivity::class.java).setup().get()
        waitUntil("the failure") { screen.viewModel.state.value is RewardResult.ItemListFailure }
        assertEquals("Cannot fetch data!!", ShadowToast.getTextOfLatestToast())
        assertNull(LoadingDialogHolder.dialog)
    }

    @Test
    fun tooFewDiamondsOrNoStockRefuseTheExchange() {
        // A detached View takes the place of the clicked card, so that its enabled state can be
        // checked.
        val view = View(activity)
        PaperStorage.INSTANCE.setUserProfile(UserProfileInfoVO(diamond = 100, player_id = 1))
        ExchangeClickListener(RedeemItemVO(diamond = 500, stock = 3), activity).onClick(view)
        assertEquals("Not enough diamonds", dialogText(R.id.tv_daily_title))
        // Refusing for too few diamonds also disables the clicked view.
        assertEquals(false, view.isEnabled)

        // The player still has 100 diamonds, yet the stock message shows, so zero stock is
        // reported ahead of the diamond shortfall.
        ExchangeClickListener(RedeemItemVO(diamond = 500, stock = 0), activity).onClick(view)
        assertEquals("Today, Diamonds exchange program limit reached", dialogText(R.id.tv_daily_title))

        // At the discounted price of 80, the player's 100 diamonds suffice, so the exchange dialog
        // opens showing 80 rather than 500.
        ExchangeClickListener(RedeemItemVO(diamond = 500, stock = 3, discount_diamond = 80, discount_percent = 20), activity).onClick(view)
        assertEquals("80 Diamonds", dialogText(R.id.tv_diamond_amount))
    }
}
