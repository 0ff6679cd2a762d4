/*
 * Delivers a Firebase messaging intent to FCMService under Robolectric and checks the single
 * notification it posts. The test checks its channel, title and body, that its content intent is
 * immutable, and that a tap opens SplashActivity.
 */
package com.jalnotra.knowledgebox.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import org.robolectric.RuntimeEnvironment
import com.jalnotra.knowledgebox.views.activities.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class FCMServiceTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aPushIsPostedOnItsChannelWithTitleAndBodyAndItsTapOpensTheApp() {
        // the device's notification sound, which the service plays
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Registers a 100 ms duration for that sound with ShadowMediaPlayer, which otherwise has
        // no info with which to play that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), sound), ShadowMediaPlayer.MediaInfo(100, 0))
        // The gcm.notification extras are what the Firebase SDK reads as the message's
        // notification title and body.
        val push = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("gcm.notification.title", "Weekly winners")
            .putExtra("gcm.notification.body", "See who won this week")
        // startCommand hands the intent to the service, as a real push delivery would.
        Robolectric.buildService(FCMService::class.java, push).create().startCommand(0, 1)

        val manager = RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails if the service posted no notification, or more than one.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("1001", notification.channelId)
        // The title only has to contain the pushed text, while the body must match it exactly.
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains("Weekly winners"))
        assertEquals("See who won this week", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // target SDK 31 and up refuse a PendingIntent without a mutability flag
        assertTrue(shadowOf(notification.contentIntent).isImmutable)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
    }
}
