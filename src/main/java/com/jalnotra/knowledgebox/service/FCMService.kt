/*
 * Turns each incoming Firebase Cloud Messaging message into an alert. It plays the default
 * notification sound, vibrates once, then posts a high-importance notification that opens
 * SplashActivity when tapped. Every notification uses ID 0, so a newer message replaces the one
 * still showing instead of stacking beside it.
 */
package com.jalnotra.knowledgebox.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import android.text.Html

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.views.activities.SplashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FCMService : FirebaseMessagingService() {
    private val CHANNEL_ID: String = "1001"

    /**
     * A refreshed token is received but discarded here.
     */
    override fun onNewToken(mToken: String) {
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val notification: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val ringtone: Ringtone = RingtoneManager.getRingtone(applicationContext, notification)
        ringtone.play()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Ringtone.isLooping exists only from Android 9 (P), so older releases skip this call.
            ringtone.isLooping = false;
        }
        val systemService: Vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        val pattern: LongArray = longArrayOf(100, 300, 300, 300)
        // Durations are in milliseconds, alternating off and on: wait 100, buzz 300, wait 300,
        // buzz 300. Repeat index -1 plays the pattern once.
        systemService.vibrate(pattern, -1)

        // Both are null when the message carries only data; the title then shows empty, not "null".
        val title: String = remoteMessage.notification?.title.orEmpty()
        val body: String? = remoteMessage.notification?.body

        val notificationIntent = Intent(this, SplashActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Request code 0 with the same intent means every notification shares one PendingIntent.
        // FLAG_IMMUTABLE sets the mutability that apps targeting Android 12 must declare.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
        val mNotificationManager: NotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val mChannel: NotificationChannel?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android 8.0, and creating one again with the same ID keeps
            // the user's settings.
            mChannel = NotificationChannel(CHANNEL_ID, "cloudnine", NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true)
            mChannel.lightColor = Color.GREEN

            mNotificationManager.createNotificationChannel(mChannel)
        }

        // The color is an ARGB Int and goes into the font tag as a decimal number, not a #RRGGBB
        // string.
        val color: Int = ContextCompat.getColor(this, R.color.purple_200)
        val notificationPattern: LongArray = longArrayOf(100, 300, 300, 300)

        val mBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The two-argument fromHtml needs Android 7.0 (N), so older releases fall back
                    // to the deprecated one-argument form.
                    Html.fromHtml(
                        "<font color=\"" + color + "\">" + title + "</font>",
                        Html.FROM_HTML_MODE_LEGACY
                    )
                } else {
                    Html.fromHtml("<font color=\"" + color + "\">" + title + "</font>")
                }
            )
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle())
            .setPriority(2)
            .setAutoCancel(true)
            .setVibrate(notificationPattern)
            .setContentIntent(pendingIntent)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        val mNotification = mBuilder.build()

        mNotificationManager.notify(0, mNotification)
    }
}
