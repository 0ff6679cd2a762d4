/*
 * Plays the memory card game screen under Robolectric with frames paused, so time moves only
 * through idle, which steps the main looper 100 ms at a time. setUp starts a one-player server and
 * stores player id 1 in PaperStorage. tearDown stops Koin, stops the server and destroys the
 * activity that the test built. Every test must enter through startBoard, which opens the screen
 * with DAILY_PLAYS plays, waits out both previews and returns the live board. Cards are paired by
 * reading the private card field of each item's flip listener through reflection, and tap clicks
 * only a card back that a player could see and press.
 */
package com.jalnotra.knowledgebox.views.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.data.PaperStorage
import app.game.result.MemoryGameResult
import app.ui.listeners.CardFlipClickListener
import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.ListsTestKit.player
import com.jalnotra.knowledgebox.ListsTestKit.serve
import com.jalnotra.knowledgebox.ListsTestKit.waitFor
import com.jalnotra.knowledgebox.models.vos.PictureGameVO
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO
import com.squareup.picasso.PicassoProvider
import gameserver.GameServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MemoryGameActivityTest {
    private lateinit var server: GameServer
    /**
     * lateinit and destroyed in tearDown, so a test that never calls startBoard fails there with
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller: ActivityController<MemoryGameActivity>

    @Before
    fun setUp() {
        // frames come only as the clock moves, or the timers' animations would run the clock on their own
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        server = serve(count = 1) { "Player One" }
        PaperStorage.INSTANCE.setUserProfile(UserProfileInfoVO(player_id = 1))
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        controller.pause().stop().destroy()
    }

    @Test
    fun aPlaySpendsOneCountScoresPairsLevelsUpAndEndsWithThePointsOnTheResultScreen() {
        val activity = startBoard()
        assertEquals(4, cards(activity).size)

        // the first board holds two pairs; a pair scores 7, the cleared board deals the 6 cards of level 2
        val (first, second) = cards(activity).groupBy { cardOf(it).id }.values.toList()
        tap(first[0]); tap(first[1])
        // Each pair adds 7 points, giving 7 and then 14, and clearing the board raises the level.
        assertEquals("7 Points", text(activity, R.id.point))
        tap(second[0]); tap(second[1])
        assertEquals("14 Points", text(activity, R.id.point))
        assertEquals("Level 2", text(activity, R.id.tv_level))
        // The level-2 board of 6 cards is dealt within 4 seconds of the last match.
        idle(Duration.ofSeconds(4))
        assertEquals(6, cards(activity).size)

        // back asks before leaving
        activity.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        assertEquals("Exit Game", exit.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // Closing the exit dialog keeps the game running, so the game timer can still run out
        // below.
        exit.findViewById<View>(R.id.btnClose)!!.performClick()

        // time up: the board's points go to the server and the result screen gets them
        idle(Duration.ofSeconds(90))
        val result = waitForDialog(R.id.tv_information)
        assertEquals("Time Up!", result.findViewById<TextView>(R.id.tv_information)!!.text.toString())
        assertEquals(14, player(server).getInt("point"))
        // gone_count shows the single play that was spent when the screen opened.
        assertEquals(GameServer.DAILY_PLAYS - 1, player(server).getInt("gone_count"))
        result.findViewById<View>(R.id.btnLogin)!!.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CongratulationsActivity::class.java.name, next.component!!.className)
        assertEquals(14, next.getIntExtra("points", -1))
    }

    @Test
    fun aMismatchCostsALifeAndTurnsBackAndTheLastLifeEndsTheGame() {
        val activity = startBoard()
        val byId = cards(activity).groupBy { cardOf(it).id }.values.toList()
        // One card from each of two pairs is a mismatch: lives go from 10 to 9 and the points stay
        // at 0.
        tap(byId[0][0]); tap(byId[1][0])
        assertEquals("9 life", text(activity, R.id.tv_life))
        assertEquals("0 Points", text(activity, R.id.point))
        // After 2 seconds the second card is face down again, so it can be tapped once more.
        idle(Duration.ofSeconds(2))
        assertTrue(byId[1][0].findViewById<View>(R.id.img_back).isShown)

        // the first card stays up, so each further tap of the other card is one more mismatch
        repeat(9) { tap(byId[1][0]); idle(Duration.ofSeconds(2)) }
        assertEquals("0 life", text(activity, R.id.tv_life))
        // below zero lives the game is over: the board goes, the points are sent, "Game Over" shows
        tap(byId[1][0])
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rvMemoryGame).visibility)
        assertFalse(activity.viewModel.enabled)
        val result = waitForDialog(R.id.tv_information)
        assertEquals("Game Over", result.findViewById<TextView>(R.id.tv_information)!!.text.toString())
    }

    @Test
    fun aPointsUpdateThatFailsSaysSo() {
        val activity = startBoard()
        // Setting the failure state directly shows the toast without a server round trip.
        activity.viewModel.uiState.value = MemoryGameResult.GamePointsUpdateFailure("timeout")
        assertEquals("Failed", ShadowToast.getTextOfLatestToast())
    }

    /** Starts the screen with a play, waits for the 7 s preview, presses Start and waits out the 3 s card preview. */
    private fun startBoard(): MemoryGameActivity {
        val intent = Intent(Intent.ACTION_MAIN).setClassName("com.jalnotra.knowledgebox", MemoryGameActivity::class.java.name)
            .putExtra("playtime", GameServer.DAILY_PLAYS)
        controller = Robolectric.buildActivity(MemoryGameActivity::class.java, intent).setup()
        val preview = waitForDialog(R.id.btnStart)
        // 8 seconds covers the 7-second preview before Start is pressed.
        idle(Duration.ofSeconds(8))
        preview.findViewById<View>(R.id.btnStart)!!.performClick()
        assertFalse(preview.isShowing)
        idle(Duration.ofSeconds(4))
        return controller.get()
    }

    private fun cards(activity: MemoryGameActivity): List<View> {
        val board = activity.findViewById<RecyclerView>(R.id.rvMemoryGame)
        // Reads only the child views the RecyclerView has attached, which the tests take to be the
        // whole board of 4 or 6 cards.
        return (0 until board.childCount).map { board.getChildAt(it) }
    }

    /** The card a board item was bound to, as its tap handler holds it. */
    private fun cardOf(item: View): PictureGameVO {
        val listener = shadowOf(item.findViewById<ImageView>(R.id.img_back)).onClickListener as CardFlipClickListener
        // Depends on a declared field named "card" in CardFlipClickListener; if that field is
        // renamed, getDeclaredField throws NoSuchFieldException.
        return CardFlipClickListener::class.java.getDeclaredField("card").apply { isAccessible = true }.get(listener) as PictureGameVO
    }

    /** A tap as a player can make it: on the visible, enabled back of a card. */
    private fun tap(item: View) {
        val back = item.findViewById<View>(R.id.img_back)
        // The test fails here if the back is hidden or disabled, for example while a flip is still
        // running or after the game has ended.
        assertTrue(back.isShown && back.isEnabled)
        back.performClick()
        // 300 ms lets the flip finish before the next tap.
        idle(Duration.ofMillis(300))
    }

    private fun text(activity: MemoryGameActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Lets [duration] pass in steps of 100 ms, so the frames of each step draw. */
    private fun idle(duration: Duration) = repeat((duration.toMillis() / 100).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /** The showing dialog that holds the view (server answers come from other threads). */
    private fun waitForDialog(viewId: Int): AlertDialog = waitFor {
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it.findViewById<View>(viewId) != null }
    }
}
