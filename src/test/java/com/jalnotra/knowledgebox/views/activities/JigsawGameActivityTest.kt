/*
 * Plays the jigsaw screen under Robolectric against a local server. setUp sets up Picasso's
 * content provider, starts the server, stores player 1 and puts a blank 300 by 300 bitmap into the
 * static puzzleBitmap before any start. start() launches with a hint file name and playtime
 * DAILY_PLAYS, then waits until the countdown timer exists. The win test solves the shuffled board
 * with a breadth-first search and replays each move as a swipe on the tile. It then checks the
 * result dialog, the server's player record and the next intent, while the other tests idle the
 * clock past the timer.
 */
package com.jalnotra.knowledgebox.views.activities

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.data.PaperStorage
import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.ListsTestKit.player
import com.jalnotra.knowledgebox.ListsTestKit.serve
import com.jalnotra.knowledgebox.ListsTestKit.waitFor
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO
import com.squareup.picasso.PicassoProvider
import gameserver.GameServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class JigsawGameActivityTest {
    private lateinit var server: GameServer
    private lateinit var controller: ActivityController<JigsawGameActivity>

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        server = serve(count = 1) { "Player One" }
        PaperStorage.INSTANCE.setUserProfile(UserProfileInfoVO(player_id = 1))
        JigsawGameActivity.puzzleBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        controller.pause().stop().destroy()
    }

    @Test
    fun swipingTheShuffledBoardIntoOrderWinsThePrize() {
        val activity = start()
        // puzzleState lists the nine cells, and the value 8 marks the blank, as solve's indexOf(8)
        // assumes.
        val moves = solve(activity.viewModel.puzzle.puzzleState)
        for (cell in moves) swipeTowardTheBlank(activity, cell)
        idle()
        // Every swipe counts as one move, so the counter equals the length of the solution.
        assertEquals("Move - ${moves.size}", text(activity, R.id.moveCounter))
        assertEquals("Prize Points - 100", text(activity, R.id.points))

        val result = waitForDialog()
        assertEquals("Congratulation", result.findViewById<TextView>(R.id.tv_info)!!.text.toString())
        // player(server) reads the server's record. The prize is credited there and one jigsaw
        // play is taken off DAILY_PLAYS.
        assertEquals(100, player(server).getInt("point"))
        assertEquals(GameServer.DAILY_PLAYS - 1, player(server).getInt("gtwo_count"))
        result.findViewById<View>(R.id.btnContinue)!!.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CongratulationsActivity::class.java.name, next.component!!.className)
        assertEquals(100, next.getIntExtra("points", -1))
    }

    @Test
    fun whenTheTimeRunsOutThereAreNoPointsAndTryAgain() {
        val activity = start()
        // Back shows the Exit Game dialog. btnClose dismisses it and the game carries on, so the
        // timer can still run out.
        activity.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        assertEquals("Exit Game", exit.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        exit.findViewById<View>(R.id.btnClose)!!.performClick()

        // Idling 181 seconds of main-looper time runs the countdown out with the board unsolved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181))
        val result = waitForDialog()
        assertEquals("Try Again", result.findViewById<TextView>(R.id.tv_info)!!.text.toString())
        assertEquals(0, player(server).getInt("point"))
        result.findViewById<View>(R.id.btnContinue)!!.performClick()
        assertEquals(0, shadowOf(activity).nextStartedActivity.getIntExtra("points", -1))
    }

    @Test
    fun aPointsUpdateThatFailsSaysSo() {
        start()
        // The server stops before the time runs out, so the points update sent at the end fails
        // and shows a "Failed" toast.
        server.stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181))
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Failed" } }
    }

    /** Starts the screen with a play and waits until the play is spent and the timer runs. */
    private fun start(): JigsawGameActivity {
        val intent = Intent(Intent.ACTION_MAIN).setClassName("com.jalnotra.knowledgebox", JigsawGameActivity::class.java.name)
            .putExtra(JigsawGameActivity.hintKey, "jigsaw1.png").putExtra("playtime", GameServer.DAILY_PLAYS)
        controller = Robolectric.buildActivity(JigsawGameActivity::class.java, intent).setup()
        val activity = controller.get()
        // waitFor polls until countDownTimer is non-null, which is when the timer is running.
        waitFor { activity.countDownTimer }
        return activity
    }

    /** The cells whose tile slides into the blank, one after another, that put every tile in place (breadth first). */
    private fun solve(start: List<Int>): List<Int> {
        // The goal is the cells in order with the blank, 8, in the last cell.
        val goal = (0..8).toList()
        // Maps each state reached to the state before it and the cell that moved. The start maps
        // to null, which ends the walk back.
        val cameBy = HashMap<List<Int>, Pair<List<Int>, Int>?>()
        cameBy[start] = null
        val queue = ArrayDeque(listOf(start))
        // Breadth first, so the first time the goal is reached it is by the fewest moves.
        while (goal !in cameBy) {
            val state = queue.removeFirst()
            val blank = state.indexOf(8)
            for (cell in listOf(blank - 3, blank + 3, blank - 1, blank + 1)) {
                // Skips cells off the board and steps that wrap to another row. For example, blank
                // 3 with cell 2 differs in both row (1 vs 0) and column (0 vs 2).
                if (cell !in 0..8 || (cell / 3 != blank / 3 && cell % 3 != blank % 3)) continue
                // The tile at cell moves into the blank, and cell becomes the new blank.
                val next = state.toMutableList().apply { this[blank] = this[cell]; this[cell] = 8 }
                if (next !in cameBy) { cameBy[next] = state to cell; queue.addLast(next) }
            }
        }
        val moves = ArrayList<Int>()
        var state = goal
        while (true) {
            // Walks back from the goal, putting each cell at the front, so the moves come out in
            // play order.
            val (before, cell) = cameBy[state] ?: break
            moves.add(0, cell)
            state = before
        }
        return moves
    }

    private fun swipeTowardTheBlank(activity: JigsawGameActivity, cell: Int) {
        val blank = activity.viewModel.puzzle.emptyCell
        // The swipe points from the tile toward the blank. A difference of 1 means the blank is to
        // the right, so +60 on x; 3 means the blank is below, so +60 on y.
        val (dx, dy) = when (blank - cell) { 1 -> 60f to 0f; -1 -> -60f to 0f; 3 -> 0f to 60f; else -> 0f to -60f }
        val tile = activity.findViewById<GridLayout>(R.id.gridLayout).getChildAt(cell)
        val time = SystemClock.uptimeMillis()
        // A down and then an up 100 ms later, 60 pixels away in the chosen direction, make up the
        // swipe.
        tile.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50f, 50f, 0))
        tile.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 50f + dx, 50f + dy, 0))
        // After the slide, the blank must sit in the cell the tile left, which shows the swipe was
        // taken as a move.
        assertEquals(cell, activity.viewModel.puzzle.emptyCell)
    }

    private fun text(activity: JigsawGameActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Only a showing AlertDialog with a tv_info counts as the result dialog, which is not the exit
     * dialog.
     */
    private fun waitForDialog(): AlertDialog = waitFor {
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it.findViewById<View>(R.id.tv_info) != null }
    }
}
