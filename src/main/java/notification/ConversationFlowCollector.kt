/*
 * Posts a reply notification whose sender icon is the user's avatar, loaded each time a UserModel
 * is emitted. emit hands the model to loadAvatarAndNotify, which resolves the picture URL through
 * toCdnUrl, starts a Glide bitmap load bound to the service, and delivers the result to
 * AvatarBitmapTarget. That target forwards the notification parts it was built with to
 * ReplyMessageService.addReplyToNotification. The messaging style it adds carries either the
 * circle-cropped avatar or, when the load fails, the message text.
 */
package notification

import android.app.Notification
import android.app.NotificationManager
import android.app.Person
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import androidx.core.app.NotificationCompat
import app.util2.toCdnUrl
import com.bumptech.glide.Glide
import com.galleren.android.base.models.UserModel
import com.galleren.android.firebase.NotificationHelper
import com.galleren.android.firebase.service.ReplyMessageService
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector

class ConversationFlowCollector(
    private val scope: CoroutineScope,
    private val service: ReplyMessageService,
    private val style: NotificationCompat.MessagingStyle?,
    private val title: String,
    private val message: String,
    private val builder: Notification.Builder,
    private val context: Context,
    private val manager: NotificationManager,
    private val channelId: String,
    private val notificationId: Int) : FlowCollector<UserModel> {

    override suspend fun emit(value: UserModel) {
        loadAvatarAndNotify(value)
    }

    private suspend fun loadAvatarAndNotify(model: UserModel) {
        // The URL is computed in a child coroutine of scope and awaited at once, so this suspends
        // until toCdnUrl returns, and an exception it throws is rethrown by await.
        val avatarUrl = scope.async { model.profile.pictureUrl.toCdnUrl() }
        val request = Glide.with(service).asBitmap().load(avatarUrl.await())
        val target = AvatarBitmapTarget(style, title, message, builder, context, manager, channelId, notificationId)
        // into returns without waiting for the image; the notification is posted later from the
        // target callbacks, so emit can finish before anything is shown.
        request.into(target)
    }

    /**
     * Holds its own copies of the notification parameters because Glide calls it back after
     * loadAvatarAndNotify has returned.
     */
    private class AvatarBitmapTarget(
        private val style: NotificationCompat.MessagingStyle?,
        private val title: String,
        private val message: String?,
        private val builder: Notification.Builder,
        private val context: Context,
        private val manager: NotificationManager,
        private val channelId: String,
        private val notificationId: Int
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val bitmap = resource as Bitmap
            val personBuilder = Person.Builder().apply {
                // The sender is always named "You"; the bitmap is cropped to a circle before it
                // becomes the icon.
                setName("You")
                setIcon(Icon.createWithBitmap(NotificationHelper.CircleBitmapUtils.toCircleBitmap(bitmap)))
            }
            ReplyMessageService.addReplyToNotification(style, title, message, builder, context, manager, channelId, notificationId, Notification.MessagingStyle(
                personBuilder.build()
            ))
        }
        /**
         * Intentionally empty; only onResourceReady and onLoadFailed post the notification.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
        override fun onLoadFailed(errorDrawable: Drawable?) {
            // message is nullable here, but the collector always passes a non-null String, so the
            // !! holds on this path.
            ReplyMessageService.addReplyToNotification(style, title, message, builder, context, manager, channelId, notificationId, Notification.MessagingStyle(message!!))
        }
    }
}
