/*
 * Drives the game zone screen under Robolectric against a local GameServer. setUp seeds the stored
 * profile, ads, schedule and an empty "max" list, then starts the server. Each test opens the
 * activity through open(), which waits until the memory count text is filled. Tests then read the
 * count texts, click play buttons and read the intent that was started, or push a result straight
 * into the view model's state to see how the bars are drawn. tearDown pauses, stops and destroys
 * the activity before it stops the server and Koin.
 */
package com.jalnotra.knowledgebox.views.activities

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.data.PaperStorage
import app.game.result.LocationAndDataResult
import app.response.FetchPlayerInfoResponse
import app.response.JigsawGameResponse
import app.response.LuckySpinResponse
import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.ListsTestKit.FRAME
import com.jalnotra.knowledgebox.ListsTestKit.serve
import com.jalnotra.knowledgebox.ListsTestKit.store
import com.jalnotra.knowledgebox.ListsTestKit.waitFor
import com.jalnotra.knowledgebox.models.vos.AdsVO
import com.jalnotra.knowledgebox.models.vos.GameSchedule
import com.jalnotra.knowledgebox.models.vos.PictureGameVO
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO
import gameserver.GameServer
import io.paperdb.Paper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GameZoneActivityTest {
    /**
     * Nullable and replaced when the retry test brings a new server up on the same port; tearDown
     * stops whichever instance is current.
     */
    private var server: GameServer? = null
    /**
     * Set by open() and kept so tearDown can run the activity down through pause, stop and
     * destroy.
     */
    private var controller: ActivityController<GameZoneActivity>? = null

    @Before
    fun setUp() {
        // the host creates the providers the manifest declares; Robolectric leaves that to the test
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        server = serve(count = 1) { "Player One" }
        // This is the stored profile the play gates read. The ban test overwrites it with is_ban =
        // 1 and then puts this plain one back.
        PaperStorage.INSTANCE.setUserProfile(UserProfileInfoVO(player_id = 1))
        store("ads-list", List(5) { AdsVO(id = it + 1) })
        store("game-schedule", GameSchedule(toggle = 1))
        // The stored max list starts empty; the bar test writes six values over it after the
        // screen is open.
        Paper.book().write("max", listOf<Int>())
        // This is a static flag on the activity, so it is reset before every open and a value left
        // by an earlier test cannot carry over.
        GameZoneActivity.shouldFetchOnResume = true
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        server?.stop()
        stopKoin()
    }

    @Test
    fun theZoneShowsEachCountAndOpensAGameWithItsPlaysAndTheJigsawWithItsPhoto() {
        val activity = open()
        // All six game counts are expected to read DAILY_PLAYS over DAILY_PLAYS, and the same
        // number goes out as the "playtime" extra.
        val plays = GameServer.DAILY_PLAYS
        for (id in listOf(R.id.tv_song_quiz_count, R.id.tv_memory_count, R.id.tv_jigsaw_count, R.id.tv_spin_count,
                R.id.tv_quiz_count, R.id.tv_math_quiz_count)) {
            assertEquals("$plays / $plays", text(activity, id))
        }
        assertEquals("12 / 12", text(activity, R.id.tv_free_present_count))
        assertEquals(true, activity.findViewById<View>(R.id.btnMemoryGamePlay).isEnabled)

        activity.findViewById<View>(R.id.btnMemoryGamePlay).performClick()
        // The memory game starts at once, so the intent is already there. nextStartedActivity
        // consumes it, which keeps it out of the jigsaw check.
        val memory = shadowOf(activity).nextStartedActivity
        assertEquals(MemoryGameActivity::class.java.name, memory.component!!.className)
        assertEquals(plays, memory.getIntExtra("playtime", -1))

        // the jigsaw loads its photo from the server first, then opens with the photo's name
        activity.findViewById<View>(R.id.btnJigsawGamePlay).performClick()
        // The jigsaw starts only after the server has answered, so waitFor polls in FRAME steps
        // until an intent appears.
        val jigsaw = waitFor(step = FRAME) { shadowOf(activity).nextStartedActivity }
        assertEquals(JigsawGameActivity::class.java.name, jigsaw.component!!.className)
        assertEquals("jigsaw1.png", jigsaw.getStringExtra(JigsawGameActivity.hintKey))
        assertEquals(plays, jigsaw.getIntExtra("playtime", -1))

        // the back arrow leaves the zone
        activity.findViewById<View>(R.id.imv_back).performClick()
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun eachGameIsGatedByBanThenScheduleThenItsDailyCount() {
        val activity = open()
        val memory = activity.findViewById<View>(R.id.btnMemoryGamePlay)

        // The ban is checked first. With is_ban = 1 the click shows the Notice dialog with Contact
        // Support, even though the schedule is open and counts remain.
        PaperStorage.INSTANCE.setUserProfile(UserProfileInfoVO(player_id = 1, is_ban = 1))
        memory.performClick()
        assertEquals("Notice", dialogText(R.id.tv_title))
        assertEquals("Contact Support", dialogText(R.id.btnExit))

        PaperStorage.INSTANCE.setUserProfile(UserProfileInfoVO(player_id = 1))
        // With the ban lifted, toggle 0 in the stored schedule closes the games, so the math quiz
        // answers with No Events.
        store("game-schedule", GameSchedule(toggle = 0))
        activity.findViewById<View>(R.id.btnMathQuizGamePlay).performClick()
        assertEquals("No Events right now!!", dialogText(R.id.tv_daily_title))

        store("game-schedule", GameSchedule(toggle = 1))
        // The schedule is open again, and zero song and spin counts in the view model's profile
        // reach the last gate, the daily limit.
        activity.viewModel.userProfile = UserProfileInfoVO(player_id = 1, song_count = 0, spin_count = 0)
        activity.findViewById<View>(R.id.btnSongQuizGamePlay).performClick()
        assertEquals("Daily Limit reached", dialogText(R.id.tv_daily_title))
        activity.findViewById<View>(R.id.btnSpin).performClick()
        assertEquals("Daily Limit reached", dialogText(R.id.tv_daily_title))
        // None of the gated clicks started an activity.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun withoutAResponseMaxEachBarIsMeasuredAgainstTheStoredMax() {
        val activity = open()
        // The pushed response has a null max, so each bar is measured against this stored list.
        // For example, gone_count 2 over the stored 5 reads "2 / 5".
        Paper.book().write("max", listOf(5, 5, 5, 5, 5, 5))
        val player = UserProfileInfoVO(player_id = 1, gone_count = 2, gtwo_count = 3)
        // The assertions read the texts right after the state is set, so the screen redraws from
        // the state without any waiting.
        activity.viewModel.state.value = LocationAndDataResult.FetchDataSuccess(
            FetchPlayerInfoResponse(null, "success", player, 1), LuckySpinResponse(), JigsawGameResponse(PictureGameVO()))
        assertEquals("2 / 5", text(activity, R.id.tv_memory_count))
        assertEquals("3 / 5", text(activity, R.id.tv_jigsaw_count))
    }

    @Test
    fun aFailedFetchOffersTryAgainWhichChecksTheLocationAndFetchesAgain() {
        // The port is taken from the server's URL so that a new server can come up at the same
        // address after the restart.
        val port = server!!.url().substringAfterLast(':').trimEnd('/').toInt()
        server!!.stop()
        // Counts never fill while the server is down, so open must not wait for them.
        val activity = open(waitForCounts = false)
        // The retry dialog is the latest dialog that is showing and holds a btnExit.
        val retry = waitFor(step = FRAME) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.btnExit) != null } }
        assertEquals("Cannot connect to server", retry.findViewById<TextView>(R.id.tv_title).text.toString())
        // Play stays disabled until a fetch succeeds.
        assertEquals(false, activity.findViewById<View>(R.id.btnMemoryGamePlay).isEnabled)

        // The server is back on the old port before Try Again is pressed, so the second fetch can
        // succeed.
        server = serve(port, 1) { "Player One" }
        retry.findViewById<View>(R.id.btnExit).performClick()
        waitFor(step = FRAME) { text(activity, R.id.tv_memory_count).takeIf { it.isNotEmpty() } }
        assertEquals(true, activity.findViewById<View>(R.id.btnMemoryGamePlay).isEnabled)
    }

    /**
     * The default wait on the memory count is what lets the other tests read the counts and
     * buttons safely.
     */
    private fun open(waitForCounts: Boolean = true): GameZoneActivity {
        controller = Robolectric.buildActivity(GameZoneActivity::class.java).setup()
        val activity = controller!!.get()
        if (waitForCounts) waitFor(step = FRAME) { text(activity, R.id.tv_memory_count).takeIf { it.isNotEmpty() } }
        return activity
    }

    private fun text(activity: GameZoneActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Idling the main looper first lets the dialog that the click posted appear before it is
     * looked up.
     */
    private fun dialogText(id: Int): String {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        return dialog.findViewById<TextView>(id).text.toString()
    }
}
