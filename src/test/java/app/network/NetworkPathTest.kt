package app.network

import android.content.Context
import android.net.ConnectivityManager
import org.robolectric.RuntimeEnvironment
import com.jalnotra.knowledgebox.app.mainAppModule
import com.jalnotra.knowledgebox.models.CongratQuizModelImpl
import com.jalnotra.knowledgebox.views.modules.*
import gameserver.GameServer
import io.paperdb.Paper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The network path as the app joins it: Koin modules → Retrofit → NetworkCheckInterceptor → JWT → the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // TEMP until KnowledgeBoxApp is joined
class NetworkPathTest {
    private val server = GameServer.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Until KnowledgeBoxApp is joined, start Koin as it does (same modules, same properties file).
        if (GlobalContext.getOrNull() == null) {
            Paper.init(context)
            startKoin {
                androidContext(context)
                androidFileProperties()
                modules(listOf(mainAppModule, splashModule, fbLoginModule, topPlayerModule, memoryGameModule,
                    jigsawGameModule, congratulateModule, loginModule, luckyWheelModule, quizGameModule, congratQuizModule,
                    songQuizGameModule, mathQuizModule, historyModule, gameZoneModule, transactionHistoryModule,
                    topPlayerRankModule, topPlayerStatsModule))
            }
        }
        server.addPlayer(7, "Aye")
        GlobalContext.get().setProperty("server_url", server.url())
    }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    private fun award(points: Int) = runBlocking {
        GlobalContext.get().get<CongratQuizModelImpl>().gamePointsUpdate(7, points, "reward").first()
    }

    @Test
    fun modelGetsTheServersAnswer() {
        award(250)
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
