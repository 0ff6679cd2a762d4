/*
 * Checks the lucky draw screen under Robolectric against a local server. setUp starts the server,
 * stores player 1 and creates the activity, and tearDown runs it down before stopping the server
 * and Koin. One test clicks for a gift and reads the prize text, the scratch card's state and the
 * server's player record, then stops the server to check the failure path. The other pushes
 * FreePresentResult values straight into the view model's state to check how the gift type and
 * reply status decide the text.
 */
package com.jalnotra.knowledgebox.views.activities

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.data.LoadingDialogHolder
import app.data.PaperStorage
import app.game.result.FreePresentResult
import app.response.FreePresentItemResponse
import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.ListsTestKit.FRAME
import com.jalnotra.knowledgebox.ListsTestKit.player
import com.jalnotra.knowledgebox.ListsTestKit.serve
import com.jalnotra.knowledgebox.ListsTestKit.waitFor
import com.jalnotra.knowledgebox.models.vos.FreePresentItemVO
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO
import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout
import gameserver.GameServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class LuckyDrawActivityTest {
    private lateinit var server: GameServer
    private lateinit var controller: ActivityController<LuckyDrawActivity>

    @Before
    fun setUp() {
        server = serve(count = 1) { "Player One" }
        PaperStorage.INSTANCE.setUserProfile(UserProfileInfoVO(player_id = 1))
        // Created here, so both tests start from an activity that has already been set up.
        controller = Robolectric.buildActivity(LuckyDrawActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        server.stop()
        stopKoin()
    }

    @Test
    fun aTapAsksForTheGiftAndTheCardRevealsWhatTheServerGave() {
        val activity = controller.get()
        val card = activity.findViewById<ScratchCardLayout>(R.id.scratchCard)
        // The card takes no scratching until a gift has arrived.
        assertEquals(false, scratchEnabled(card))

        activity.findViewById<View>(R.id.btnLuckyDraw).performClick()
        // The request runs off the main thread, so the test polls until the prize text is filled.
        waitFor(step = FRAME) { text(activity).takeIf { it.isNotEmpty() } }
        assertEquals("100 Points", text(activity))
        assertEquals(true, scratchEnabled(card))
        // The prize is credited to the player's record on the server.
        assertEquals(100, player(server).getInt("point"))

        // a request that fails leaves the card off and the screen usable
        server.stop()
        activity.findViewById<View>(R.id.btnLuckyDraw).performClick()
        // Waits for the Failure state. After it, the loading dialog must be closed, the card off
        // and the button usable again.
        waitFor(step = FRAME) { activity.viewModel.state.value as? FreePresentResult.Failure }
        assertEquals(null, LoadingDialogHolder.dialog)
        assertEquals(false, scratchEnabled(card))
        assertEquals(true, activity.findViewById<View>(R.id.btnLuckyDraw).isEnabled)
    }

    @Test
    fun theGiftsTypeDecidesThePrizeText() {
        val activity = controller.get()
        // Builds a reply with status "Success", text "Thank you", value 7 and the given type.
        fun gift(type: String) = FreePresentResult.Success(
            FreePresentItemResponse("Success", FreePresentItemVO("Thank you", 7, type), UserProfileInfoVO()))

        // The text depends only on the type: "point" gives "7 Points", "thank" gives the gift's
        // own text, and "diamond" gives "7 Diamonds".
        activity.viewModel.state.value = gift("point")
        assertEquals("7 Points", text(activity))
        activity.viewModel.state.value = gift("thank")
        assertEquals("Thank you", text(activity))
        activity.viewModel.state.value = gift("diamond")
        assertEquals("7 Diamonds", text(activity))

        // a reply with any other status closes the loading dialog and leaves the card off
        activity.viewModel.state.value = FreePresentResult.Idle.INSTANCE
        activity.viewModel.state.value = FreePresentResult.Success(
            FreePresentItemResponse("Fail", FreePresentItemVO("Thank you", 7, "point"), UserProfileInfoVO()))
        assertEquals(null, LoadingDialogHolder.dialog)
        assertEquals(false, scratchEnabled(activity.findViewById(R.id.scratchCard)))
    }

    private fun text(activity: LuckyDrawActivity) = activity.findViewById<TextView>(R.id.text).text.toString()

    /** Whether a touch on the card goes to scratching. */
    private fun scratchEnabled(card: ScratchCardLayout): Boolean =
        card.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
}
