/*
 * Builds and posts Android system notifications for likes, matches, chat messages, counter resets
 * and general alerts. On API 26 and later, constructing the helper registers one channel group and
 * a fixed set of high-importance channels. Each show method then asks the shared instance from
 * NotificationHelperUtils.getInstance to create its channel again, builds a NotificationCompat
 * with a random id in 0..59999 and posts it through the notificationManager field. Chat messages
 * take a longer, asynchronous path: Glide loads the avatar and CircleBitmapUtils crops it to a
 * circle. The result is either posted as a new MessagingStyle notification tagged with the
 * conversation member id, or merged into the one already showing through findActiveNotification
 * and updateMessagingNotification. Companion state holds a lazily fetched NotificationManager used
 * for channel creation and the shared helper instance.
 */
package com.galleren.android.firebase

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Person
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.chat.fragments.ConversationFragment
import com.galleren.android.chat.model.ConversationData
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.chat.model.MessageModel
import app.model.PushMessageParser
import app.model.LikedYouNotificationEvent as UserLikedYouNotificationResponse
import com.galleren.android.firebase.service.ReplyMessageService
import com.galleren.android.home.models.InteractionType

import app.log.Logs
import app.social.ConversationKind
import app.util2.Gender
import app.util2.toCdnUrl

import java.util.ArrayList
import java.util.Random

/**
 * Wraps the given context, so getSystemService, getString and applicationContext calls in this
 * class all resolve against it. Constructing an instance has the side effect of registering the
 * channel group and channels on API 26 and later.
 */
class NotificationHelper(private val context: Context) : ContextWrapper(context) {
    /**
     * The system service every show method posts through, always with a null-safe call. It is set
     * in init, and showGeneralNotification and showGeneralNotificationWithIcon fetch it again
     * before posting.
     */
    var notificationManager: NotificationManager? = null

    init {
        // The cast assumes the service lookup returns a NotificationManager; the field is still
        // declared nullable, and callers treat it that way.
        notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The group has to be registered before the channels below name it through their group
        // property. A channel that points at an unknown group id fails to be created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelGroups: MutableList<NotificationChannelGroup> = ArrayList()
            val defaultChannelGroup =
                NotificationChannelGroup("NOTIFICATION_GROUP_DEFAULT", "Default")
            channelGroups.add(defaultChannelGroup)
            notificationManager?.createNotificationChannelGroups(channelGroups)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // Each channel id here is the literal string that the matching show method later
            // passes to NotificationCompat.Builder. A typo on either side posts to a channel that
            // was never created, and on API 26 and later such a notification is not shown.
            createNotificationChannel(
                context.getString(R.string.new_liked_you_notification),
                "NOTIFICATION_ID_NEW_LIKED_YOU"
            )
            createNotificationChannel(
                context.getString(R.string.new_match_notification),
                "NOTIFICATION_ID_NEW_MATCH"
            )
            createNotificationChannel(context.getString(R.string.new_chat_notification), "NOTIFICATION_ID_MESSAGE")
            createNotificationChannel(
                context.getString(R.string.counter_reset_notification),
                "NOTIFICATION_ID_COUNTER_RESET"
            )
            createNotificationChannel(
                context.getString(R.string.user_deleted_notification),
                "NOTIFICATION_ID_USER_DELETED"
            )
            createNotificationChannel(
                context.getString(R.string.profile_completion_reminder_notification),
                "NOTIFICATION_ID_PROFILE_COMPLETION_REMINDER"
            )
            createNotificationChannel(context.getString(R.string.general_notification_), "NOTIFICATION_ID_GENERAL")
        }
    }

    companion object {
        /**
         * Filled on the first call to createNotificationChannel and reused afterwards. Because it
         * lives in the companion, every helper instance shares it.
         */
        var sNotificationManager: NotificationManager? = null
        /**
         * Set only by NotificationHelperUtils.getInstance. It keeps the first helper created that
         * way, together with the context that helper was built from.
         */
        var instance: NotificationHelper? = null

        /**
         * Builds the inline Reply action for chat notifications. The text the user types is
         * delivered to ReplyMessageService together with the conversation and the id of the
         * notification it came from.
         */
        private fun createReplyAction(
            notificationHelper: NotificationHelper,
            conversationModel: ConversationModel?,
            notificationId: Int,
        ): NotificationCompat.Action {
            val replyLabel: String = notificationHelper.getString(R.string.reply)
            // RemoteInput returns the typed text in the result bundle under this key, so the code
            // reading the reply must look it up with the same string.
            val remoteInput = RemoteInput.Builder("key_text_reply").run {
                setLabel(replyLabel)
                build()
            }

            // putExtra returns the same Intent, so run yields the Intent itself with both extras
            // attached. The service uses NOTIFICATION_ID to address the notification afterwards.
            val replyIntent = Intent(notificationHelper.applicationContext, ReplyMessageService::class.java).run {
                putExtra("CONVERSATION_MODEL", conversationModel)
                putExtra("NOTIFICATION_ID", notificationId)
            }

            // FLAG_MUTABLE is required because the system has to write the RemoteInput result into
            // this intent when the user replies. FLAG_UPDATE_CURRENT replaces the extras of an
            // existing PendingIntent that has the same request code.
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            // The request code is the notification id, so each conversation gets its own
            // PendingIntent. For example, ids 42 and 43 yield two distinct service intents instead
            // of one shared one.
            val replyPendingIntent: PendingIntent = PendingIntent.getService(
                notificationHelper.applicationContext,
                notificationId,
                replyIntent,
                flags,
            )

            return NotificationCompat.Action.Builder(
                R.drawable.ic_reply,
                notificationHelper.getString(R.string.reply),
                replyPendingIntent,
            ).addRemoteInput(remoteInput).build()
        }

        /**
         * Appends one more line to a chat notification that is already showing. It copies every
         * message from the live notification into a fresh platform MessagingStyle, adds replyText,
         * and posts the result under the same tag and id so it replaces the old one. If no
         * matching notification is active, nothing happens.
         */
        fun updateMessagingNotification(
            notificationHelper: NotificationHelper,
            senderName: String,
            replyText: String,
            messageModel: MessageModel,
            largeBitmap: Bitmap,
            notificationId: Int,
        ) {
            // The lookup matches both the numeric id and the tag, which is the conversation id.
            // The caller must therefore pass the same pair that was used when the notification was
            // first posted.
            val activeNotification =
                notificationHelper.findActiveNotification(notificationId, messageModel.conversationId)

            if (activeNotification != null) {
                // Reads the old message list from the notification's extras. The result may be
                // null, in which case only the new line ends up in the style.
                val messagingStyle =
                    NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(activeNotification)

                // recoverBuilder keeps the channel, content intent, actions and flags of the live
                // notification, so only the style has to be rebuilt.
                val notificationBuilder =
                    Notification.Builder.recoverBuilder(notificationHelper.context, activeNotification)

                val currentStyle: Notification.MessagingStyle

                // From API 28 the conversation owner is a Person with a circular avatar. Earlier
                // versions only accept a display name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val user = Person.Builder()
                        .setName(senderName)
                        .setIcon(Icon.createWithBitmap(CircleBitmapUtils.toCircleBitmap(largeBitmap)))
                        .build()

                    currentStyle = Notification.MessagingStyle(user)
                } else {
                    currentStyle = Notification.MessagingStyle(senderName)
                }

                // Each earlier message keeps its own text, timestamp and sender. The history
                // therefore stays in order, with the new line last.
                messagingStyle?.messages?.forEach { message ->
                    val textNotification = message.text
                    val time = message.timestamp
                    val sender = message.sender

                    val newMessage = Notification.MessagingStyle.Message(textNotification, time, sender)
                    currentStyle.addMessage(newMessage)
                }

                // The new line is stamped with the current time rather than a server time. It is
                // attributed to the style's user on API 28 and later, and to senderName on earlier
                // versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    currentStyle.addMessage(
                        Notification.MessagingStyle.Message(
                            replyText,
                            System.currentTimeMillis(),
                            currentStyle.user,
                        ),
                    )
                } else {
                    currentStyle.addMessage(Notification.MessagingStyle.Message(replyText, System.currentTimeMillis(), senderName))
                }

                // Setting the style on the recovered builder replaces whatever style it had, so
                // the messages copied above are the complete history.
                notificationBuilder.setStyle(currentStyle)

                val notificationManager = NotificationManagerCompat.from(notificationHelper.context)
                // Posting with the same tag and id replaces the notification in place instead of
                // adding a second one.
                notificationHelper.notificationManager?.notify(messageModel.conversationId, notificationId, notificationBuilder.build())
            }
        }
    }

    /**
     * Create a channel for the notification
     *
     * @param title channel name for setting purpose
     * @param channelId channel Id
     */
    fun createNotificationChannel(title: String, channelId: String) {
        // A failure while creating the channel is caught and logged at debug level. The caller
        // then goes on to post a notification on a channel that may not exist.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the notification channel.
                val notificationChannel = NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_HIGH)

                // Notification channel should only be created for devices running Android 26
                // (Android 8.0, API level 26) or higher.

                notificationChannel.description = ""
                // Lights, vibration and the group set here apply only when the channel is created
                // for the first time. The platform ignores later changes to these settings for an
                // existing channel id.
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.RED
                notificationChannel.enableVibration(true)
                // Must equal the group id registered in init.
                notificationChannel.group = "NOTIFICATION_GROUP_DEFAULT"
                // Lazily caches the manager in the companion so repeated channel creation does not
                // look up the service each time.
                if (sNotificationManager == null) {
                    sNotificationManager =
                        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                }
                // Creating a channel whose id already exists only updates its name and
                // description. That is why every show method can call this before posting without
                // duplicating channels.
                sNotificationManager!!.createNotificationChannel(notificationChannel)
            }
        } catch (e: Exception) {
            val logger = Logs.broadcaster
            logger.setTag("notificationHelper")
            logger.debug(e.message ?: "")
        }
    }

    /**
     * Returns the live notification that was posted with exactly this id and tag, or null. A null
     * conversationId matches only notifications posted without a tag.
     */
    fun findActiveNotification(
        notificationId: Int,
        conversationId: String?,
    ): Notification? {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // activeNotifications lists only the notifications this app currently has in the status
        // bar. One the user has already dismissed is never found here.
        for (statusBarNotification in notificationManager.activeNotifications) {
            if ((statusBarNotification.id == notificationId) && (statusBarNotification.tag == conversationId)) {
                return statusBarNotification.notification
            }
        }
        return null
    }

    /**
     * Posts a single counter-reset alert. The intent opens an activity when the notification is
     * tapped.
     */
    fun showCounterResetNotification(context: Context, title: String, message: String, intent: Intent) {
        // The random id lets several alerts coexist. Two calls that happen to draw the same
        // number, for example 1234 twice, replace each other.
        val notificationId = Random().nextInt(60000)
        // The notification id doubles as the request code, so each alert has its own
        // PendingIntent. FLAG_IMMUTABLE prevents the system from altering the intent.
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        // The large icon is decoded through the context argument, not through this wrapper.
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.push_icon)
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // On API 26 and later, sound, lights and vibration come from the channel. The pre-26
        // branch sets them directly on the builder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The shared instance may be a different object from this helper; only the channel
            // creation goes through it.
            val nHelper =
                NotificationHelperUtils.getInstance(applicationContext)
            nHelper.createNotificationChannel(
                context.getString(R.string.counter_reset_notification),
                "NOTIFICATION_ID_COUNTER_RESET",
            )

            val notificationCompat: NotificationCompat.Builder =
                NotificationCompat.Builder(
                    applicationContext,
                    "NOTIFICATION_ID_COUNTER_RESET",
                )
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setSmallIcon(R.drawable.app_icon)
                    .setColor(ContextCompat.getColor(applicationContext, R.color.common_white))
                    .setLargeIcon(bitmap)
                    .setAutoCancel(true)
                    .setChannelId("NOTIFICATION_ID_COUNTER_RESET")
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setShowWhen(true)

            val mNotification = notificationCompat.build()

            // Posted without a tag, so only the numeric id identifies the notification.
            notificationManager?.notify(notificationId, mNotification)
        } else {
            val notificationCompat: NotificationCompat.Builder =
                NotificationCompat.Builder(applicationContext, "NOTIFICATION_ID_COUNTER_RESET")
                    .setSmallIcon(R.drawable.app_icon)
                    .setLargeIcon(bitmap)
                    .setColor(ContextCompat.getColor(applicationContext, R.color.common_white))
                    .setAutoCancel(true)
                    .setLights(Color.GREEN, 1, 1)
                    .setContentIntent(pendingIntent)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setVibrate(
                        longArrayOf(
                            100,
                            100,
                            100,
                            100,
                            100,
                        ),
                    )
                    .setContentTitle(title)
                    .setContentText(message)
                    .setShowWhen(true)
            // Before API 26 the sound has to be attached to each notification.
            notificationCompat.setSound(soundUri)
            notificationManager?.notify(notificationId, notificationCompat.build())
        }
    }

    /**
     * Same flow as the counter-reset alert, but for any channel. channelName is a string resource
     * id that is resolved through the context argument to give the channel's display name.
     */
    fun showNotificationOnChannel(
        context: Context,
        title: String,
        message: String,
        intent: Intent,
        channelName: Int,
        channelId: String,
    ) {
        // A random id in 0..59999 serves as both the notification id and the PendingIntent request
        // code.
        val notificationId = Random().nextInt(60000)
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.push_icon)
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // channelId has to be created here before building, since init only registers the fixed
        // set of ids.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nHelper =
                NotificationHelperUtils.getInstance(applicationContext)
            nHelper.createNotificationChannel(
                context.getString(channelName),
                channelId,
            )

            // The channel id is passed both to the builder and to setChannelId, so both use the
            // same value.
            val notificationCompat: NotificationCompat.Builder =
                NotificationCompat.Builder(applicationContext, channelId)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setSmallIcon(R.drawable.app_icon)
                    .setColor(ContextCompat.getColor(applicationContext, R.color.common_white))
                    .setLargeIcon(bitmap)
                    .setAutoCancel(true)
                    .setChannelId(channelId)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setShowWhen(true)

            val mNotification = notificationCompat.build()

            notificationManager?.notify(notificationId, mNotification)
        } else {
            val notificationCompat: NotificationCompat.Builder =
                NotificationCompat.Builder(applicationContext, channelId)
                    .setSmallIcon(R.drawable.app_icon)
                    .setLargeIcon(bitmap)
                    .setColor(ContextCompat.getColor(applicationContext, R.color.common_white))
                    .setAutoCancel(true)
                    .setLights(Color.GREEN, 1, 1)
                    .setContentIntent(pendingIntent)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setVibrate(
                        longArrayOf(
                            100,
                            100,
                            100,
                            100,
                            100,
                        ),
                    )
                    .setContentTitle(title)
                    .setContentText(message)
                    .setShowWhen(true)

            // The pre-26 path carries its own sound, lights and vibration.
            notificationCompat.setSound(soundUri)
            notificationManager?.notify(notificationId, notificationCompat.build())
        }
    }

    /**
     * Posts a general alert whose large icon is the drawable resource imageId. No content intent
     * is set on either branch.
     */
    fun showGeneralNotificationWithIcon(
        context: Context,
        title: String,
        message: String,
        imageId: Int,
    ) {
        // Fetches the service again and overwrites the field before posting.
        notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notificationId = Random().nextInt(60000)
        // imageId is decoded through the context argument. An id that does not decode to a bitmap
        // gives a null large icon.
        val bitmap = BitmapFactory.decodeResource(context.resources, imageId)
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nHelper = NotificationHelperUtils.getInstance(applicationContext)
            // Re-creates the general channel so that the post below has a target even if init ran
            // under a different context.
            nHelper.createNotificationChannel(context.getString(R.string.general_notification_), "NOTIFICATION_ID_GENERAL")
            val mBuilder =
                NotificationCompat.Builder(applicationContext, "NOTIFICATION_ID_GENERAL")
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setSmallIcon(R.drawable.app_icon)
                    .setColor(ContextCompat.getColor(applicationContext, R.color.common_white))
                    .setLargeIcon(bitmap)
                    .setAutoCancel(true)
                    .setChannelId("NOTIFICATION_ID_GENERAL")
                    .setContentTitle(title)
                    .setContentText(message)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setShowWhen(true)
            // The notification id is random, so repeated general alerts stack rather than replace
            // one another.
            val notification = mBuilder.build()
            notificationManager?.notify(notificationId, notification)
        } else {
            val notificationCompat: NotificationCompat.Builder =
                NotificationCompat.Builder(applicationContext, "NOTIFICATION_ID_GENERAL")
                    .setSmallIcon(R.drawable.app_icon)
                    .setLargeIcon(bitmap)
                    .setColor(ContextCompat.getColor(applicationContext, R.color.common_white))
                    .setAutoCancel(true)
                    .setLights(Color.GREEN, 1, 1)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setVibrate(
                        longArrayOf(
                            100,
                            100,
                            100,
                            100,
                            100,
                        ),
                    )
                    .setContentTitle(title)
                    .setContentText(message)
                    .setShowWhen(true)

            // Sound is set only on the pre-26 builder.
            notificationCompat.setSound(uri)
            notificationManager?.notify(notificationId, notificationCompat.build())
        }
    }

    /**
     * Same as showGeneralNotificationWithIcon, with the fixed push_icon drawable as the large
     * icon.
     */
    fun showGeneralNotification(context: Context, title: String, message: String) {
        // Fetches the service again, as in the variant with an icon.
        notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notificationId = Random().nextInt(60000)
        // The fixed push_icon drawable is the large icon on both branches.
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.push_icon)
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nHelper = NotificationHelperUtils.getInstance(applicationContext)
            // Re-creates the general channel so the post below has a target.
            nHelper.createNotificationChannel(context.getString(R.string.general_notification_), "NOTIFICATION_ID_GENERAL")
            val mBuilder =
                NotificationCompat.Builder(applicationContext, "NOTIFICATION_ID_GENERAL")
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setSmallIcon(R.drawable.app_icon)
                    .setColor(ContextCompat.getColor(applicationContext, R.color.common_white))
                    .setLargeIcon(bitmap)
                    .setAutoCancel(true)
                    .setChannelId("NOTIFICATION_ID_GENERAL")
                    .setContentTitle(title)
                    .setContentText(message)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setShowWhen(true)
            val notification = mBuilder.build()
            notificationManager?.notify(notificationId, notification)
        } else {
            val notificationCompat: NotificationCompat.Builder =
                NotificationCompat.Builder(applicationContext, "NOTIFICATION_ID_GENERAL")
                    .setSmallIcon(R.drawable.app_icon)
                    .setLargeIcon(bitmap)
                    .setColor(ContextCompat.getColor(applicationContext, R.color.common_white))
                    .setAutoCancel(true)
                    .setLights(Color.GREEN, 1, 1)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setVibrate(
                        longArrayOf(
                            100,
                            100,
                            100,
                            100,
                            100,
                        ),
                    )
                    .setContentTitle(title)
                    .setContentText(message)
                    .setShowWhen(true)

            // Sound is set only on the pre-26 builder.
            notificationCompat.setSound(uri)
            notificationManager?.notify(notificationId, notificationCompat.build())
        }
    }

    /**
     * Method to build a Notification
     *
     * @param title title of the notification
     * @param message message of your notification
     * @param parser parser to get model object
     * @param intent the intent to be fired when tapping on the notification
     */
    fun showLikedYouNotification(
        context: Context,
        title: String,
        message: String,
        parser: PushMessageParser,
        intent: Intent,
    ) {
        // The random id identifies one child of the liked-you group; each call adds a new child
        // rather than updating an old one.
        val notificationId = Random().nextInt(60000)
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        // The payload must be a liked-you event; any other payload type throws ClassCastException
        // here.
        val data = parser.payload as UserLikedYouNotificationResponse
        // A super like is recognised by comparing the payload type with
        // InteractionType.SUPER_LIKE.value. A missing data block gives null, which counts as a
        // normal like.
        val isSuperLikeNotification = data.data?.type == InteractionType.SUPER_LIKE.value
        // Chooses the large icon: push_super_user for a super like, push_user otherwise.
        val imageId = if (isSuperLikeNotification) R.drawable.push_super_user else R.drawable.push_user
        val bitmap = BitmapFactory.decodeResource(context.resources, imageId)

        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val textNotification = message

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nHelper = NotificationHelperUtils.getInstance(applicationContext)
            nHelper.createNotificationChannel(
                context.getString(R.string.new_liked_you_notification),
                "NOTIFICATION_ID_NEW_LIKED_YOU",
            )
            // Every child carries the same group key, and GROUP_ALERT_SUMMARY makes the children
            // silent so that only the summary alerts.
            val mBuilder =
                NotificationCompat.Builder(applicationContext, "NOTIFICATION_ID_NEW_LIKED_YOU")
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setSmallIcon(R.drawable.app_icon)
                    .setColor(ContextCompat.getColor(applicationContext, R.color.common_white))
                    .setLargeIcon(bitmap)
                    .setAutoCancel(true)
                    .setChannelId("NOTIFICATION_ID_NEW_LIKED_YOU")
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(textNotification)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setShowWhen(true)
                    .setGroup("com.galleren.android.LIKED_YOU")
                    .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
            val notification = mBuilder.build()
            notificationManager?.notify(notificationId, notification)
        } else {
            // The pre-26 builder carries the same group key and group alert behaviour as the 26+
            // builder.
            val notificationCompat: NotificationCompat.Builder =
                NotificationCompat.Builder(applicationContext, "NOTIFICATION_ID_NEW_LIKED_YOU")
                    .setSmallIcon(R.drawable.app_icon)
                    .setLargeIcon(bitmap)
                    .setColor(ContextCompat.getColor(applicationContext, R.color.common_white))
                    .setAutoCancel(true)
                    .setLights(Color.GREEN, 1, 1)
                    .setContentIntent(pendingIntent)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setVibrate(
                        longArrayOf(
                            100,
                            100,
                            100,
                            100,
                            100,
                        ),
                    )
                    .setContentTitle(title)
                    .setContentText(textNotification)
                    .setGroup("com.galleren.android.LIKED_YOU")
                    .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
                    .setShowWhen(true)

            notificationCompat.setSound(uri)
            notificationManager?.notify(notificationId, notificationCompat.build())
        }

        // The summary groups every liked-you child under one collapsible entry. It takes the title
        // and text of the latest call and has an empty summary line.
        val summaryNotification =
            NotificationCompat.Builder(applicationContext, "NOTIFICATION_ID_NEW_LIKED_YOU")
                .setContentTitle(title)
                .setContentText(textNotification)
                .setSmallIcon(R.drawable.app_icon)
                .setStyle(NotificationCompat.InboxStyle().setSummaryText(""))
                .setGroup("com.galleren.android.LIKED_YOU")
                .setGroupSummary(true)
                .build()

        // The summary always uses id 0, so each call replaces the previous summary while the
        // children accumulate under random ids.
        notificationManager?.notify(0, summaryNotification)
    }

    /**
     * Method to build a Notification
     *
     * @param title title of the notification
     * @param message message of your notification
     * @param intent the intent to be fired when tapping on the notification
     */
    fun showNewMatchNotification(
        context: Context,
        title: String,
        message: String,
        intent: Intent,
    ) {
        // The random id serves as both the notification id and the PendingIntent request code.
        val notificationId = Random().nextInt(60000)
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        // The large icon is the fixed push_icon drawable.
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.push_icon)
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nHelper = NotificationHelperUtils.getInstance(applicationContext)
            // Re-creates the match channel before posting on it.
            nHelper.createNotificationChannel(context.getString(R.string.new_match_notification), "NOTIFICATION_ID_NEW_MATCH")
            val notificationCompat: NotificationCompat.Builder =
                NotificationCompat.Builder(applicationContext, "NOTIFICATION_ID_NEW_MATCH")
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setSmallIcon(R.drawable.app_icon)
                    .setColor(ContextCompat.getColor(applicationContext, R.color.common_white))
                    .setLargeIcon(bitmap)
                    .setAutoCancel(true)
                    .setChannelId("NOTIFICATION_ID_NEW_MATCH")
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setShowWhen(true)

            val mNotification = notificationCompat.build()

            // Each match posts a separate notification; nothing replaces an earlier one unless the
            // random ids collide.
            notificationManager?.notify(notificationId, mNotification)
        } else {
            val notificationCompat: NotificationCompat.Builder =
                NotificationCompat.Builder(applicationContext, "NOTIFICATION_ID_NEW_MATCH")
                    .setSmallIcon(R.drawable.app_icon)
                    .setColor(ContextCompat.getColor(applicationContext, R.color.common_white))
                    .setLargeIcon(bitmap)
                    .setAutoCancel(true)
                    .setLights(Color.GREEN, 1, 1)
                    .setContentIntent(pendingIntent)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setVibrate(
                        longArrayOf(
                            100,
                            100,
                            100,
                            100,
                            100,
                        ),
                    )
                    .setContentTitle(title)
                    .setContentText(message)
                    .setShowWhen(true)
            // Sound is set only on the pre-26 builder.
            notificationCompat.setSound(uri)
            notificationManager?.notify(notificationId, notificationCompat.build())
        }
    }

    /**
     * Method to build a Notification
     *
     * @param title title of the notification
     * @param message message of your notification
     * @param parser parser to get model object
     * @param intent the intent to be fired when tapping on the notification
     */
    fun showMessageNotification(
        context: Context,
        title: String,
        message: String,
        parser: PushMessageParser,
        intent: Intent,
    ) {
        // Used only on the pre-API-24 path. The other paths identify the notification by the
        // hashed member id instead.
        val notificationId = Random().nextInt(60000)
        val mutableSoundResource = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The payload must be ConversationData; any other type throws ClassCastException here.
        val conversationData = parser.payload as ConversationData
        val isInstantChat =
            conversationData.conversationMember.type == ConversationKind.INSTANT_CHAT.value
        val isMale = conversationData.conversationMember.gender != Gender.MAN.value
        // The blurred thumbnail is used only for instant chats where isMale holds and at least one
        // of the two feature flags is on. The flags are read from local prefs and count as off
        // when unset.
        val showBlurred =
            isInstantChat &&
                isMale &&
                ((
                    DuaApplication.instance.duaSharedPrefs.getBooleanPref(
                        R.string.private_feature_interests_enabled,
                        false,
                        false,
                    )
                ) ||
                    (
                        DuaApplication.instance.duaSharedPrefs.getBooleanPref(
                            R.string.private_feature_hashtag_enabled,
                            false,
                            false,
                        )
                    ))
        // When showBlurred holds, the blurred thumbnail URL must be present, because the !! throws
        // on null. Whichever URL is chosen is converted with toCdnUrl before loading.
        val imageUrl =
            if (showBlurred) {
                conversationData.conversationMember.bluredThumbnailUrl!!
            } else {
                conversationData.conversationMember.pictureUrl
            }.toCdnUrl()
        // The member id's hashCode serves as both the notification id and the PendingIntent
        // request code. Every message from the same member therefore targets one notification,
        // which is also tagged with that id.
        val notificationIdInt: Int = conversationData.conversationMember.id.hashCode() ?: 0
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                notificationIdInt,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        val logger = Logs.broadcaster
        logger.setTag("imageUrl")
        logger.info(imageUrl)

        // Shows nothing when the conversation screen is in the foreground with this sender's user
        // id open. A message from anyone else, or one that arrives while the screen is not in the
        // foreground, still notifies.
        if ((!ConversationFragment.isInForeground) || (ConversationFragment.openedConversationUserId != conversationData.conversationMember.userId)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val nHelper =
                    NotificationHelperUtils.getInstance(applicationContext)
                nHelper.createNotificationChannel(
                    context.getString(R.string.new_chat_notification),
                    "NOTIFICATION_ID_MESSAGE",
                )
                var mBuilder: NotificationCompat.Builder
                // Holds the decoded avatar so it can be cropped for the large icon once Glide
                // delivers it.
                var bitmapRecibed: Bitmap?

                val futureTarget = Glide.with(this).asBitmap().load(imageUrl)

                // The notification is built only after Glide delivers the bitmap, so it is posted
                // asynchronously. If the image fails to load, the push icon is used as the bitmap
                // instead.
                futureTarget.into(
                    object : CustomTarget<Bitmap>() {
                        // Runs on Glide's callback after the image decodes, or directly from
                        // onLoadFailed with the fallback icon. The notification therefore appears
                        // only after this point, not when showMessageNotification returns.
                        override fun onResourceReady(
                            bitmap: Bitmap,
                            transition: Transition<in Bitmap>?,
                        ) {
                            val textNotification = message
                            // The sender is modelled as a Person carrying the circle-cropped
                            // avatar, so MessagingStyle can show the face next to each line.
                            val personBuilder = androidx.core.app.Person.Builder()
                                .setName(title)
                                .setIcon(IconCompat.createWithBitmap(CircleBitmapUtils.toCircleBitmap(bitmap)))

                            val user = personBuilder.build()
                            // The timestamp comes from the message payload, so the line shows when
                            // the message was sent rather than when it was received.
                            val message = NotificationCompat.MessagingStyle.Message(textNotification, conversationData.message.time, user)
                            val style = NotificationCompat.MessagingStyle(user).addMessage(message)

                            var replyAction: NotificationCompat.Action? = null

                            // The same id and tag pair decides between posting a new conversation
                            // notification and appending to the one already showing.
                            val currentNotification = findActiveNotification(notificationIdInt, conversationData.conversationMember.id)

                            if (currentNotification == null) {
                                bitmapRecibed = bitmap

                                mBuilder =
                                    NotificationCompat.Builder(this@NotificationHelper.applicationContext, "NOTIFICATION_ID_MESSAGE")
                                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                        .setSmallIcon(R.drawable.app_icon)
                                        .setColor(ContextCompat.getColor(this@NotificationHelper.applicationContext, R.color.common_white))
                                        .setAutoCancel(true)
                                        .setChannelId("NOTIFICATION_ID_MESSAGE")
                                        .setContentIntent(pendingIntent)
                                        .setShowWhen(true)
                                        .setPriority(Notification.PRIORITY_HIGH)
                                        .setStyle(style)
                                        .setLargeIcon(CircleBitmapUtils.toCircleBitmap(bitmapRecibed!!))
                                        .setSound(mutableSoundResource)

                                // The reply action is added only when
                                // NotificationHelperUtils.isAppInForeground() returns true and the
                                // conversation is not an instant chat.
                                if ((!NotificationHelper.NotificationHelperUtils.isAppInForeground()) && (conversationData.conversationMember.type != ConversationKind.INSTANT_CHAT.value)) {
                                    replyAction = createReplyAction(this@NotificationHelper, conversationData.conversationMember, notificationIdInt)
                                    mBuilder.addAction(replyAction)
                                }

                                NotificationManagerCompat.from(context)
                                // Tagged with the member id so that findActiveNotification can
                                // locate this notification for the next message from the same
                                // member.
                                this@NotificationHelper.notificationManager?.notify(conversationData.conversationMember.id, notificationIdInt, mBuilder.build())
                            } else {
                                // The incoming text is appended to the live notification as an
                                // extra line, so consecutive messages from one member form a
                                // single growing thread.
                                updateMessagingNotification(this@NotificationHelper, title, textNotification, conversationData.message, bitmap, notificationIdInt)
                            }
                        }

                        // Nothing from the bitmap is kept in a view, so there is nothing to
                        // release here.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        // A failed load still produces a notification, with the push icon standing
                        // in for the avatar.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            onResourceReady(BitmapFactory.decodeResource(context.resources, R.drawable.push_icon), null)
                        }
                    },
                )
            } else {
                var mNotificationCompat: NotificationCompat.Builder
                // Before API 26 the same Glide load is used, with sound, lights and vibration set
                // on the builder because channels are not available.
                val futureTarget = Glide.with(this).asBitmap().load(imageUrl)

                futureTarget.into(
                    object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        // A failed load falls back to the push icon, as on the 26+ path.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            onResourceReady(BitmapFactory.decodeResource(context.resources, R.drawable.push_icon), null)
                        }

                        override fun onResourceReady(
                            bitmap: Bitmap,
                            transition: Transition<in Bitmap>?,
                        ) {
                            val textNotification = message
                            val sdk = Build.VERSION.SDK_INT
                            // From API 24 the conversation uses MessagingStyle and the member-id
                            // tag, as on the 26+ path. Below that, a plain text notification is
                            // posted instead.
                            if (sdk >= Build.VERSION_CODES.N) {
                                // Uses the same id and tag pair as the 26+ path, so
                                // new-versus-update is decided the same way.
                                val currentNotification = findActiveNotification(notificationIdInt, conversationData.conversationMember.id)

                                if (currentNotification == null) {
                                    val personBuilder = androidx.core.app.Person.Builder()
                                        .setName(title)
                                        .setIcon(IconCompat.createWithBitmap(CircleBitmapUtils.toCircleBitmap(bitmap)))

                                    val user = personBuilder.build()
                                    val message = NotificationCompat.MessagingStyle.Message(textNotification, conversationData.message.time, user)
                                    val style = NotificationCompat.MessagingStyle(user).addMessage(message)

                                    var mBuilderReply: NotificationCompat.Action? = null
                                    mNotificationCompat =
                                        NotificationCompat.Builder(this@NotificationHelper.applicationContext, "NOTIFICATION_ID_MESSAGE")
                                            .setSmallIcon(R.drawable.app_icon)
                                            .setColor(
                                                ContextCompat.getColor(this@NotificationHelper.applicationContext, R.color.common_white),
                                            )
                                            .setAutoCancel(true)
                                            .setLights(Color.GREEN, 1, 1)
                                            .setContentIntent(pendingIntent)
                                            .setPriority(Notification.PRIORITY_MAX)
                                            .setVibrate(
                                                longArrayOf(
                                                    100,
                                                    100,
                                                    100,
                                                    100,
                                                    100,
                                                ),
                                            )
                                            .setStyle(style)
                                            .setShowWhen(true)

                                    // Uses the same reply-action condition as the 26+ path.
                                    if ((!NotificationHelperUtils.isAppInForeground()) && (conversationData.conversationMember.type != ConversationKind.INSTANT_CHAT.value)) {
                                        mBuilderReply =
                                            createReplyAction(this@NotificationHelper, conversationData.conversationMember, notificationIdInt)
                                        mNotificationCompat.addAction(mBuilderReply)
                                    }
                                    mNotificationCompat.setSound(mutableSoundResource)
                                    NotificationManagerCompat.from(context)
                                    // Posted with the member-id tag, so a later message finds it
                                    // and appends to it.
                                    this@NotificationHelper.notificationManager?.notify(conversationData.conversationMember.id, notificationIdInt, mNotificationCompat.build())
                                } else {
                                    // In this scope message is the incoming text parameter, so it
                                    // is appended as the new line.
                                    updateMessagingNotification(
                                        this@NotificationHelper,
                                        title,
                                        message,
                                        conversationData.message,
                                        bitmap,
                                        notificationIdInt,
                                    )
                                }
                            } else {
                                // Plain title and text with the circular avatar; no grouping of
                                // earlier messages happens on this path.
                                mNotificationCompat =
                                    NotificationCompat.Builder(this@NotificationHelper.applicationContext, "NOTIFICATION_ID_MESSAGE")
                                        .setSmallIcon(R.drawable.app_icon)
                                        .setColor(ContextCompat.getColor(this@NotificationHelper.applicationContext, R.color.common_white))
                                        .setContentText(textNotification)
                                        .setAutoCancel(true)
                                        .setLights(Color.GREEN, 1, 1)
                                        .setContentIntent(pendingIntent)
                                        .setPriority(Notification.PRIORITY_MAX)
                                        .setVibrate(
                                            longArrayOf(
                                                100,
                                                100,
                                                100,
                                                100,
                                                100,
                                            ),
                                        )
                                        .setContentTitle(title)
                                        .setLargeIcon(CircleBitmapUtils.toCircleBitmap(bitmap))
                                        .setShowWhen(true)

                                var mBuilderReply: NotificationCompat.Action? = null
                                if ((!NotificationHelperUtils.isAppInForeground()) && (conversationData.conversationMember.type != ConversationKind.INSTANT_CHAT.value)) {
                                    // The reply action is keyed to the random notificationId,
                                    // which matches the id posted below. The service therefore
                                    // addresses the right notification.
                                    mBuilderReply = createReplyAction(this@NotificationHelper, conversationData.conversationMember, notificationId)
                                    mNotificationCompat.addAction(mBuilderReply)
                                }

                                mNotificationCompat.setSound(mutableSoundResource)
                                // Posted without a tag under the random id, so each message adds
                                // its own notification.
                                notificationManager?.notify(notificationId, mNotificationCompat.build())
                            }
                        }
                    },
                )
            }
        }
    }

    /**
     * Method to build a Notification
     *
     * @param title title of the notification
     * @param message message of your notification
     * @param intent the intent to be fired when tapping on the notification
     */
    fun showNewMatchNotificationLarge(
        context: Context,
        title: String,
        message: String,
        intent: Intent,
    ) {
        // The random id serves as both the notification id and the PendingIntent request code.
        val notificationId = Random().nextInt(60000)
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        // This variant differs from showNewMatchNotification only in using the vector_logo
        // resource as the large icon.
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.vector_logo)
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nHelper = NotificationHelperUtils.getInstance(applicationContext)
            // Re-creates the match channel before posting on it.
            nHelper.createNotificationChannel(context.getString(R.string.new_match_notification), "NOTIFICATION_ID_NEW_MATCH")
            val notificationCompat: NotificationCompat.Builder =
                NotificationCompat.Builder(applicationContext, "NOTIFICATION_ID_NEW_MATCH")
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setSmallIcon(R.drawable.app_icon)
                    .setColor(ContextCompat.getColor(applicationContext, R.color.common_white))
                    .setLargeIcon(bitmap)
                    .setAutoCancel(true)
                    .setChannelId("NOTIFICATION_ID_NEW_MATCH")
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setShowWhen(true)

            val mNotification = notificationCompat.build()

            notificationManager?.notify(notificationId, mNotification)
        } else {
            val notificationCompat: NotificationCompat.Builder =
                NotificationCompat.Builder(applicationContext, "NOTIFICATION_ID_NEW_MATCH")
                    .setSmallIcon(R.drawable.app_icon)
                    .setColor(ContextCompat.getColor(applicationContext, R.color.common_white))
                    .setLargeIcon(bitmap)
                    .setAutoCancel(true)
                    .setLights(Color.GREEN, 1, 1)
                    .setContentIntent(pendingIntent)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setVibrate(
                        longArrayOf(
                            100,
                            100,
                            100,
                            100,
                            100,
                        ),
                    )
                    .setContentTitle(title)
                    .setContentText(message)
                    .setShowWhen(true)
            // Sound is set only on the pre-26 builder.
            notificationCompat.setSound(uri)
            notificationManager?.notify(notificationId, notificationCompat.build())
        }
    }

    /**
     * Stateless helpers: a foreground check, cancelling everything, the shared-instance accessor
     * and a permission check.
     */
    object NotificationHelperUtils {
        /**
         * Returns true when the app process is neither in the foreground nor visible
         */
        fun isAppInForeground(): Boolean {
            // getMyMemoryState fills the given object with the calling process's own state, and
            // importance is then compared with the two foreground levels.
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            val result = runningAppProcessInfo.importance
            return (result != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) &&
                (result != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)
        }

        /**
         * Clear all notifications from status bar
         */
        fun cancelAllNotifications() {
            // Uses the application context so it can be called without a live activity. cancelAll
            // removes every notification this app has posted, including tagged ones.
            val notificationManager =
                DuaApplication.instance.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancelAll()
        }

        /**
         * Returns the shared NotificationHelper, creating it on first use
         *
         * @param context the context used to create the helper
         * @return the shared NotificationHelper
         */
        fun getInstance(context: Context): NotificationHelper {
            // The first caller's context is kept for the life of the process; later calls ignore
            // their context argument.
            if (instance == null) {
                instance = NotificationHelper(context)
            }
            return instance as NotificationHelper
        }

        /**
         * Verify if notifications are enabled
         *
         * @param context context to verify notification status
         * @return true if notifications are enabled
         */
        @Suppress("DEPRECATION")
        fun areNotificationsEnabled(context: Context): Boolean {
            val areNotificationsEnabled: Boolean
            // Constructing a helper registers every channel as a side effect. The message channel
            // therefore exists before it is looked up below, and the !! does not meet a missing
            // channel.
            NotificationHelper(context)
            val isOreo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            areNotificationsEnabled =
                if (isOreo) {
                    val areChannelsEnabled: Boolean
                    areChannelsEnabled =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (TextUtils.isEmpty("NOTIFICATION_ID_MESSAGE")) {
                                false
                            } else {
                                // Reads the message channel, the one the user can switch off
                                // separately in system settings.
                                val notificationManager: NotificationManager =
                                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                val channel =
                                    notificationManager.getNotificationChannel(
                                        "NOTIFICATION_ID_MESSAGE",
                                    )
                                // A channel set to IMPORTANCE_NONE has been blocked by the user,
                                // so chat notifications count as disabled even when the app-level
                                // switch is on.
                                channel!!.importance !=
                                    android.app.NotificationManager.IMPORTANCE_NONE
                            }
                        } else {
                            val notificationManagerCompat: NotificationManagerCompat =
                                NotificationManagerCompat.from(context)
                            notificationManagerCompat.areNotificationsEnabled()
                        }
                    // On API 26 and later, both the message channel and the app-level setting must
                    // be on for this to return true.
                    if (!areChannelsEnabled) {
                        return false
                    } else {
                        val areNotificationsEnabledFinal: Boolean =
                            NotificationManagerCompat.from(context)
                                .areNotificationsEnabled()
                        areNotificationsEnabledFinal
                    }
                } else {
                    // Before API 26 there are no channels, so only the app-level setting counts.
                    val notificationManagerCompat: NotificationManagerCompat =
                        NotificationManagerCompat.from(context)
                    notificationManagerCompat.areNotificationsEnabled()
                }
            return areNotificationsEnabled
        }
    }

    /**
     * Crops a bitmap to a circular avatar used both for Person icons and for large icons.
     */
    object CircleBitmapUtils {
        /**
         * Takes the centred square whose side is the shorter edge and masks it with a circle. For
         * a 200 by 100 input the output is 100 by 100, the source rect is (50, 0, 150, 100) and
         * the radius is 50.
         */
        fun toCircleBitmap(bitmap: Bitmap): Bitmap {
            // The output is a square whose side is the shorter edge of the input, so nothing is
            // stretched.
            val output: Bitmap = if (bitmap.width > bitmap.height) {
                Bitmap.createBitmap(
                    bitmap.height,
                    bitmap.height, Bitmap.Config.ARGB_8888
                )
            } else {
                Bitmap.createBitmap(
                    bitmap.width,
                    bitmap.width, Bitmap.Config.ARGB_8888
                )
            }
            val canvas = Canvas(output)
            val color = -0xbdbdbe
            val paint = Paint()
            val rect: Rect
            val rectF: Rect
            val ff: Float
            // Landscape input is trimmed equally on the left and right. Portrait or square input
            // is trimmed at the top and bottom, and a square input gives a top offset of 0.
            if (bitmap.width > bitmap.height) {
                val left: Int = (bitmap.width - bitmap.height) / 2
                val itop = 0
                val bottom = bitmap.height
                val width: Int = left + bitmap.height
                rect = Rect(left, itop, width, bottom)
                rectF = Rect(0, 0, bitmap.height, bitmap.height)
                ff = bitmap.height / 2.0f
            } else {
                // Example: a 100 by 160 input gives top = 30, so rows 30 to 130 are kept and the
                // radius is 50.
                val top: Int = (bitmap.height - bitmap.width) / 2
                val right = bitmap.width
                val height: Int = top + bitmap.width
                rect = Rect(0, top, right, height)
                rectF = Rect(0, 0, bitmap.width, bitmap.width)
                ff = bitmap.width / 2.0f
            }
            paint.isAntiAlias = true
            // Starts from fully transparent pixels, so everything outside the circle stays
            // transparent.
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = color
            // The circle is drawn first and acts as the mask for the bitmap drawn next.
            canvas.drawCircle(ff, ff, ff, paint)
            // SRC_IN keeps source pixels only where the destination already has alpha, that is,
            // inside the circle drawn above.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            // The source square and the target have the same size, so the bitmap is copied without
            // scaling and clipped to the circle.
            canvas.drawBitmap(bitmap, rect, rectF, paint)
            return output
        }
    }
}
