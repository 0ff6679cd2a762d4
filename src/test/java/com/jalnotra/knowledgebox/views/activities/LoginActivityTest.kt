/*
 * Exercises sign-in. setUp wipes storage, starts a server and gives the device a fixed ANDROID_ID.
 * signIn grants the phone permission, sets the Facebook user through StandInFacebookUser, opens
 * the login screen, waits for a non-empty deviceId in the view model and clicks login. Tests then
 * wait for the next intent or for a dialog. Both sign-ins in the second-account test share that
 * ANDROID_ID, and the second one gets the already-registered dialog.
 */
package com.jalnotra.knowledgebox.views.activities

import android.Manifest
import android.app.Application
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.data.PaperStorage
import com.facebook.StandInFacebookUser
import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.layOut
import com.jalnotra.knowledgebox.freshInstall
import com.jalnotra.knowledgebox.ListsTestKit.serve
import com.jalnotra.knowledgebox.ListsTestKit.waitFor
import gameserver.GameServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Sign-in: onboarding slides, phone permission, the Facebook stand-in, then the server login. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var server: GameServer
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        freshInstall()
        server = serve()
        // Every sign-in within a test reports this same device id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /** Opens the login screen with the phone permission granted and signs in as [name]; gives the next screen. */
    private fun signIn(id: String, name: String): LoginActivity {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        StandInFacebookUser.set(id, name)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // ifEmpty turns an empty id into null, so waitFor keeps polling until the device id has
        // been read.
        waitFor { login.loginViewModel.deviceId.ifEmpty { null } }
        login.findViewById<View>(R.id.btnLogin).performClick()
        return login
    }

    @Test
    fun aNewPlayerPassesTheSlidesSignsInAndReachesTheInformationScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val slides = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val pager = slides.findViewById<ViewPager2>(R.id.intro_viewpager)
        // Moves to the slide at index 3. Layout and an idle let the indicator update, and then the
        // last circle must use the selected drawable.
        pager.currentItem = 3
        layOut(slides.window.decorView)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(R.drawable.bg_circle_selected,
            shadowOf(slides.findViewById<View>(R.id.onBoardingLastCircle).background).createdFromResId)

        val login = signIn("777", "Aye Aye")
        assertEquals(InformationActivity::class.java.name,
            waitFor { shadowOf(login).nextStartedActivity }.component!!.className)
        // The stored profile takes the name and Facebook id given to StandInFacebookUser.
        val profile = PaperStorage.INSTANCE.userProfile
        assertEquals("Aye Aye", profile.player_name)
        assertEquals("777", profile.facebook)
    }

    @Test
    fun aSecondAccountOnARegisteredDeviceIsToldItIsRegistered() {
        val first = signIn("777", "Aye Aye")
        waitFor { shadowOf(first).nextStartedActivity }
        val second = signIn("888", "Other")
        // Only a showing dialog with a tv_title counts, which skips any loading dialog.
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.tv_title) != null } }
        assertEquals("You have already registered", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        // The refused sign-in stays on the login screen.
        assertEquals(false, second.isFinishing)
    }

    @Test
    fun withoutThePhonePermissionLoginAsksForIt() {
        // No permission is granted here, so the click only shows the toast asking for it.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btnLogin).performClick()
        assertEquals("Please allow request permission", ShadowToast.getTextOfLatestToast())
    }
}
