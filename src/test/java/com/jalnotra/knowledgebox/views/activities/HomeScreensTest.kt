/*
 * Covers the screens after sign-in. setUp wipes stored data, starts a server with count 4 and
 * stores a profile for player 2. It then runs the splash screen until it starts the next activity,
 * so the replies the splash stores are in place. Tests open screens through open(), which also
 * lays out the window so recycler rows exist. They then read texts, click buttons and read the
 * next intent, or push a FetchDataResult into home's view model. setAdActive and setSeasonRunning
 * change the server's replies before a screen opens, and stopping and restarting the server on its
 * port drives the retry dialog.
 */
package com.jalnotra.knowledgebox.views.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.PaperStorage
import app.game.result.FetchDataResult
import app.response.FetchPlayerInfoResponse
import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.layOut
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO
import com.jalnotra.knowledgebox.freshInstall
import com.jalnotra.knowledgebox.ListsTestKit.serve
import com.jalnotra.knowledgebox.views.fragments.ProfileActivity
import com.jalnotra.knowledgebox.ListsTestKit.waitFor
import gameserver.GameServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URI
import java.net.URL
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.json.JSONObject
import java.time.Duration

/** After sign-in: the information screen, home (SuperActivity) and one announcement, against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {
    /**
     * lateinit and reassigned by the retry test when it brings the server back on the same port.
     */
    private lateinit var server: GameServer

    @Before
    fun setUp() {
        // Stored data is wiped before anything runs, so the splash and home read only what this
        // test stores.
        freshInstall()
        server = serve(count = 4)
        PaperStorage.INSTANCE.setUserProfile(UserProfileInfoVO(player_name = "Player 2", facebook = "fb2", point = 30, diamond = 2, player_id = 2))
        // the splash screen stores what the server answered (ads, top players) and opens the information screen
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // A started intent shows the splash has finished; its target is not checked here.
        waitFor { shadowOf(splash).nextStartedActivity }
    }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /**
     * layOut runs after setup so a RecyclerView has child rows that getChildAt can reach.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity<T>(type, intent).setup().get().also { layOut(it.window.decorView) }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * nextStartedActivity consumes the intent, so each call reports the next screen opened.
     */
    private fun opened(activity: Activity) = shadowOf(activity).nextStartedActivity.component!!.className

    @Test
    fun theInformationScreenShowsThePlayerAndSkipOpensHomeAfterTheCountdown() {
        // The ad is switched on before the splash runs a second time, so the replies stored for
        // this test include it.
        server.setAdActive(3, true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { shadowOf(splash).nextStartedActivity }
        val info: InformationActivity = open(InformationActivity::class.java)
        assertEquals("Player 2", text(info, R.id.tv_user_name))
        assertEquals("30  Points", text(info, R.id.tv_user_point))
        assertEquals("2  Diamonds", text(info, R.id.tv_user_diamond))
        // The tip shown must be one of the activity's own tips list.
        assertTrue(info.tips.contains(text(info, R.id.tv_info_text)))
        // One idle runs the first countdown tick, so the skip text shows a second count between 0
        // and 3 and the button is still off.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(text(info, R.id.tv_info_skip).matches(Regex("Skip [0-3] s")))
        assertEquals(false, info.findViewById<View>(R.id.tv_info_skip).isEnabled)
        // Three more seconds end the countdown, so the text drops the count and the click goes
        // through to home.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("Skip", text(info, R.id.tv_info_skip))
        info.findViewById<View>(R.id.tv_info_skip).performClick()
        assertEquals(SuperActivity::class.java.name, opened(info))
    }

    @Test
    fun homeShowsTopPlayersRankAndAnnouncementsAndEachButtonOpensItsScreen() {
        val home = open(SuperActivity::class.java)
        // An enabled btnPlay is the sign that home has finished loading its data.
        waitFor { home.findViewById<View>(R.id.btnPlay).takeIf { it.isEnabled } }
        // Laid out again so that announcement rows added after loading get measured and become
        // children.
        layOut(home.window.decorView)
        assertEquals(listOf("Player 1", "Player 2", "Player 3"),
            listOf(R.id.tv_player_first_name, R.id.tv_player_second_name, R.id.tv_player_third_name).map { text(home, it) })
        assertEquals("2", text(home, R.id.tv_rank))
        assertEquals("0", text(home, R.id.tv_point))
        val posts = home.findViewById<RecyclerView>(R.id.rvGameAnnouncement)
        assertEquals(1, posts.adapter!!.itemCount)
        // Clicks the card in the first announcement row; the extra "data" carries the post, and
        // here it includes its "Welcome" title.
        posts.getChildAt(0).findViewById<View>(R.id.card_post).performClick()
        val post = shadowOf(home).nextStartedActivity
        assertEquals(GameAnnouncementActivity::class.java.name, post.component!!.className)
        assertTrue(post.getStringExtra("data")!!.contains("Welcome"))
        assertEquals(View.GONE, home.findViewById<View>(R.id.cardWinner).visibility)   // the season runs
        // Each button's click is checked in turn, because every opened() call consumes the intent
        // that click started.
        val buttons = mapOf(R.id.btnPlay to GameZoneActivity::class.java, R.id.btnTopPlayer to TopPlayerActivity::class.java,
            R.id.btnProfile to ProfileActivity::class.java, R.id.btnExchangeCenter to ExchangeCenterActivity::class.java)
        for ((button, screen) in buttons) {
            home.findViewById<View>(button).performClick()
            assertEquals(screen.name, opened(home))
        }
    }

    @Test
    fun aReplyWithoutThePlayerKeepsTheStoredOneAndStillShowsTheRank() {
        val home = open(SuperActivity::class.java)
        // Waits for the first successful load, then reuses its top players and announcements in
        // the reply pushed below.
        val loaded = waitFor { home.getViewModel().uiState.value as? FetchDataResult.Success }
        // This reply has a null player and rank 7. The rank text must still change, while the
        // stored profile keeps Player 2.
        home.getViewModel().uiState.value = FetchDataResult.Success(loaded.topPlayer,
            FetchPlayerInfoResponse(loaded.user.max, "success", null, 7), loaded.gameAnnouncementResponse)
        assertEquals("7", text(home, R.id.tv_rank))
        assertEquals("Player 2", PaperStorage.INSTANCE.getUserProfile().player_name)
    }

    @Test
    fun whenTheSeasonIsOverHomeShowsTheWinnersAndTheirButtonOpensTheList() {
        // Set before home opens, so the first fetch already sees the season as over.
        server.setSeasonRunning(false)
        val home = open(SuperActivity::class.java)
        waitFor { home.findViewById<View>(R.id.btnPlay).takeIf { it.isEnabled } }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.cardWinner).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.cardLeaderBoard).visibility)
        home.findViewById<View>(R.id.btnView).performClick()
        assertEquals(WinnerListActivity::class.java.name, opened(home))
    }

    @Test
    fun aStoppedServerGivesTheRetryDialogAndTryAgainFetchesAgain() {
        // The port is read before the stop so that serve can reopen the same address.
        val port = URI(server.url()).port
        server.stop()
        val home = open(SuperActivity::class.java)
        // The retry dialog is recognised by its tv_title view.
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<View>(R.id.tv_title) != null } }
        assertEquals("Cannot connect to server", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        // Restarted before Try Again, so the second fetch succeeds and btnPlay becomes enabled.
        server = serve(port, 4)
        dialog.findViewById<View>(R.id.btnExit).performClick()
        waitFor { home.findViewById<View>(R.id.btnPlay).takeIf { it.isEnabled } }
    }

    @Test
    fun anAnnouncementShowsItsTitleAndDateAndLinksToItsPost() {
        // the post as the server lists it, handed on as home does
        val data = JSONObject(URL(server.url() + "api/game/post").readText()).getJSONArray("post").getJSONObject(0).toString()
        val post: GameAnnouncementActivity = open(GameAnnouncementActivity::class.java, Intent().putExtra("data", data))
        assertEquals("Welcome", text(post, R.id.post_title))
        // The post's date is expected to be today's date in day/month/year form.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), text(post, R.id.tv_post_date))
        assertEquals("View details on facebook", text(post, R.id.btnFB))
        post.findViewById<View>(R.id.btnFB).performClick()
        // btnFB starts an intent whose data is the post's link.
        assertEquals("https://example.org/posts/1", shadowOf(post).nextStartedActivity.dataString)
    }
}
