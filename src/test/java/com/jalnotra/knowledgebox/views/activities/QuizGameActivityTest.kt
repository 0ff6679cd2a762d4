/*
 * Plays the picture quiz screen under Robolectric against the rule's quiz server. start registers
 * the image library's content provider, opens the screen with a one-play extra and waits until the
 * view model holds the question list. For a photo question, awaitAnswers then waits for the
 * picture, because the answer buttons stay disabled until it loads. answer waits, notes the
 * seconds on screen, taps, and lets the rest of the 16 seconds run out. The tests check that each
 * right answer's seconds reach the result screen as extras and that the server receives twice
 * their sum.
 */
package com.jalnotra.knowledgebox.views.activities

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.squareup.picasso.PicassoProvider
import androidx.appcompat.widget.AppCompatImageView
import com.jalnotra.knowledgebox.ListsTestKit
import com.jalnotra.knowledgebox.R
import gameserver.GameServer
import me.myatminsoe.mdetect.MMButtonView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class QuizGameActivityTest {
    @get:Rule val stand = ListsTestKit.ServerRule(ListsTestKit::startQuizServer)
    private val server get() = stand.server
    /**
     * buttons and marks line up by index: marks[i] shows the check or the cross for buttons[i].
     */
    private val buttons = intArrayOf(R.id.btChooseAnswerOne, R.id.btChooseAnswerTwo, R.id.btChooseAnswerThree, R.id.btChooseAnswerFour)
    private val marks = intArrayOf(R.id.im_mark_one, R.id.im_mark_two, R.id.im_mark_three, R.id.im_mark_four)

    private fun start(): QuizGameActivity {
        Robolectric.setupContentProvider(PicassoProvider::class.java)   // the host creates the manifest's providers
        val activity = Robolectric.buildActivity(QuizGameActivity::class.java, Intent().putExtra("playtime", 1)).setup().get()
        ListsTestKit.waitUntil("the questions") { activity.viewModel.quizState.value != null }
        return activity
    }

    /** A photo question's answers and timer wait for its picture (the mix shuffles two among the text ones). */
    private fun awaitAnswers(activity: QuizGameActivity) {
        // A text question has no photo to wait for, so the method returns at once.
        if (activity.viewModel.quizState.value!![activity.viewModel.questionPosition].photo == null) return
        val first = activity.findViewById<View>(buttons[0])
        assertFalse(first.isEnabled)
        // Polls every FRAME until the first button is enabled, which means the picture has
        // arrived.
        ListsTestKit.waitFor("the photo", step = ListsTestKit.FRAME) { first.takeIf { it.isEnabled } }
        assertNotNull(activity.findViewById<ImageView>(R.id.imv_photo).drawable)
    }

    /** Starts the quiz and lets its first question's 16 s run out unanswered, so Next shows. */
    private fun startAndLetTheFirstQuestionRunOut(): QuizGameActivity {
        val activity = start()
        awaitAnswers(activity)
        ListsTestKit.pass(16)
        return activity
    }

    private fun correctIndex(activity: QuizGameActivity) =
        activity.viewModel.quizState.value!![activity.viewModel.questionPosition].answer_list.indexOfFirst { it.is_correct == 1 }

    /** Answers after [wait] seconds and lets the question's 16 s run out; gives the seconds left at the tap. */
    private fun answer(activity: QuizGameActivity, index: Int, wait: Long): Int {
        ListsTestKit.pass(wait)
        // The seconds are read just before the tap, so they match what the view model stores for
        // the answer.
        val left = ListsTestKit.secondsShown(activity)
        activity.findViewById<MMButtonView>(buttons[index]).performClick()
        // The two waits always add up to 16 seconds: a wait of 3 passes 13 more, so the question
        // ends before Next is pressed.
        ListsTestKit.pass(16 - wait)
        return left
    }

    private fun markOf(activity: QuizGameActivity, index: Int): Int {
        val mark = activity.findViewById<AppCompatImageView>(marks[index])
        assertEquals(View.VISIBLE, mark.visibility)
        return shadowOf(mark.drawable).createdFromResId
    }

    @Test
    fun aRunAnswersEveryQuestionAndOpensTheResultWithItsPoints() {
        val activity = start()
        val questions = activity.viewModel.quizState.value!!.size
        val slots = IntArray(questions)
        for (q in 0 until questions) {
            awaitAnswers(activity)
            val right = correctIndex(activity)
            // Even questions are answered right and odd ones with the next option, wrapping from 3
            // back to 0.
            val chosen = if (q % 2 == 0) right else (right + 1) % 4
            // The wait grows with q, so no two slots match: question 0 is tapped after 2 s,
            // question 2 after 4 s.
            val left = answer(activity, chosen, 2L + q)
            assertEquals(if (chosen == right) R.drawable.ic_check_mark else R.drawable.ic_x_mark, markOf(activity, chosen))
            if (chosen == right) slots[q] = left
            activity.findViewById<AppCompatImageView>(R.id.btnNext).performClick()
        }
        ListsTestKit.waitUntil("the result screen") { shadowOf(activity).peekNextStartedActivity() != null }
        val result = shadowOf(activity).nextStartedActivity
        assertEquals(CongratQuizActivity::class.java.name, result.component!!.className)
        val extras = listOf("tone", "ttwo", "tthree", "tfour", "tfive").map { result.getIntExtra(it, -1) }
        // The result screen gets only five extras, so only the first five slots are compared.
        assertEquals(slots.take(5), extras)
        val player = ListsTestKit.player(server)
        // The server adds twice the seconds left on right answers: with 14 and 12 left on two
        // right answers, the player holds 52 points.
        assertEquals(2 * slots.sum(), player.getInt("point"))
        assertEquals(GameServer.DAILY_PLAYS - 1, player.getInt("quiz_count"))
    }

    @Test
    fun onlyTheFirstTapCountsAndAWrongAnswerScoresNothing() {
        val activity = start()
        awaitAnswers(activity)
        val right = correctIndex(activity)
        val wrong = (right + 1) % 4
        ListsTestKit.pass(3)
        val left = ListsTestKit.secondsShown(activity)
        activity.findViewById<MMButtonView>(buttons[wrong]).performClick()
        activity.findViewById<MMButtonView>(buttons[right]).performClick()
        // Only the first tap counts: the later tap on the right answer changes neither
        // selectedIndex nor the recorded seconds.
        assertEquals(wrong, activity.viewModel.selectedIndex)
        assertEquals(left, activity.viewModel.secondsLeftOne)   // the seconds left when the tap came
        ListsTestKit.pass(13)
        assertEquals(R.drawable.ic_x_mark, markOf(activity, wrong))
        assertEquals(0, activity.viewModel.secondsLeftOne)    // a wrong answer's slot is zeroed
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnNext).visibility)
    }

    @Test
    fun aFailedPointsUpdateSaysSoAndLeavesNextToSendThemAgain() {
        val activity = startAndLetTheFirstQuestionRunOut()
        val last = activity.viewModel.quizState.value!!.size - 1
        // Jumping to the last question makes Next send the points, and the stopped server makes
        // that update fail.
        activity.viewModel.questionPosition = last   // on the last question
        server.stop()
        activity.findViewById<AppCompatImageView>(R.id.btnNext).performClick()
        ListsTestKit.waitUntil("the failure") { ShadowToast.getTextOfLatestToast() == "Cannot fetch data!!" }
        // After the failure the position does not move and Next stays visible, so pressing it
        // again sends the points again.
        assertEquals(last, activity.viewModel.questionPosition)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnNext).visibility)
    }

    @Test
    fun aQuestionWithASongButNoPhotoOpensItsAnswersAndCountdown() {
        val activity = startAndLetTheFirstQuestionRunOut()
        // Turns question 2 into one with a song and no photo before Next shows it; its buttons
        // open at once, and after 3 seconds the timer reads 13.
        activity.viewModel.quizState.value!![1].apply { song = "song1.mp3"; photo = null }
        activity.findViewById<AppCompatImageView>(R.id.btnNext).performClick()
        assertEquals(true, activity.findViewById<View>(buttons[0]).isEnabled)
        ListsTestKit.pass(3)
        assertEquals(13, ListsTestKit.secondsShown(activity))
    }
}
