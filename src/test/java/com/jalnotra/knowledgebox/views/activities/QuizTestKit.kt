package com.jalnotra.knowledgebox.views.activities

import android.os.Looper
import android.util.Base64
import androidx.core.content.FileProvider
import app.data.AdLoadingDialogHolder
import app.data.LoadingDialogHolder
import app.data.PaperStorage
import com.google.gson.Gson
import com.jalnotra.knowledgebox.models.vos.AdsVO
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO
import gameserver.GameServer
import io.paperdb.Paper
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.net.URL
import java.time.Duration

/** What the quiz screens' tests share: the game-server stand-in, the signed-in player, the main looper. */
object QuizTestKit {
    const val PLAYER = 1

    /** Starts the stand-in with one player, points the app at it, and stores the player and the ads as the app keeps them. */
    fun startServer(): GameServer {
        ShadowChoreographer.setPaused(true)   // animation frames must not move the clock: the game's timers run on it
        LoadingDialogHolder.dialog = null     // the shared dialogs outlive a test's activities
        AdLoadingDialogHolder.dialog = null
        // FileProvider keeps its roots in a static cache; each test has its own external-files dir
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
        val server = GameServer.start(0)
        server.addPlayer(PLAYER, "Aye")
        GlobalContext.get().setProperty("server_url", server.url())
        PaperStorage.INSTANCE.setUserProfile(UserProfileInfoVO(player_name = "Aye", facebook = "fb1", player_id = PLAYER))
        val ads = (0..4).map { AdsVO(id = it, active = 1, unit_id = "unit$it") }
        Paper.book().write("ads-list", Base64.encodeToString(Gson().toJson(ads).toByteArray(), Base64.DEFAULT))
        return server
    }

    /** The player as the stand-in holds it now. */
    fun player(server: GameServer): JSONObject =
        JSONObject(URL(server.url() + "api/player/playerinfo?player_id=$PLAYER").readText()).getJSONObject("player")

    /** Runs the main looper (and lets virtual time pass in small steps) until the condition holds. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /** The seconds the player sees left on the question's timer (" N s"). */
    fun secondsShown(activity: android.app.Activity): Int =
        activity.findViewById<android.widget.TextView>(com.jalnotra.knowledgebox.R.id.tv_timer_value).text.toString().trim().removeSuffix("s").trim().toInt()

    fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}
