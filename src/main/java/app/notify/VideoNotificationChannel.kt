/*
 * Creates a low-importance notification channel with the id VIDEO_SERVICE_CHANNEL as soon as the
 * class is constructed, so notifications posted to that id can use it.
 */
package app.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat

class VideoNotificationChannel(
    val context: Context,
    dataBundle: Bundle,
) {
    init {
        // Notification channels exist only from API 26, so on older devices construction does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "VIDEO_SERVICE_CHANNEL",
                "Notification channel",
                NotificationManager.IMPORTANCE_LOW
            )

            // Public visibility lets this channel's notifications show their full content on the
            // lock screen.
            channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
