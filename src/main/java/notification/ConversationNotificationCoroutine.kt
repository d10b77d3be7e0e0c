/*
 * Connects stored user data to reply notifications: run collects the user flow from the session
 * store's userDao and feeds each emitted UserModel into a ConversationFlowCollector built from
 * these notification parameters.
 */
package notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.galleren.android.firebase.service.ReplyMessageService
import kotlinx.coroutines.CoroutineScope

class ConversationNotificationCoroutine(private val scope: CoroutineScope,
                                   private val service: ReplyMessageService,
                                   private val style: NotificationCompat.MessagingStyle?,
                                   private val title: String,
                                   private val message: String,
                                   private val builder: Notification.Builder,
                                   private val context: Context,
                                   private val manager: NotificationManager,
                                   private val channelId: String,
                                   private val notificationId: Int
) {
    suspend fun run() {
        val flow = service.sessionStore.userDao.getUserFlow()
        // collect suspends while the flow keeps emitting, so run returns only when the flow
        // completes or the calling coroutine is cancelled; each emission starts another avatar
        // load and notification.
        flow.collect(ConversationFlowCollector(scope,service,style,title,message,builder,context,manager,channelId,notificationId))
    }
}
