/*
 * Plays the song quiz screen under Robolectric against the rule's quiz server, keeping the
 * activity controller so that tearDown can destroy whichever screen a test leaves behind. start
 * opens the screen with a one-play extra and waits for the question list. waitForSong then waits
 * until the view model counts a ready song, which opens the answers and starts the 16-second
 * countdown. The tests answer all five questions, stop the server to make the points update or the
 * next song fail, and rebuild the screen from saved state to check that the play is charged only
 * once.
 */
package com.jalnotra.knowledgebox.views.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.jalnotra.knowledgebox.ListsTestKit
import com.jalnotra.knowledgebox.R
import gameserver.GameServer
import me.myatminsoe.mdetect.MMButtonView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SongQuizActivityTest {
    @get:Rule val stand = ListsTestKit.ServerRule(ListsTestKit::startQuizServer)
    private val server get() = stand.server
    /**
     * Nullable, so tearDown does nothing for a test that never started a screen; the recreate test
     * replaces it with the rebuilt controller.
     */
    private var screen: org.robolectric.android.controller.ActivityController<SongQuizActivity>? = null
    private val buttons = intArrayOf(R.id.btChooseAnswerOne, R.id.btChooseAnswerTwo, R.id.btChooseAnswerThree, R.id.btChooseAnswerFour)
    private val marks = intArrayOf(R.id.im_mark_one, R.id.im_mark_two, R.id.im_mark_three, R.id.im_mark_four)

    @After
    fun tearDown() {
        screen?.destroy()
    }

    private fun start(): SongQuizActivity {
        screen = Robolectric.buildActivity(SongQuizActivity::class.java, Intent().putExtra("playtime", 1)).setup()
        val activity = screen!!.get()
        ListsTestKit.waitUntil("the questions") { activity.viewModel.quizState.value != null }
        return activity
    }

    /** The player reports its first READY for the question on screen: the answers open and the 16 s start. */
    private fun waitForSong(activity: SongQuizActivity) {
        ListsTestKit.waitUntil("the song to be ready") { activity.viewModel.readyCount >= 1 }
        assertEquals(true, activity.findViewById<MMButtonView>(R.id.btChooseAnswerOne).isEnabled)
    }

    @Test
    fun aRunAnswersAsTheSongsBecomeReadyAndOpensTheResultWithItsPoints() {
        val activity = start()
        val questions = activity.viewModel.quizState.value!!
        assertEquals(5, questions.size)
        val slots = mutableListOf<Int>()
        for (q in questions.indices) {
            waitForSong(activity)
            val right = questions[q].answer_list.indexOfFirst { it.is_correct == 1 }
            // Even questions are answered right and odd ones with the next option, wrapping from 3
            // back to 0.
            val chosen = if (q % 2 == 0) right else (right + 1) % 4
            ListsTestKit.pass(3)
            val left = ListsTestKit.secondsShown(activity)
            activity.findViewById<MMButtonView>(buttons[chosen]).performClick()
            // 3 seconds plus 13 make up the full 16, so each question ends before the mark is read
            // and Next is pressed.
            ListsTestKit.pass(13)
            val mark = activity.findViewById<AppCompatImageView>(marks[chosen])
            assertEquals(View.VISIBLE, mark.visibility)
            assertEquals(if (chosen == right) R.drawable.ic_check_mark else R.drawable.ic_x_mark, shadowOf(mark.drawable).createdFromResId)
            // A wrong answer adds 0, so the list keeps one slot per question, in the same order as
            // the five extras.
            slots += if (chosen == right) left else 0
            activity.findViewById<AppCompatImageView>(R.id.btnNext).performClick()
        }
        ListsTestKit.waitUntil("the result screen") { shadowOf(activity).peekNextStartedActivity() != null }
        val result = shadowOf(activity).nextStartedActivity
        assertEquals(CongratQuizActivity::class.java.name, result.component!!.className)
        assertEquals(slots, listOf("tone", "ttwo", "tthree", "tfour", "tfive").map { result.getIntExtra(it, -1) })
        val player = ListsTestKit.player(server)
        // The server adds twice the sum of the slots, and one play is taken from song_count.
        assertEquals(2 * slots.sum(), player.getInt("point"))
        assertEquals(GameServer.DAILY_PLAYS - 1, player.getInt("song_count"))
    }

    @Test
    fun aFailedPointsUpdateSaysSoAndLeavesNextToSendThemAgain() {
        val activity = start()
        waitForSong(activity)
        ListsTestKit.pass(16)
        val last = activity.viewModel.quizState.value!!.size - 1
        // On the last question Next sends the points, and the stopped server makes that update
        // fail.
        activity.viewModel.questionPosition = last   // on the last question
        server.stop()
        activity.findViewById<AppCompatImageView>(R.id.btnNext).performClick()
        ListsTestKit.waitUntil("the failure") { ShadowToast.getTextOfLatestToast() == "Cannot fetch data!!" }
        assertEquals(last, activity.viewModel.questionPosition)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnNext).visibility)
    }

    @Test
    fun aScreenRecreatedMidQuizSpendsThePlayOnce() {
        val first = start()
        // Waits until the server records the charge before saving, so a second charge would show
        // up as DAILY_PLAYS - 2.
        ListsTestKit.waitUntil("the play spent") { ListsTestKit.player(server).getInt("song_count") == GameServer.DAILY_PLAYS - 1 }
        val saved = Bundle().also { screen!!.saveInstanceState(it) }   // the screen comes back from saved state, as after a rotation
        screen!!.pause().stop().destroy()
        // setup(saved) rebuilds the activity from the bundle, the same path a rotation takes.
        screen = Robolectric.buildActivity(SongQuizActivity::class.java, first.intent).setup(saved)
        // The sleeps give any charge from another thread time to reach the server, and pass(0)
        // runs the work already posted to the main thread.
        repeat(10) { Thread.sleep(50); ListsTestKit.pass(0) }   // time for a second charge to reach the server
        assertEquals(GameServer.DAILY_PLAYS - 1, ListsTestKit.player(server).getInt("song_count"))
    }

    @Test
    fun aSongThatFailsShowsSongErrorAndNextStillMovesOn() {
        val activity = start()
        waitForSong(activity)
        ListsTestKit.pass(16)
        // With the server stopped, the song for question 2 cannot be fetched.
        server.stop()   // the next song cannot be fetched
        activity.findViewById<AppCompatImageView>(R.id.btnNext).performClick()
        ListsTestKit.waitUntil("the song error") { ShadowToast.getTextOfLatestToast() == "Song Error" }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnNext).visibility)
        // A second Next still moves on: two presses from question 1 reach "Question 3 / 5".
        activity.findViewById<AppCompatImageView>(R.id.btnNext).performClick()
        assertEquals("Question 3 / 5", activity.findViewById<AppCompatTextView>(R.id.tv_question_count).text.toString())
    }
}
