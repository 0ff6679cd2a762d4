/*
 * Shared helpers for the screen tests. They start a local GameServer and point the app's
 * server_url property at it. They seed Paper with the signed-in profile and the ad list in the
 * app's Base64-of-JSON format. They talk to the server over plain HTTP to grant points or read a
 * player. waitFor and its shortcuts run Robolectric's main looper in rounds until a probe holds,
 * so replies from IO coroutines get delivered.
 */
package com.jalnotra.knowledgebox

import android.os.Looper
import android.util.Base64
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.data.AdLoadingDialogHolder
import app.data.LoadingDialogHolder
import app.data.PaperStorage
import com.google.gson.Gson
import com.jalnotra.knowledgebox.models.vos.AdsVO
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO
import gameserver.GameServer
import io.paperdb.Paper
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** What the screens' tests share: the game-server stand-in, the stored player and ads, the main looper. */
object ListsTestKit {
    /** Starts the stand-in on [port] with players 1..[count] and points the app's server setting at it. */
    fun serve(port: Int = 0, count: Int = 0, name: (Int) -> String = { "Player $it" }): GameServer {
        val server = GameServer.start(port)
        for (id in 1..count) server.addPlayer(id, name(id))
        // This goes into the Koin context that the application started, so the application must
        // already be created.
        GlobalContext.get().setProperty("server_url", server.url())
        return server
    }

    /** Starts the stand-in with players 1..count (player 1 signed in), ads off unless listed in activeAds. */
    fun startServer(count: Int, vararg activeAds: Int, name: (Int) -> String = { "Player $it" }): GameServer {
        val server = serve(0, count, name)
        // Player 1 is stored as the signed-in profile, under the same name the server gives it.
        PaperStorage.INSTANCE.setUserProfile(UserProfileInfoVO(player_name = name(1), facebook = "fb1", player_id = 1))
        // Five ads with ids 0..4; for example, startServer(3, 2) stores them with only id 2
        // active.
        store("ads-list", (0..4).map { AdsVO(id = it, active = if (it in activeAds) 1 else 0, unit_id = "unit$it") })
        return server
    }

    /** The quiz screens' stand-in: frames paused and statics dropped first, player 1 "Aye" signed in, every ad active. */
    fun startQuizServer(): GameServer {
        pauseFramesAndDropStatics()
        // Passes 0..4 as activeAds, so all five stored ads are active, and names the one player
        // "Aye".
        return startServer(1, 0, 1, 2, 3, 4, name = { "Aye" })
    }

    /** Starts a stand-in before each test (before its @Before) and stops Koin and the stand-in after it (after its @After). */
    class ServerRule(private val start: () -> GameServer) : ExternalResource() {
        lateinit var server: GameServer
        override fun before() { server = start() }
        override fun after() {
            // Koin is stopped so the next test's application can start it again.
            stopKoin()
            server.stop()
        }
    }

    /** For screens whose timers run on the clock: no frame moves it, no dialog or FileProvider root outlives a test. */
    fun pauseFramesAndDropStatics() {
        ShadowChoreographer.setPaused(true)   // animation frames must not move the clock: the game's timers run on it
        LoadingDialogHolder.dialog = null     // the shared dialogs outlive a test's activities
        AdLoadingDialogHolder.dialog = null
        // FileProvider keeps its roots in a static cache; each test has its own external-files dir
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
    }

    /** Stores a value as the app keeps it in Paper (Base64 of its JSON). */
    fun store(key: String, value: Any) =
        Paper.book().write(key, Base64.encodeToString(Gson().toJson(value).toByteArray(), Base64.DEFAULT))

    /** Gives a player points and diamonds on the stand-in, as the games do (each grant is one history entry). */
    fun grant(server: GameServer, id: Int, point: Int, diamond: Int = 0) {
        // Diamonds go through a separate endpoint that is called only for a positive amount, so a
        // zero diamond grant adds no history entry.
        call(server, "api/game/pointincrease", "player_id=$id&point=$point")
        if (diamond > 0) call(server, "api/game/luckydiamond/increase", "player_id=$id&diamond=$diamond")
    }

    /** Posts a form to the stand-in with a fresh bearer token, as the app's API does. */
    fun call(server: GameServer, path: String, body: String): String {
        // Every call fetches a new token first; the reply must be JSON with a token field, or
        // JSONObject throws.
        val token = JSONObject(post(server, "api/jwt/token", "", "a".repeat(64))).getString("token")
        return post(server, path, body, "Bearer $token")
    }

    /** The player as the stand-in holds it now. */
    fun player(server: GameServer, id: Int = 1): JSONObject =
        JSONObject(URL(server.url() + "api/player/playerinfo?player_id=$id").readText()).getJSONObject("player")

    /**
     * inputStream throws an IOException on an error status, so a failed call fails the test
     * instead of returning the error body.
     */
    private fun post(server: GameServer, path: String, body: String, auth: String): String {
        val c = URL(server.url() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", auth)
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    /**
     * Runs the main looper (and lets the IO coroutines post to it) until [probe] gives non-null, or fails after
     * [within] ms. Each round runs the looper ([step]: letting that much virtual time pass; none: only what is due),
     * then probes, then sleeps [pause] ms; [idleFirst] false probes before the first round.
     */
    fun <T> waitFor(what: String = "", within: Long = 10_000, step: Duration? = null, pause: Long = 20,
                    idleFirst: Boolean = true, probe: () -> T?): T {
        // The deadline is in wall-clock time: the sleeps between rounds are what give the IO
        // threads time to finish.
        val end = System.currentTimeMillis() + within
        fun idle() = shadowOf(Looper.getMainLooper()).let { if (step == null) it.idle() else it.idleFor(step) }
        if (idleFirst) idle()
        while (true) {
            // Any non-null value ends the wait, including false, which is why waitUntil turns
            // false into null with takeIf.
            probe()?.let { return it }
            // This is checked only after a probe, so the probe gets one last try at the deadline.
            // For example, within 10 000 and pause 20 allow at most about 500 rounds.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(pause)
            idle()
        }
    }

    /** A step of virtual time for [waitFor] where the clock must move too: Picasso's threads wait on it between a load and its delivery. */
    val FRAME: Duration = Duration.ofMillis(20)

    /** Runs the main looper (letting virtual time pass in small steps) until the condition holds, for up to 20 s. */
    fun waitUntil(what: String, condition: () -> Boolean) =
        waitFor(what, 20_000, Duration.ofMillis(10), 5, idleFirst = false) { condition().takeIf { it } }

    /** Scrolls the list to its last row, as a finger does, and lets the scroll settle. */
    fun scrollToEnd(list: RecyclerView) {
        list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
        // Three seconds of virtual time let the smooth scroll finish and the list bind its last
        // rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    /**
     * A list with no adapter counts as empty.
     */
    fun count(list: RecyclerView) = list.adapter?.itemCount ?: 0

    /** The seconds the player sees left on the question's timer (" N s"). */
    fun secondsShown(activity: android.app.Activity): Int =
        activity.findViewById<android.widget.TextView>(com.jalnotra.knowledgebox.R.id.tv_timer_value).text.toString().trim().removeSuffix("s").trim().toInt()

    /**
     * Moves virtual time forward by that many seconds and runs every main-looper task that falls
     * due, such as countdowns.
     */
    fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}
