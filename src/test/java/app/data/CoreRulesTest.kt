package app.data

import android.app.Activity
import android.os.Looper
import android.util.Base64
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO
import io.paperdb.Paper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoreRulesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun profileReadsAsPlaceholderUntilStoredThenRoundTripsAsBase64Json() {
        assertEquals(UserProfileInfoVO(), PaperStorage.INSTANCE.getUserProfile())
        val profile = UserProfileInfoVO(player_name = "Aye", facebook = "42", point = 120, player_id = 7)
        PaperStorage.INSTANCE.setUserProfile(profile)

        assertEquals(profile, PaperStorage.INSTANCE.getUserProfile())
        val stored = Paper.book().read<String>("user-profile")
        val json = String(Base64.decode(stored, Base64.DEFAULT), Charsets.UTF_8)
        assertEquals(profile, Gson().fromJson(json, UserProfileInfoVO::class.java))
    }

    @Test
    fun submitListReplacesTheRowsOfABoundList() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.bind(listOf("one"), android.R.layout.simple_list_item_1) { item: String, _: Int ->
            (this as TextView).text = item
        }.layoutManager = LinearLayoutManager(activity)
        activity.setContentView(list)

        list.submitList(listOf("one", "two", "three"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("three", (list.getChildAt(2) as TextView).text.toString())
    }

    @Test
    fun tokenDigestIsSha256Hex() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", hash("abc"))
    }
}
