/*
 * Robolectric tests for the two paged ranking screens, TopPlayerActivity and WinnerListActivity,
 * and for the native ad shown on leaving the scoreboard. Each test fills a GameServer through
 * players, which makes player i worth 10 × i points, so the order is known in advance: with 15
 * players, Player 15 leads with 150 and Player 1 comes last. row reads one bound row of a list.
 * tearDown stops the server if one was started, then stops Koin.
 */
package com.jalnotra.knowledgebox.views.activities

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.data.PaperStorage
import com.jalnotra.knowledgebox.ListsTestKit.count
import com.jalnotra.knowledgebox.ListsTestKit.grant
import com.jalnotra.knowledgebox.ListsTestKit.scrollToEnd
import com.jalnotra.knowledgebox.ListsTestKit.startServer
import com.jalnotra.knowledgebox.ListsTestKit.waitUntil
import com.jalnotra.knowledgebox.R
import gameserver.GameServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TopPlayerActivityTest {
    /**
     * Nullable because only players starts a server; if a test fails before that, this stays null
     * and tearDown skips it.
     */
    private var server: GameServer? = null

    @After
    fun tearDown() {
        server?.stop()
        stopKoin()
    }

    /** Players 1..n with player i holding 10 * i points. */
    private fun players(n: Int, vararg activeAds: Int) {
        server = startServer(n, *activeAds).also { s -> for (id in 1..n) grant(s, id, 10 * id) }
    }

    private fun row(list: RecyclerView, index: Int, id: Int): String {
        // A RecyclerView binds holders only for laid-out positions, so an index off screen has no
        // holder, and findViewHolderForAdapterPosition gives null, until it is scrolled to.
        list.scrollToPosition(index)
        waitUntil("row $index") { list.findViewHolderForAdapterPosition(index) != null }
        return list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    @Test
    fun theScoreboardShowsTheFirstPageInScoreOrderAndTheNextPageAtTheEnd() {
        players(15)
        val activity = Robolectric.buildActivity(TopPlayerActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvTopPlayer)
        waitUntil("first page") { count(list) == GameServer.PAGE }
        assertEquals("Player 15", row(list, 0, R.id.tv_pf_name))
        assertEquals("150", row(list, 0, R.id.tv_point_value))
        // top_badge is the rank counted from 1, so row 0 reads 1 and row 14 reads 15.
        assertEquals("1", row(list, 0, R.id.top_badge))

        scrollToEnd(list)
        waitUntil("second page") { count(list) == 15 }
        assertEquals("Player 1", row(list, 14, R.id.tv_pf_name))
        assertEquals("15", row(list, 14, R.id.top_badge))
    }

    @Test
    fun theEndOfAWholeListAsksForNoMore() {
        players(4)
        val activity = Robolectric.buildActivity(TopPlayerActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvTopPlayer)
        waitUntil("players") { count(list) == 4 }
        // Called directly once all four rows are in; the toast and the unchanged size of 4 show
        // that no further page is asked for.
        activity.onLoadMore()
        assertEquals("Only Show Top 500 Players", ShadowToast.getTextOfLatestToast())
        assertEquals(4, activity.viewModel.players.size)
    }

    @Test
    fun theWinnerListGrowsPageByPageToEveryWinnerAndCopesWithNone() {
        players(23)
        val activity = Robolectric.buildActivity(WinnerListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvWinner)
        waitUntil("first page") { count(list) == GameServer.PAGE }
        assertEquals("Player 23", row(list, 0, R.id.tv_pf_name))
        scrollToEnd(list)
        // Each scroll to the end adds one page, so the count goes to 20 and then to 23, the last,
        // partial page.
        waitUntil("second page") { count(list) == 20 }
        scrollToEnd(list)
        waitUntil("last page") { count(list) == 23 }
        assertEquals("Player 1", row(list, 22, R.id.tv_pf_name))
        activity.onLoadMore()
        assertEquals("No more winner", ShadowToast.getTextOfLatestToast())

        // Set by hand, not through the server, to check that an empty answer empties the adapter.
        activity.viewModel.topPlayers.value = emptyList()
        assertEquals(0, count(list))
    }

    @Test
    fun backShowsTheLoadedNativeAdForThreeSecondsThenClosesToHome() {
        players(1, 3)
        // The stored ad counter starts at 0 here; it reads 2 once the screen has loaded and 1
        // after back shows the ad.
        PaperStorage.INSTANCE.setTopAds(0)
        val activity = Robolectric.buildActivity(TopPlayerActivity::class.java).setup().get()
        waitUntil("ad") { activity.viewModel.isLoading }
        assertEquals(2, PaperStorage.INSTANCE.topAdsCount)

        activity.onBackPressed()
        assertEquals(1, PaperStorage.INSTANCE.topAdsCount)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val close = dialog.findViewById<View>(R.id.imvClose)!!
        assertEquals(View.GONE, close.visibility)
        // The close icon starts hidden, so the dialog can be closed only after it turns visible.
        waitUntil("close icon") { close.visibility == View.VISIBLE }
        close.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(SuperActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
