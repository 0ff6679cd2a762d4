/*
 * Drives CongratQuizActivity against a local GameServer with player 1 "Aye" and all ads active.
 * Each test starts the screen with five seconds values and waits for its native ad. The tests then
 * check the shown points, the rewarded free points, sharing a screenshot, the ad shown on back,
 * and the failure paths for ads and for the points reply.
 */
package com.jalnotra.knowledgebox.views.activities

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Environment
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.data.LoadingDialogHolder
import app.data.PaperStorage
import app.game.result.GamePointsResult
import app.response.GamePointsUpdateResponse
import app.ui.listeners.CongratQuizAdListener
import com.google.android.gms.ads.LoadAdError
import com.jalnotra.knowledgebox.ListsTestKit
import com.jalnotra.knowledgebox.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CongratQuizActivityTest {
    @get:Rule val stand = ListsTestKit.ServerRule(ListsTestKit::startQuizServer)
    /**
     * Read through a getter because the rule assigns the server only when each test begins.
     */
    private val server get() = stand.server

    private var screen: ActivityController<CongratQuizActivity>? = null

    /** The screen ends with its test, so no late reply reaches its observers, or its dialog the next test class. */
    @After
    fun tearDown() {
        screen?.destroy()
    }

    private fun start(vararg seconds: Int): CongratQuizActivity {
        val intent = Intent()
        // Pairs the values with the keys in order, so start needs at least five arguments, or
        // seconds[i] throws.
        listOf("tone", "ttwo", "tthree", "tfour", "tfive").forEachIndexed { i, key -> intent.putExtra(key, seconds[i]) }
        screen = Robolectric.buildActivity(CongratQuizActivity::class.java, intent).setup()
        val activity = screen!!.get()
        // Waits until the view model reports its ad loaded; the tests that follow rely on that ad
        // being ready.
        ListsTestKit.waitUntil("the native ad") { activity.viewModel.loaded }
        return activity
    }

    @Test
    fun showsThePointsAndGivesFreePointsAfterARewardedAd() {
        val activity = start(14, 0, 12, 9, 0)
        assertEquals("Aye", activity.findViewById<AppCompatTextView>(R.id.tv_player_name_quiz).text.toString())
        // This is the text shown for the values 14, 0, 12, 9, 0, with two spaces before "Points".
        assertEquals("70  Points", activity.findViewById<AppCompatTextView>(R.id.receive_point).text.toString())
        val freePoints = activity.findViewById<AppCompatButton>(R.id.btnFreePtsQuiz)
        freePoints.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnNext).performClick()   // "Watch"
        // The reward lands on the server as 250 points; the wait polls it over HTTP while the
        // looper runs.
        ListsTestKit.waitUntil("the reward") { ListsTestKit.player(server).getInt("point") == 250 }
        ListsTestKit.waitUntil("the button to go") { freePoints.visibility == View.GONE }
        // The same reward also adds one diamond.
        assertEquals(1, ListsTestKit.player(server).getInt("diamond"))
    }

    @Test
    fun sharesAScreenshotAndBackShowsTheLoadedAdBeforeTheGameZone() {
        val activity = start(1, 2, 3, 4, 5)
        activity.findViewById<AppCompatButton>(R.id.btnShareQuiz).performClick()
        ListsTestKit.waitUntil("the share chooser") { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The screenshot is written before the chooser opens, into the DCIM folder of the app's
        // external files directory.
        assertTrue(File(activity.getExternalFilesDir(Environment.DIRECTORY_DCIM), "screenshot.png").length() > 0)

        val ads = PaperStorage.INSTANCE.adsCount
        activity.findViewById<AppCompatTextView>(R.id.tvBackQuiz).performClick()
        // Back takes one off PaperStorage's adsCount before the ad dialog shows.
        assertEquals(ads - 1, PaperStorage.INSTANCE.adsCount)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val close = dialog.findViewById<View>(R.id.imvClose)
        assertEquals(View.GONE, close.visibility)   // until the countdown ends
        // Three seconds of virtual time run out the countdown that keeps the close button hidden.
        ListsTestKit.pass(3)
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick()
        // Closing the ad opens the game zone and finishes this screen.
        assertEquals(GameZoneActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFailedAdLoadLeavesNoAdAndNoLoadingDialogSoBackGoesStraightToTheGameZone() {
        val activity = start(1, 2, 3, 4, 5)
        // Puts a showing dialog into LoadingDialogHolder, so that the listener clearing it can be
        // seen.
        LoadingDialogHolder.dialog = Dialog(activity).apply { show() }   // the loading dialog, as it stands while an ad loads
        // The load failure is reported straight to the listener, as the ads SDK would report it.
        CongratQuizAdListener(activity).onAdFailedToLoad(LoadAdError(3, "No fill.", "com.google.android.gms.ads"))
        assertFalse(activity.viewModel.loaded)
        assertNull(LoadingDialogHolder.dialog)
        activity.findViewById<AppCompatTextView>(R.id.tvBackQuiz).performClick()
        assertEquals(GameZoneActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPointsReplyOtherThanSuccessClosesTheLoadingDialogAndKeepsTheFreePointsButton() {
        val activity = start(1, 2, 3, 4, 5)
        // The state passes through Initial before the non-success reply, whose status is "fail"
        // and whose player is null.
        activity.viewModel.state.value = GamePointsResult.Initial.INSTANCE
        activity.viewModel.state.value = GamePointsResult.Success(GamePointsUpdateResponse("fail", null))
        assertNull(LoadingDialogHolder.dialog)
        assertEquals("Not Availbale Righ Now", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnFreePtsQuiz).visibility)
    }

    @Test
    fun refusesFreePointsAtThreeHundred() {
        // A first value of 300 with the rest zero; the click shows an alert instead of the offer
        // to watch an ad.
        val activity = start(300, 0, 0, 0, 0)
        activity.findViewById<AppCompatButton>(R.id.btnFreePtsQuiz).performClick()
        assertEquals("No Point Recieved", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // Nothing reached the server: player 1 still has 0 points.
        assertEquals(0, ListsTestKit.player(server).getInt("point"))
    }
}
