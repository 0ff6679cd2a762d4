/*
 * Runs the math quiz and the congratulations screen under Robolectric, against a quiz game server
 * that a JUnit rule provides for each test. startQuiz opens the quiz with a one-play extra and
 * waits until the view model reports the first question, so each quiz test begins on question 1
 * with one daily play already spent. button picks an answer button by comparing its label with the
 * view model's correct answer. startCongrats opens the result screen with a points extra and waits
 * until its native ad has loaded. The assertions read both the views and the player record that
 * the server keeps.
 */
package com.jalnotra.knowledgebox.views.activities

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.data.AdLoadingDialogHolder
import app.game.result.MathQuizResult
import com.jalnotra.knowledgebox.ListsTestKit
import com.jalnotra.knowledgebox.R
import gameserver.GameServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MathCongratActivityTest {
    /**
     * The rule owns the server's lifetime; server is a getter, so every access reads the rule's
     * current server instead of one captured when the test object was built.
     */
    @get:Rule val stand = ListsTestKit.ServerRule(ListsTestKit::startQuizServer)
    private val server get() = stand.server
    /**
     * The three answer buttons in screen order, which button searches for a right or a wrong
     * label.
     */
    private val answers = intArrayOf(R.id.btnAnswerOne, R.id.btnAnswerTwo, R.id.btnAnswerThree)

    private fun startQuiz(): MathQuizActivity {
        val quiz = Robolectric.buildActivity(MathQuizActivity::class.java, Intent().putExtra("playtime", 1)).setup().get()
        ListsTestKit.waitUntil("the first question") { quiz.viewModel.uiState.value is MathQuizResult.MathQuizGameCountSuccess }
        return quiz
    }

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Takes the first button whose label equals the correct answer when right is true, or differs
     * from it when right is false; first throws NoSuchElementException if no button matches.
     */
    private fun button(quiz: MathQuizActivity, right: Boolean) = answers.map { quiz.findViewById<AppCompatButton>(it) }
        .first { (it.text.toString() == quiz.viewModel.correctAnswer.toString()) == right }

    private fun startCongrats(points: Int) =
        Robolectric.buildActivity(CongratulationsActivity::class.java, Intent().putExtra("points", points)).setup().get()
            .also { ListsTestKit.waitUntil("the native ad") { it.viewModel.loaded } }

    @Test
    fun fiveRightAnswersScore20EachAndOpenTheResultWithThePoints() {
        val quiz = startQuiz()
        assertEquals("1 / 5", text(quiz, R.id.tv_count))
        // Starting the quiz spends one play, so the server's math_count drops from DAILY_PLAYS to
        // DAILY_PLAYS - 1.
        assertEquals(GameServer.DAILY_PLAYS - 1, ListsTestKit.player(server).getInt("math_count"))
        for (k in 1..5) {
            button(quiz, true).performClick()
            // The counter advances after each right answer but stays at "5 / 5" on the last one:
            // at k = 5, minOf(6, 5) gives 5. The points read 20, 40 and so on up to 100.
            assertEquals("${minOf(k + 1, 5)} / 5", text(quiz, R.id.tv_count))
            assertEquals("${20 * k} points", text(quiz, R.id.tv_point))
        }
        // The result screen starts only after the server answers, so the test waits with peek, and
        // nextStartedActivity then takes that intent off the queue.
        ListsTestKit.waitUntil("the result screen") { shadowOf(quiz).peekNextStartedActivity() != null }
        val result = shadowOf(quiz).nextStartedActivity
        assertEquals(CongratulationsActivity::class.java.name, result.component!!.className)
        assertEquals(100, result.getIntExtra("points", -1))
        // The server stores the same 100 points that went into the extra.
        assertEquals(100, ListsTestKit.player(server).getInt("point"))
    }

    @Test
    fun aWrongAnswerAsksToTryAgainAndNextMovesOnWithoutPoints() {
        val quiz = startQuiz()
        button(quiz, false).performClick()
        // A wrong answer opens the try-again dialog, and its Next moves on to question 2 while the
        // view model's points stay at 0.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Incorrect Answer", dialog.findViewById<TextView>(R.id.tv_title_try).text.toString())
        dialog.findViewById<View>(R.id.btnNext).performClick()
        assertEquals("2 / 5", text(quiz, R.id.tv_count))
        assertEquals(0, quiz.viewModel.points)
    }

    @Test
    fun tryAgainWithTheRewardedAdRestartsTheSameQuestionsCountdownUntilItTimesOut() {
        val quiz = startQuiz()
        val sum = text(quiz, R.id.tv_math_question)
        button(quiz, false).performClick()
        // Try Again goes through the rewarded ad; the ad counts as closed once both the loading
        // dialog holder and the activity's rewardedAd are null.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnTryAgain).performClick()
        // the ad loads, shows, rewards and closes
        ListsTestKit.waitUntil("the ad closed") { AdLoadingDialogHolder.dialog == null && quiz.rewardedAd == null }
        // The same sum and "1 / 5" come back. After 9 more seconds the counter reads "2 / 5", so
        // the restarted countdown ran out within that time.
        assertEquals(sum, text(quiz, R.id.tv_math_question))
        assertEquals("1 / 5", text(quiz, R.id.tv_count))
        ListsTestKit.pass(9)
        assertEquals("2 / 5", text(quiz, R.id.tv_count))
    }

    @Test
    fun leavingTheQuizEndsItsCountdown() {
        val screen = Robolectric.buildActivity(MathQuizActivity::class.java, Intent().putExtra("playtime", 1)).setup()
        val quiz = screen.get()
        ListsTestKit.waitUntil("the first question") { quiz.viewModel.uiState.value is MathQuizResult.MathQuizGameCountSuccess }
        // Taking the screen through pause, stop and destroy must end the countdown: a full minute
        // later, round is still 1.
        screen.pause().stop().destroy()
        ListsTestKit.pass(60)
        assertEquals(1, quiz.viewModel.round)   // no question timed out after the screen went
    }

    @Test
    fun freePointsAfterTheRewardedAdGive250PointsAndADiamond() {
        val congrats = startCongrats(60)
        assertEquals("Aye", text(congrats, R.id.tv_player_name))
        // The extra's 60 is shown with two spaces before "Points".
        assertEquals("60  Points", text(congrats, R.id.receive_point))
        // Opening the result screen leaves the game zone's static shouldFetchOnResume flag set.
        assertTrue(GameZoneActivity.shouldFetchOnResume)
        congrats.findViewById<View>(R.id.btnFreePts).performClick()
        // In this dialog, btnNext is the Watch button that starts the rewarded ad.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnNext).performClick()   // "Watch"
        ListsTestKit.waitUntil("the reward") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Got Free 250 points and 1 Diamond", ShadowToast.getTextOfLatestToast())
        val player = ListsTestKit.player(server)
        // The server holds 250 points and 1 diamond from the reward, not the 60 that was passed
        // only as an extra.
        assertEquals(250, player.getInt("point"))
        assertEquals(1, player.getInt("diamond"))
    }

    @Test
    fun freePointsAreRefusedAt300() {
        // At 300 points the offer is refused with an alert, and the server's points stay at 0.
        val congrats = startCongrats(300)
        congrats.findViewById<View>(R.id.btnFreePts).performClick()
        assertEquals("No Point Recieved", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertEquals(0, ListsTestKit.player(server).getInt("point"))
    }

    @Test
    fun shareSendsTheScreenshotThroughTheFileProvider() {
        val congrats = startCongrats(60)
        congrats.findViewById<View>(R.id.btnShare).performClick()
        ListsTestKit.waitUntil("the share sheet") { shadowOf(congrats).peekNextStartedActivity() != null }
        val chooser = shadowOf(congrats).nextStartedActivity
        // The share intent is wrapped in a chooser titled "Share Via", and the screenshot's stream
        // Uri uses the app's file provider authority.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share Via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.jalnotra.knowledgebox.provider", stream.authority)
    }

    @Test
    fun backShowsTheLoadedNativeAdThenReturnsToTheGameZone() {
        val congrats = startCongrats(60)
        // Back first shows the loaded ad in a dialog; after 5 seconds its close image sends the
        // player to the game zone.
        congrats.findViewById<View>(R.id.tvBack).performClick()
        val adDialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(adDialog.isShowing)
        ListsTestKit.pass(5)
        adDialog.findViewById<ImageView>(R.id.imvClose).performClick()
        assertEquals(GameZoneActivity::class.java.name, shadowOf(congrats).nextStartedActivity.component!!.className)
    }
}
