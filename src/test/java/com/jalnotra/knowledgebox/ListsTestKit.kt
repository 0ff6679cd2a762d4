package com.jalnotra.knowledgebox

import android.os.Looper
import android.util.Base64
import androidx.recyclerview.widget.RecyclerView
import app.data.PaperStorage
import com.google.gson.Gson
import com.jalnotra.knowledgebox.models.vos.AdsVO
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO
import gameserver.GameServer
import io.paperdb.Paper
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** What the list screens' tests share: the game-server stand-in, the stored player and ads, the main looper. */
object ListsTestKit {
    /** Starts the stand-in with players 1..count (player 1 signed in), ads off unless listed in activeAds. */
    fun startServer(count: Int, vararg activeAds: Int): GameServer {
        val server = GameServer.start(0)
        for (id in 1..count) server.addPlayer(id, "Player $id")
        GlobalContext.get().setProperty("server_url", server.url())
        PaperStorage.INSTANCE.setUserProfile(UserProfileInfoVO(player_name = "Player 1", facebook = "fb1", player_id = 1))
        val ads = (0..4).map { AdsVO(id = it, active = if (it in activeAds) 1 else 0, unit_id = "unit$it") }
        Paper.book().write("ads-list", Base64.encodeToString(Gson().toJson(ads).toByteArray(), Base64.DEFAULT))
        return server
    }

    /** Gives a player points and diamonds on the stand-in, as the games do (each grant is one history entry). */
    fun grant(server: GameServer, id: Int, point: Int, diamond: Int = 0) {
        call(server, "api/game/pointincrease", "player_id=$id&point=$point")
        if (diamond > 0) call(server, "api/game/luckydiamond/increase", "player_id=$id&diamond=$diamond")
    }

    /** Posts a form to the stand-in with a fresh bearer token, as the app's API does. */
    fun call(server: GameServer, path: String, body: String): String {
        val token = JSONObject(post(server, "api/jwt/token", "", "a".repeat(64))).getString("token")
        return post(server, path, body, "Bearer $token")
    }

    /** The player as the stand-in holds it now. */
    fun player(server: GameServer, id: Int = 1): JSONObject =
        JSONObject(URL(server.url() + "api/player/playerinfo?player_id=$id").readText()).getJSONObject("player")

    private fun post(server: GameServer, path: String, body: String, auth: String): String {
        val c = URL(server.url() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", auth)
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    /** Runs the main looper (letting virtual time pass in small steps) until the condition holds. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /** Scrolls the list to its last row, as a finger does, and lets the scroll settle. */
    fun scrollToEnd(list: RecyclerView) {
        list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    fun count(list: RecyclerView) = list.adapter?.itemCount ?: 0
}
