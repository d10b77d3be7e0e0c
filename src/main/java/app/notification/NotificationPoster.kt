/*
 * A Runnable that builds and posts one notification with the given title and body, which opens the
 * given intent when tapped. On Android O and later it first creates the channel, then posts with
 * high priority on that channel. On older versions, which have no channels, it sets lights,
 * vibration, the default sound and maximum priority directly on the builder.
 */
package app.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.model.PushMessageParser
import com.galleren.android.R
import com.galleren.android.firebase.NotificationHelper
import java.util.Random

/**
 * Notification runnable used to show the [Notification].
 */
class NotificationPoster(
    private val notificationservice: NotificationHelper,
    private val context: Context,
    private val title: String,
    private val body: String,
    private val notificationModel: PushMessageParser,
    private val intent: Intent
) : Runnable {
    override fun run() {
        val mBuilder = NotificationCompat.Builder(
            notificationservice.applicationContext,
            "NOTIFICATION_ID_USER_DELETED"
        )
        // The random ID in 0..59999 lets separate posts usually show side by side instead of
        // replacing each other. The same number is used as the PendingIntent request code.
        val notificationID = Random().nextInt(60000)
       // FLAG_UPDATE_CURRENT replaces the extras of any pending intent that already has the same
       // request code. Android 12 and later require a mutability flag such as FLAG_IMMUTABLE.
       val contentIntent: PendingIntent =   PendingIntent.getActivity(
               notificationservice,
               notificationID,
               intent,
               PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
       )

        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nManager: NotificationManager? = NotificationHelper.sNotificationManager
            // On O and later, a notification posted to a channel that does not exist is not shown,
            // so the channel is created before notify.
            NotificationHelper.NotificationHelperUtils.getInstance(notificationservice.applicationContext).createNotificationChannel(
                context.getString(R.string.counter_reset_notification),
                "NOTIFICATION_ID_USER_DELETED")

            val notification: Notification = mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.ic_stat_onesignal_default)
                .setLargeIcon(bitmap)
                .setColor(
                    ContextCompat.getColor(
                        notificationservice.applicationContext,
                        R.color.notification_text_color
                    )
                )
                .setAutoCancel(true)
                .setChannelId("NOTIFICATION_ID_USER_DELETED")
                .setContentIntent(contentIntent)
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setShowWhen(true)
                .build()

            // If the helper's notificationManager is null, nothing is posted and no error is
            // raised.
            notificationservice.notificationManager?.notify(notificationID, notification)
        } else {
            // Without channels, the settings on this builder alone decide how the notification
            // alerts. The vibrate pattern alternates delay and vibration durations in
            // milliseconds, and the lights blink for 1 ms on and 1 ms off.
            mBuilder.setSmallIcon(R.drawable.ic_stat_onesignal_default)
                .setLargeIcon(bitmap)
                .setColor(
                    ContextCompat.getColor(
                        notificationservice.applicationContext,
                        R.color.notification_text_color
                    )
                )
                .setAutoCancel(true)
                .setLights(Color.GREEN, 1, 1)
                .setContentIntent(contentIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVibrate(longArrayOf(100, 100, 100, 100, 100))
                .setContentTitle(title)
                .setContentText(body)
                .setShowWhen(true)
            mBuilder.setSound(defaultSoundUri)
            notificationservice.notificationManager?.notify(notificationID, mBuilder.build())
        }
    }
}
