/*
 * Checks the lucky wheel under Robolectric against a local server. setUp reads the server's
 * luckyspin reply directly to get the slots and the wheel picture name, and stores ads, a local
 * spin count of 3 and a profile with DAILY_PLAYS spins. Each test stores spin data through
 * storeSlots, marking slots outside its allowed set as except, before open(). open() then waits
 * until the picture has loaded and the spin button shows. Results are checked in the gift dialog
 * and on the server's player record, and some tests call
 * LuckyWheelAnimationListener.onAnimationEnd directly to land on a chosen slot without spinning.
 */
package com.jalnotra.knowledgebox.views.activities

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.data.PaperStorage
import app.ui.listeners.LuckyWheelAnimationListener
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.ListsTestKit.FRAME
import com.jalnotra.knowledgebox.ListsTestKit.player
import com.jalnotra.knowledgebox.ListsTestKit.serve
import com.jalnotra.knowledgebox.ListsTestKit.store
import com.jalnotra.knowledgebox.ListsTestKit.waitFor
import com.jalnotra.knowledgebox.models.vos.AdsVO
import com.jalnotra.knowledgebox.models.vos.SpinDataVO
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO
import gameserver.GameServer
import io.paperdb.Paper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LuckyWheelActivityTest {
    private lateinit var server: GameServer
    private var controller: ActivityController<LuckyWheelActivity>? = null
    /**
     * The server's own slots, in the order its reply lists them, so slot indexes match what the
     * wheel uses.
     */
    private lateinit var slots: List<SpinDataVO>

    @Before
    fun setUp() {
        // the host creates the providers the manifest declares; Robolectric leaves that to the test
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        server = serve(count = 1) { "Player One" }
        PaperStorage.INSTANCE.setUserProfile(UserProfileInfoVO(player_id = 1, spin_count = GameServer.DAILY_PLAYS))
        store("ads-list", List(5) { AdsVO(id = it + 1) })
        // The local spin count that closing the result dialog lowers, here from 3 to 2.
        Paper.book().write("spin-count", 3)
        // the server's spin data and wheel picture, as the game zone stores them
        val spin = JsonParser.parseString(URL(server.url() + "api/game/luckyspin").readText()).asJsonObject
        slots = Gson().fromJson(spin["spindata"], Array<SpinDataVO>::class.java).toList()
        // A static field, so it is set before any activity opens.
        LuckyWheelActivity.imageName = spin["spin"].asJsonObject["spin"].asString
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        server.stop()
        stopKoin()
    }

    @Test
    fun aSpinThatStopsOnAPointsSlotRaisesThePlayersPointsBySlotValue() {
        // Only the first points slot is allowed, so the spin has to stop there.
        val target = slots.indexOfFirst { it.type == "point" }
        storeSlots(allowed = setOf(target))
        val activity = open()

        activity.findViewById<View>(R.id.btnPlaySpin).performClick()
        // The button hides while the wheel turns.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnPlaySpin).visibility)
        // Six seconds of main-looper time let the spin animation finish and the dialog appear.
        idle(Duration.ofSeconds(6))
        val value = slots[target].value
        assertEquals("You got $value points", dialogText(R.id.tv_gift_information))
        // The point update reaches the server asynchronously, so the test polls until the record
        // holds the slot's value.
        waitFor(step = FRAME) { player(server).getInt("point").takeIf { it == value } }
        assertEquals(GameServer.DAILY_PLAYS - 1, player(server).getInt("spin_count"))
        waitFor(step = FRAME) { activity.findViewById<View>(R.id.btnPlaySpin).takeIf { it.visibility == View.VISIBLE } }

        // closing the dialog spends one of the local spins
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnClose).performClick()
        assertEquals(2, PaperStorage.INSTANCE.spinCount)

        activity.onBackPressed()
        assertEquals("Exit Game", dialogText(R.id.tv_title))
    }

    @Test
    fun theSlotTypeDecidesAFreeSpinDiamondsOrPoints() {
        storeSlots(allowed = slots.indices.toSet())
        val activity = open()
        val diamond = slots.indexOfFirst { it.type == "diamond" }
        // The appended free slot sits at index slots.size. It is stored after open, so only the
        // listener calls below use it.
        val free = slots.size
        store("spin-data", slots + SpinDataVO(id = 99, value = 0, type = "free"))

        // Ending the animation by hand with a slot index applies that slot's prize as a real stop
        // would.
        LuckyWheelAnimationListener(activity, free).onAnimationEnd(null)
        idle(Duration.ofSeconds(3))
        assertEquals("You got free spin", dialogText(R.id.tv_gift_information))
        // A free spin adds no points.
        assertEquals(0, player(server).getInt("point"))

        LuckyWheelAnimationListener(activity, diamond).onAnimationEnd(null)
        idle(Duration.ofSeconds(3))
        assertEquals("You got ${slots[diamond].value} diamonds", dialogText(R.id.tv_gift_information))
        waitFor(step = FRAME) { player(server).getInt("diamond").takeIf { it == slots[diamond].value } }
        assertEquals(0, player(server).getInt("point"))
        assertEquals(GameServer.DAILY_PLAYS - 1, player(server).getInt("spin_count"))   // the diamond spin is spent
    }

    @Test
    fun theSlotChoiceSkipsExceptedAndAlreadyRecordedSlots() {
        storeSlots(allowed = setOf(1, 2, 3))
        val activity = open()
        activity.viewModel.pointsHistory.add(2)
        // With slots 1, 2 and 3 allowed and 2 already in pointsHistory, only 1 and 3 may be
        // picked. 200 draws make it very likely that both show up.
        val picked = List(200) { activity.pickRandomAngle() }.toSet()
        assertEquals(setOf(1, 3), picked)
    }

    @Test
    fun withNoSpinsLeftTheWheelShowsTheDailyLimit() {
        storeSlots(allowed = slots.indices.toSet())
        // Zero spins are stored before open, so the click meets the daily limit.
        PaperStorage.INSTANCE.setUserProfile(UserProfileInfoVO(player_id = 1, spin_count = 0))
        val activity = open()
        activity.findViewById<View>(R.id.btnPlaySpin).performClick()
        assertEquals("Daily Limit reached", dialogText(R.id.tv_daily_title))
        // The button stays shown because no spin started.
        assertTrue(activity.findViewById<View>(R.id.btnPlaySpin).visibility == View.VISIBLE)
    }

    private fun open(): LuckyWheelActivity {
        controller = Robolectric.buildActivity(LuckyWheelActivity::class.java).setup()
        val activity = controller!!.get()
        // the wheel picture comes from the server; the spin button shows once it is in
        waitFor(step = FRAME) { activity.findViewById<View>(R.id.btnPlaySpin).takeIf { it.visibility == View.VISIBLE } }
        return activity
    }

    /** The wheel's spin data with every slot outside [allowed] marked "except". */
    private fun storeSlots(allowed: Set<Int>) =
        store("spin-data", slots.mapIndexed { i, slot -> slot.copy(except = if (i in allowed) 0 else 1) })

    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    private fun dialogText(id: Int): String {
        // Idling first lets a dialog posted by the last action appear before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()
    }
}
