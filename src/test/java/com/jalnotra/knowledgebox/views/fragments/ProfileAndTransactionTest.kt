/*
 * Robolectric tests for TransactionActivity's list of reward requests and its cancel flow, for
 * ProfileActivity's player details and paged point history, and for the loading dialog kept in
 * LoadingDialogHolder. openWithAPendingRequest seeds the server with player 1 and one reward
 * request, so the screen opens on a single pending row, transaction 1. cancelFirstRow taps that
 * row's Cancel and then confirms with btnExit in the dialog it opens.
 */
package com.jalnotra.knowledgebox.views.fragments

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnotra.knowledgebox.ListsTestKit.call
import com.jalnotra.knowledgebox.ListsTestKit.count
import com.jalnotra.knowledgebox.ListsTestKit.grant
import com.jalnotra.knowledgebox.ListsTestKit.scrollToEnd
import com.jalnotra.knowledgebox.ListsTestKit.startServer
import com.jalnotra.knowledgebox.ListsTestKit.waitUntil
import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO
import app.data.LoadingDialogHolder
import app.data.PaperStorage
import app.game.result.TransactionHistoryResult
import app.onboarding.TransactionStateObserver
import gameserver.GameServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileAndTransactionTest {
    /**
     * lateinit, so a test that never assigns it makes tearDown throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var server: GameServer

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    private fun rowText(list: RecyclerView, index: Int, id: Int): TextView {
        // No scrolling here: it only waits for a row that is already laid out, which is enough
        // because the tests read row 0 only.
        waitUntil("row $index") { list.findViewHolderForAdapterPosition(index) != null }
        return list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById(id)
    }

    /** The transactions screen with player 1's one pending request (transaction 1) listed. */
    private fun openWithAPendingRequest(): Pair<TransactionActivity, RecyclerView> {
        server = startServer(1)
        // Player 1 gets 0 points and 600 as the fourth argument; the request for mpt1000 then
        // shows as 500 Diamonds on its row.
        grant(server, 1, 0, 600)
        call(server, "api/exchange/request/reward", "player_id=1&reward_id=mpt1000")
        val activity = Robolectric.buildActivity(TransactionActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvTransactionHistory)
        waitUntil("request") { count(list) == 1 }
        return activity to list
    }

    /** Taps the first row's Cancel and confirms it in the dialog. */
    private fun cancelFirstRow(list: RecyclerView) {
        rowText(list, 0, R.id.btnCancel).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnExit).performClick()
    }

    @Test
    fun aPendingRequestIsCancelledAfterConfirmAndTheListShowsItCancelled() {
        val (_, list) = openWithAPendingRequest()
        assertEquals("pending", rowText(list, 0, R.id.tv_status).text.toString())
        assertEquals("500 Diamonds", rowText(list, 0, R.id.tv_process_status).text.toString())
        assertEquals(View.VISIBLE, rowText(list, 0, R.id.btnCancel).visibility)

        cancelFirstRow(list)
        waitUntil("cancelled") { ShadowToast.getTextOfLatestToast() == "Successfully cancel" }
        // The cancelled request stays in the list after the reload, so the count remains 1 while
        // the status turns from pending to cancel and its Cancel button is hidden.
        waitUntil("reloaded") { count(list) == 1 && rowText(list, 0, R.id.tv_status).text.toString() == "cancel" }
        assertEquals(View.GONE, rowText(list, 0, R.id.btnCancel).visibility)
    }

    @Test
    fun theProfileShowsThePlayerAndPagesThePointHistoryToTheEnd() {
        server = startServer(1)
        // Fifteen grants of 1 to 15 points; row 0 showing 15 means the last grant is listed first.
        for (i in 1..15) grant(server, 1, i)
        PaperStorage.INSTANCE.setUserProfile(UserProfileInfoVO(player_name = "Player 1", diamond = 7, player_id = 1))
        // The rank comes from this intent extra, not from the server: 3 goes in and "3" is shown;
        // the diamond count comes from the stored profile.
        val intent = Intent().putExtra("rank", 3)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        assertEquals("Player 1", activity.findViewById<TextView>(R.id.tv_pf_name).text.toString())
        assertEquals("3", activity.findViewById<TextView>(R.id.tv_rank_value).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.rvHistory)
        waitUntil("first page") { count(list) == GameServer.PAGE }
        assertEquals("15", rowText(list, 0, R.id.tv_point).text.toString())
        assertEquals("7", activity.findViewById<TextView>(R.id.tv_diamond).text.toString())

        scrollToEnd(list)
        waitUntil("second page") { count(list) == 15 }
        // Called once all 15 entries are in, so the screen answers with the end-of-history toast
        // instead of another page.
        activity.onLoadMore()
        assertEquals("No more history", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCancelTheServerRefusesClosesTheLoadingDialogAndKeepsTheList() {
        val (activity, list) = openWithAPendingRequest()
        call(server, "api/exchange/transaction/cancel", "transaction_id=1")   // cancelled elsewhere first

        cancelFirstRow(list)
        // The app's own cancel is refused because the transaction is already cancelled, yet that
        // answer still arrives as CancelRewardSuccess, which is the state this waits for before
        // checking that the dialog was released and the row kept.
        waitUntil("the refusal") { activity.viewModel.uiState.value is TransactionHistoryResult.CancelRewardSuccess }
        assertNull(LoadingDialogHolder.dialog)
        assertEquals(1, count(list))
    }

    @Test
    fun aScreenDestroyedWhileLoadingLetsGoOfTheSharedLoadingDialog() {
        server = startServer(1)
        val screen = Robolectric.buildActivity(TransactionActivity::class.java).setup()
        waitUntil("the first load") { screen.get().viewModel.uiState.value is TransactionHistoryResult.Success }
        // Feeding Idle to a TransactionStateObserver by hand makes it show the shared loading
        // dialog, which the holder then keeps.
        TransactionStateObserver(screen.get()).onChanged(TransactionHistoryResult.Idle.INSTANCE)
        val dialog = LoadingDialogHolder.dialog!!
        assertEquals(true, dialog.isShowing)

        // Pausing, stopping and destroying the screen while that dialog is showing must both
        // dismiss it and clear the holder.
        screen.pause().stop().destroy()
        assertNull(LoadingDialogHolder.dialog)   // the next screen builds its own
        assertFalse(dialog.isShowing)
    }
}
