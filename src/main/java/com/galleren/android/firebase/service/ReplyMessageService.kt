/*
 * Handles a reply typed directly into a chat notification. onStartCommand reads the trimmed reply
 * from the RemoteInput results, along with the CONVERSATION_MODEL and NOTIFICATION_ID extras. It
 * appends the reply to the matching posted notification, through ConversationNotificationCoroutine
 * on P and above or addReplyToNotification otherwise, then sends the reply on an IO coroutine
 * using the conversation's stored token. On success it writes the sent message into the
 * conversation model and broadcasts it locally as UPDATE_DATA, and every outcome of the send ends
 * with stopSelf(startId). The work runs in onStartCommand, which does not call super, so the
 * IntentService worker never reaches onHandleIntent, and all coroutines live in serviceScope and
 * are cancelled with serviceJob in onDestroy.
 */
package com.galleren.android.firebase.service

import android.app.IntentService
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import api.response.ApiResult
import app.aws.AwsInteractor
import app.chat.repository.ChatRepository
import app.chat.repository.sendMessage
import com.galleren.android.application.DuaApplication
import com.galleren.android.chat.model.ConversationData
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.chat.model.ConversationToken
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import notification.ConversationNotificationCoroutine
import user.UserRepository
import java.util.UUID

class ReplyMessageService : IntentService("REPLAY_MESSAGE") {

    lateinit var chatRepository: ChatRepository
    /**
     * Parent of every coroutine launched from serviceScope; cancelling it cancels them all at
     * once.
     */
    val serviceJob = Job()
    /**
     * Defaults to the Main dispatcher; the launches below switch to IO, and results come back to
     * Main for broadcasting and stopSelf.
     */
    val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)
    lateinit var sessionStore: UserRepository
    /**
     * Stays null until onCreate assigns it, so broadcasts go through a safe call.
     */
    var localBroadcastManager: LocalBroadcastManager? = null

    companion object {
        /**
         * The reply is read back from RemoteInput.getResultsFromIntent under this key; any other
         * key yields a null message, and nothing is sent.
         */
        private const val REPLY_KEY = "key_text_reply"
        /**
         * Display name for the user's side of the rebuilt MessagingStyle, also used as the reply's
         * sender.
         */
        private const val MESSAGING_STYLE = "You"
        const val defaultFlags = 0

        /**
         * Copies each message of the extracted compat style into the platform style mStyle,
         * appends content stamped with the current time, and re-posts the builder under the same
         * tag and id so it replaces the visible notification. A null messagingStyle copies
         * nothing, and a null or empty content adds nothing but still re-posts.
         */
        @Suppress("DEPRECATION")
        @RequiresApi(Build.VERSION_CODES.P)
        fun addReplyToNotification(messagingStyle:  NotificationCompat.MessagingStyle?, content: String?,sender : String?, builder: Notification.Builder, context: Context, notificationManager: NotificationManager, tag : String?, id : Int, mStyle : Notification.MessagingStyle) {
            messagingStyle?.messages?.let {
                for (message in it){
                    // Uses the deprecated CharSequence sender, hence the DEPRECATION suppression.
                    mStyle.addMessage(Notification.MessagingStyle.Message(message.text,message.timestamp,message.sender))
                }
            }

            if (!content.isNullOrEmpty()){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    // On P and above the reply is attributed to mStyle.user, the Person built from
                    // the display name, rather than to sender.
                    mStyle.addMessage(Notification.MessagingStyle.Message(content.toString(), System.currentTimeMillis(), mStyle.user))
                else
                    mStyle.addMessage(Notification.MessagingStyle.Message(content,System.currentTimeMillis(),sender))
            }


            builder.setStyle(mStyle)
            NotificationManagerCompat.from(context)
            notificationManager.notify(tag, id, builder.build())
        }
    }

    override fun onCreate() {
        val app = this.application as DuaApplication
        // Nothing else in this class assigns chatRepository, so reading it before this injection
        // sets it throws UninitializedPropertyAccessException.
        app.serviceContainer.inject(this)
        super.onCreate()
        localBroadcastManager= LocalBroadcastManager.getInstance(this);
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending notification updates and sends still running in serviceScope.
        serviceJob.cancel()
        // Timber's tag applies only to the next log call.
        Timber.Forest.tag("TAGCANCEL")
        Timber.Forest.d("serviceScope.isActive: ${serviceScope.isActive}  serviceJob.isCancelled: ${serviceJob.isCancelled}")
    }


    override fun onHandleIntent(intent: Intent?) {

    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    @Suppress("DEPRECATION")
    @RequiresApi(Build.VERSION_CODES.P)
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            AwsInteractor.initialize(applicationContext)
            //Message
            val results = RemoteInput.getResultsFromIntent(intent)
            // Trimming sends "  hi " as "hi"; a reply of only spaces becomes empty and is not
            // sent.
            val message = results?.getCharSequence(REPLY_KEY)?.let { reply -> reply.trim() }
            //Conversation Model
            val convModel = it.getParcelableExtra<ConversationModel>("CONVERSATION_MODEL")
            val conversationId = convModel?.id
            //Notification Id
            val notificationId = intent.getIntExtra("NOTIFICATION_ID", 0)
            //Notification Manager
            val notificationManager =  getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            //Build New Notification
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (!conversationId.isNullOrEmpty() && conversationId.isNotEmpty()){
                    val context = applicationContext
                    val notifContent = message.toString()
                    val sender = MESSAGING_STYLE
                    val nm =
                        context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    val sbn =
                        nm.activeNotifications.firstOrNull { sbn -> sbn.id == notificationId && sbn.tag == conversationId }
                    val sbnNotification = sbn?.notification
                    sbnNotification?.let { notification ->
                        val messagingStyle = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)
                        // recoverBuilder rebuilds a builder from the posted notification, so its
                        // channel, icon and actions carry over into the re-posted one.
                        val builder = Notification.Builder.recoverBuilder(context, notification)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            try {
                                serviceScope.launch(Dispatchers.IO) {
                                    ConversationNotificationCoroutine (
                                        scope = this,
                                        service = this@ReplyMessageService,
                                        style = messagingStyle,
                                        title = notifContent,
                                        message = sender,
                                        builder = builder,
                                        context = context,
                                        manager = notificationManager,
                                        channelId = conversationId!!,
                                        notificationId = notificationId
                                    ).run()
                                }
                            }catch (e : Exception){
                                // Updates the notification directly when launching the coroutine
                                // throws.
                                addReplyToNotification(messagingStyle, notifContent, sender, builder, context, notificationManager,conversationId!!,notificationId, Notification.MessagingStyle(MESSAGING_STYLE))
                            }
                        } else
                            addReplyToNotification(messagingStyle, notifContent, sender, builder, context, notificationManager,conversationId!!,notificationId, Notification.MessagingStyle(MESSAGING_STYLE))
                    }
                }
            } else {
                // Below N the notification is dismissed instead of updated.
                notificationManager.cancel(notificationId)
            }

            //Send Message
            if (!message.isNullOrEmpty() && !conversationId.isNullOrEmpty()) {
                // A fresh random id is sent alongside the content under the id key.
                val uuid = UUID.randomUUID().toString()
                val messageRequest = mapOf(
                    "content" to message.toString(),
                    "id" to uuid

                )

                serviceScope.launch(Dispatchers.IO) {
                    try{
                        // If no token is found, jwt is null and sendMessage receives a null token
                        // string.
                        val conversationToken = chatRepository.conversationsDao.getConversationWithTokens(conversationId)
                        // Only the first value of the returned token map is used.
                        val jwt = conversationToken.values.firstOrNull() as ConversationToken?
                        val conversationTokenString = jwt?.token
                        val result =
                            chatRepository.externalScope.async {
                                sendMessage(chatRepository, conversationTokenString, conversationId, messageRequest)
                            }.await()
                        withContext(Dispatchers.Main) {
                            when (result) {
                                is ApiResult.Success -> {
                                    val res = result.data
                                    val messageModel = res.messageModel
                                    Timber.Forest.tag("replay")
                                    Timber.Forest.i(message.toString())
                                    val notificationId = defaultFlags
                                    // The intent's conversation model takes the server's copy of
                                    // the sent message and is marked seen = 1 before it is
                                    // broadcast.
                                    convModel?.let {
                                        convModel.lastMessageText = messageModel.content
                                        convModel.lastMessageSender = messageModel.senderUserId
                                        convModel.lastMessageTime = messageModel.time
                                        convModel.lastMessageType = messageModel.type
                                        convModel.seen = 1
                                        val conversationModelJson = ConversationData(convModel,messageModel)
                                        // Receivers registered for UPDATE_DATA get action
                                        // chat.newMessage and the Gson JSON of the conversation
                                        // and message.
                                        val kk = Intent("UPDATE_DATA")
                                        kk.putExtra("action","chat.newMessage")
                                        kk.putExtra("jsonData",Gson().toJson(conversationModelJson))
                                        localBroadcastManager?.sendBroadcast(kk)
                                    }

                                    // Each start stops the service by its own startId once its
                                    // send has finished, whatever the outcome.
                                    stopSelf(startId)

                                }
                                is ApiResult.Error -> {
                                    Timber.Forest.tag("replay")
                                    Timber.Forest.i("error")
                                    stopSelf(startId)
                                }
                                // Loading is treated as finished too, so the service still stops.
                                ApiResult.Loading -> {
                                    stopSelf(startId)
                                }
                            }
                        }
                    }catch (e : Exception){
                        e.printStackTrace()
                        stopSelf(startId)
                    }

                }


            }
        }
        // The service is not restarted after its process is killed, so an interrupted reply is not
        // retried.
        return START_NOT_STICKY
    }





}
