/*
 * Drives CongratQuizModelImpl, taken from the Koin context the app started, against a local
 * GameServer. One test checks that points add up on the server; the other checks that a missing
 * network fails with the app's no-connection message.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import com.jalnotra.knowledgebox.models.CongratQuizModelImpl
import gameserver.GameServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The network path as the app joins it (KnowledgeBoxApp starts Koin): Koin modules → Retrofit → NetworkCheckInterceptor → JWT → the stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetworkPathTest {
    private val server = GameServer.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.addPlayer(7, "Aye")
        // Points the API at this server's port; the model is fetched from Koin only later, in
        // award.
        GlobalContext.get().setProperty("server_url", server.url())
    }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /**
     * first() collects the flow until its one response and rethrows any failure it raises.
     */
    private fun award(points: Int) = runBlocking {
        GlobalContext.get().get<CongratQuizModelImpl>().gamePointsUpdate(7, points, "reward").first()
    }

    @Test
    fun modelGetsTheServersAnswer() {
        award(250)
        // The first award of 250 makes the second answer 250 + 100 = 350, so the total comes from
        // the server.
        val answer = award(100)
        assertEquals("success", answer.status)
        assertEquals(350, answer.player.point)
    }

    @Test
    fun noConnectionFailsAsNoInternetConnection() {
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val error = runCatching { award(250) }.exceptionOrNull()
        assertEquals("No Internet Connection", error?.message)
    }
}
