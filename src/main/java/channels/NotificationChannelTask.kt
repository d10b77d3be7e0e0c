package channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.clevertap.android.sdk.CleverTapAPI
import java.util.concurrent.Callable

/**
 * Creates the notification channel that CleverTap pushes are posted on, run on the CleverTap
 * instance's background executor. The caller passes only the visible name; the id is this class's.
 */
@RequiresApi(Build.VERSION_CODES.O)
class NotificationChannelTask(
    private val context: Context,
    private val channelName: String,
    private val cleverTapAPI: CleverTapAPI
) : Callable<Void> {

    override fun call(): Void? {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return null
        val channel = NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH)
        channel.setShowBadge(true)
        notificationManager.createNotificationChannel(channel)
        cleverTapAPI.coreState.config.logger
            .info(cleverTapAPI.accountId, "Notification channel $channelName has been created")
        return null
    }

    companion object {
        const val CHANNEL_ID = "NOTIFICATION_ID_CLEVERTAP"
    }
}
