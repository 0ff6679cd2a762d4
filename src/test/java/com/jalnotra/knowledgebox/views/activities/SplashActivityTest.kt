/*
 * Robolectric tests that start the launcher screen, SplashActivity, against a local GameServer and
 * check where it sends the player and which dialog it shows for each server answer. setUp runs
 * freshInstall and starts a server with serve before every test. tearDown stops that server and
 * then Koin, so the next test's application can start Koin again, which startKoin refuses while a
 * context is still running. launch drives the activity through Robolectric's create, start, resume
 * and visible steps. nextScreen gives the class name of the activity the splash starts next.
 */
package com.jalnotra.knowledgebox.views.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.data.PaperStorage
import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO
import com.jalnotra.knowledgebox.freshInstall
import com.jalnotra.knowledgebox.ListsTestKit.serve
import com.jalnotra.knowledgebox.ListsTestKit.waitFor
import gameserver.GameServer
import me.myatminsoe.mdetect.MDetect
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URI

/** The start (KnowledgeBoxApp + the launcher) and the splash screen's version check, against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /**
     * The last test replaces this with a restarted server, so tearDown stops whichever one is
     * current.
     */
    private lateinit var server: GameServer

    @Before
    fun setUp() {
        freshInstall()
        server = serve()
    }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * getNextStartedActivity takes the intent out of Robolectric's queue, so each started screen
     * can be read once; the !! throws if that intent names no component.
     */
    private fun nextScreen(splash: SplashActivity) = waitFor { shadowOf(splash).nextStartedActivity }.component!!.className

    @Test
    fun theAppStartsAndSendsANewPlayerToSignIn() {
        // KnowledgeBoxApp.onCreate ran whole: Koin holds every module's view models, MDetect measured the font
        assertTrue(GlobalContext.getOrNull() != null)
        assertNotEquals(0, MDetect.mode)
        // The answer that lists this player is what fills PaperStorage's topPlayers in the last
        // assertion.
        server.addPlayer(1, "Aye Aye")
        val splash = launch()
        assertEquals(LoginActivity::class.java.name, nextScreen(splash))
        assertTrue(splash.isFinishing)
        // the answer is kept for the next screens
        assertEquals(listOf("Aye Aye"), PaperStorage.INSTANCE.topPlayers.map { it.player_name })
    }

    @Test
    fun aStoredPlayerGoesToTheInformationScreen() {
        // With a stored profile the same start goes to InformationActivity instead of
        // LoginActivity.
        PaperStorage.INSTANCE.setUserProfile(UserProfileInfoVO(player_name = "Aye Aye", player_id = 1))
        assertEquals(InformationActivity::class.java.name, nextScreen(launch()))
    }

    @Test
    fun anUpdateShowsItsTextAndLaterGoesOn() {
        server.setUpdateStatus("update", "Version 1.6 is out")
        val splash = launch()
        val dialog = waitFor { ShadowDialog.getLatestDialog() }
        assertEquals("Version 1.6 is out", dialog.findViewById<TextView>(R.id.tv_update_information).text.toString())
        dialog.findViewById<View>(R.id.btnLater).performClick()
        assertEquals(LoginActivity::class.java.name, nextScreen(splash))
    }

    @Test
    fun aForcedUpdateHidesLaterAndOpensTheStore() {
        server.setUpdateStatus("force", "Please update")
        val splash = launch()
        val dialog = waitFor { ShadowDialog.getLatestDialog() }
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btnLater).visibility)
        dialog.findViewById<View>(R.id.btnForceUpdate).performClick()
        // Read straight after the click, with no waiting, so the store intent must be started
        // within the click itself.
        val store = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.jalnotra.knowledgebox", store.dataString)
    }

    @Test
    fun aStoppedServerShowsConnectionIssueAndTryAgainChecksAgain() {
        // The port is read before stopping, so the server can come back on the same address the
        // app already uses.
        val port = URI(server.url()).port
        server.stop()
        val splash = launch()
        val dialog = waitFor { ShadowDialog.getLatestDialog() }
        assertEquals("Connection Issue Found", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        // Restarted before the click, so the second check that btnExit triggers finds the server
        // up and goes on to LoginActivity.
        server = serve(port)
        dialog.findViewById<View>(R.id.btnExit).performClick()
        assertEquals(LoginActivity::class.java.name, nextScreen(splash))
    }
}
