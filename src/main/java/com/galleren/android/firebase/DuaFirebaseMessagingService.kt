/*
 * Receives Firebase Cloud Messaging token updates and data messages and passes them on to
 * CleverTap, AppsFlyer, a server token save, local and global broadcasts, system notifications and
 * WorkManager jobs. onCreate has to run before the other callbacks, because it fills the lateinit
 * strings store that onNewToken reads. onNewToken stores the token and, for signed-in users, saves
 * it remotely in a coroutine scope whose job onDestroy cancels. onMessageReceived handles each
 * message in one fixed order: channel setup, CleverTap handoff, building the display model,
 * broadcasting or showing a notification, then queuing background work when the message has an
 * action.
 */
package com.galleren.android.firebase

import com.galleren.android.R
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.aws.AwsInteractor
import channels.NotificationChannelTask
import com.clevertap.android.sdk.Logger
import com.appsflyer.AppsFlyerLib
import com.clevertap.android.sdk.CleverTapAPI
import com.galleren.android.application.DuaApplication
import com.galleren.android.calls.services.IncomingCallNotificationService
import com.galleren.android.firebase.model.CallAcceptedModel
import com.galleren.android.firebase.model.CallModel
import com.galleren.android.firebase.model.DisplayNotificationModel
import com.galleren.android.firebase.model.EndVideoCallModel
import com.galleren.android.firebase.workmanager.BackgroundNotificationsWorker
import com.galleren.android.home.HomeActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.clevertap.android.sdk.task.CTExecutorFactory
import com.clevertap.android.sdk.pushnotification.PushConstants
import com.clevertap.android.sdk.pushnotification.PushNotificationHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.log.Logs
import push.RemoteMessageMapper
import app.notification.NotificationPoster
import app.notification.NotificationRepository
import app.notification.saveTokenToServer
import app.model.PushMessageParser
import notification2.NotificationStrings

class DuaFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Set in onCreate and used only for the UPDATE_DATA broadcast, through a safe call.
     */
    private var localBroadcastManager: LocalBroadcastManager? = null
    private lateinit var duaSharedPrefs: NotificationStrings
    lateinit var repository: NotificationRepository
    /**
     * A SupervisorJob keeps a failing child, such as the IO token save, from cancelling its
     * siblings. Cancelling it in onDestroy stops every coroutine still running in scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    override fun onCreate() {
        // Both dependencies are resolved before super.onCreate, so they are ready for any
        // callback. Reading duaSharedPrefs before this point would throw because it is lateinit.
        val appComponent = (application as DuaApplication).serviceContainer
        repository = appComponent.notificationRepository.get()
        duaSharedPrefs = appComponent.notificationStrings.get()

        super.onCreate()
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending token coroutines are cancelled, so a save started just before the service stops
        // may never finish.
        job.cancel(null)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The token is always stored locally, whether or not the user is signed in.
        scope.launch(Dispatchers.Main) {
            if (AwsInteractor.isSignedIn) {
                // A blank stored required text is sent as null, never as an empty value.
                val currentRequiredToken = if (duaSharedPrefs.getRequiredText().isNotBlank())
                    duaSharedPrefs.getRequiredText()
                else null

                // The save runs on IO in the same scope, and setDeviceToken below does not wait
                // for it to finish.
                scope.launch(
                    Dispatchers.IO,
                    block = {
                        this@DuaFirebaseMessagingService.saveTokenToServer(userId = token, token = currentRequiredToken)
                    }
                )

                duaSharedPrefs.setDeviceToken(token)
            } else duaSharedPrefs.setDeviceToken(token)

            // This runs after either branch, so AppsFlyer receives every new token.
            AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
        }

        // This call sits outside the coroutine and does not wait for the sign-in check. When there
        // is no default CleverTap instance, the registration is skipped.
        CleverTapAPI.getDefaultInstance(applicationContext, null)?.run {
            this.pushFcmRegistrationId(token, true)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Returning here skips channel creation, the CleverTap handoff, broadcasts, notifications
        // and work scheduling.
        if (remoteMessage.data.containsKey("af-uinstall-tracking")) {
            // AppsFlyer uninstall tracking messages are not handled here
            return
        }

        if (NotificationHelper.instance == null) {
            NotificationHelper.instance = NotificationHelper(applicationContext)
        }
        val notificationHelper = NotificationHelper.instance as NotificationHelper

        // Creates the notification channel on the first available CleverTap instance
        if (Build.VERSION.SDK_INT >= 26) {
            val channelContext = notificationHelper.applicationContext
            val channelName = notificationHelper.getString(R.string.dua_firebase_messaging_channel_name)
            // When no default instance exists, the first non-null instance in the map's key order
            // is used. With an empty or null map, the channel step is only logged.
            var cleverTapAPI: CleverTapAPI? = CleverTapAPI.getDefaultInstance(channelContext, null)
            if (cleverTapAPI == null) {
                val instances = CleverTapAPI.getInstances()
                if (instances != null && instances.isNotEmpty()) {
                    for (key in instances.keys) {
                        cleverTapAPI = instances[key]
                        if (cleverTapAPI != null) break
                    }
                }
            }
            if (cleverTapAPI == null) {
                Logger.d("No CleverTap Instance found in CleverTapAPI#createNotificatonChannel")
            } else {
                try {
                    if (Build.VERSION.SDK_INT >= 26) {
                        // The channel task is posted to that instance's async executor rather than
                        // run here. Any throwable raised while posting is logged at verbose level
                        // under its account id, and message handling carries on.
                        CTExecutorFactory.executors(cleverTapAPI.coreState.config).postAsyncSafelyTask<Void>().execute(
                            "createNotificationChannel",
                            NotificationChannelTask(channelContext, channelName, cleverTapAPI)
                        )
                    }
                } catch (t: Throwable) {
                    cleverTapAPI.coreState.config.logger
                        .verbose(cleverTapAPI.accountId, "Failure creating Notification Channel", t)
                }
            }
        }

        // Hands the message to CleverTap, keeping the delivered priority when it differs from the original one
        val pushContext = notificationHelper.applicationContext
        // When the mapper returns null, CleverTap never sees the message, but the rest of the
        // handling still runs.
        val bundle = RemoteMessageMapper.toBundle(remoteMessage)
        if (bundle != null) {
            // Missing extras become an empty bundle, so both lookups return null and the original
            // value falls to 0.
            val messageBundle: BaseBundle = remoteMessage.toIntent().extras ?: Bundle()
            val originalPriority = messageBundle.getString("google.original_priority")
                ?: messageBundle.getString("google.priority")
            // The requested priority is mapped onto the same 0 to 2 scale as
            // RemoteMessage.priority. For example, "normal" delivered at priority 2 matches, so no
            // key is written.
            val originalPriorityValue = when (originalPriority) {
                "high" -> 1
                "normal" -> 2
                else -> 0
            }
            // Example: the sender asked for "high" (value 1) but priority reports 2, so "wzrk_pn_prt"
            // becomes "normal". A priority value outside 0..2 stores an empty string.
            if (originalPriorityValue != remoteMessage.priority) {
                val priority = when (remoteMessage.priority) {
                    0 -> "fcm_unknown"
                    1 -> "high"
                    2 -> "normal"
                    else -> ""
                }
                bundle.putString("wzrk_pn_prt", priority)
            }
            PushNotificationHandler.getPushNotificationHandler().onMessageReceived(pushContext, bundle, PushConstants.PushType.FCM.toString())
        }

        // While the app is in the foreground, the notification content of in-app triggered messages comes from jsonInApp
        val model: DisplayNotificationModel =
            if (!remoteMessage.data["jsonInApp"].isNullOrBlank() &&
                ActivityManager.RunningAppProcessInfo().let { processInfo ->
                    ActivityManager.getMyMemoryState(processInfo)
                    // getMyMemoryState fills processInfo for this process, and only FOREGROUND or
                    // VISIBLE importance counts. A backgrounded app therefore uses title and body
                    // even when jsonInApp is present.
                    processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                        processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                }
            ) {
                Gson().fromJson(remoteMessage.data["jsonInApp"], DisplayNotificationModel::class.java)
            } else {
                DisplayNotificationModel(remoteMessage.data["title"], remoteMessage.data["body"])
            }

        // jsonData is compared only with an empty string, so a message with an action and no
        // jsonData key still enters this block.
        if (remoteMessage.data["action"] != null
            && remoteMessage.data["jsonData"] != ""
        ) {
            val intent = Intent("UPDATE_DATA")
            intent.putExtra("action", remoteMessage.data["action"])
            intent.putExtra("jsonData", remoteMessage.data["jsonData"])

            // This broadcast reaches only LocalBroadcastManager receivers in this process. It is
            // sent before any notification, whatever the message type.
            localBroadcastManager?.sendBroadcast(intent)

            // A notification is shown when either title or body is present, and the missing one
            // becomes an empty string. When both are null, only the video call actions below are
            // handled.
            if (!(model.title == null && model.body == null)) {
                val pushMessageParser = PushMessageParser(remoteMessage = remoteMessage)
                // This launch intent shadows the broadcast intent above. CLEAR_TOP brings an
                // existing HomeActivity forward with the extras instead of stacking a new one.
                val intent = Intent(this@DuaFirebaseMessagingService, HomeActivity::class.java)

                if (NotificationHelper.instance == null) {
                    NotificationHelper.instance = NotificationHelper(applicationContext)
                }
                val helper = NotificationHelper.instance as NotificationHelper
                val context = applicationContext
                val title = model.title ?: ""
                val body = model.body ?: ""
                val parsedMessage = pushMessageParser.remoteMessage
                try {
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.action = Intent.ACTION_MAIN
                    // If parsedMessage is null, the !! throws, and the catch below logs it like
                    // any other display failure.
                    intent.putExtra("action", parsedMessage!!.data["action"])
                    intent.putExtra("jsonData", parsedMessage.data["jsonData"])
                    helper.notificationManager =
                        helper.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                    // The display is chosen by the ordinal of the parsed type. Ordinals that are
                    // not listed, for example 3, show nothing.
                    when (pushMessageParser.type.ordinal) {
                        0 -> helper.showMessageNotification(context, title, body, pushMessageParser, intent)
                        1 -> helper.showNewMatchNotification(context, title, body, intent)
                        2 -> helper.showLikedYouNotification(context, title, body, pushMessageParser, intent)
                        4 -> helper.showCounterResetNotification(context, title, body, intent)
                        // For this type, NotificationPoster is posted to the main looper and shows
                        // the notification 1000 ms later.
                        5 -> Handler(Looper.getMainLooper()).postDelayed(
                            NotificationPoster(helper, context, title, body, pushMessageParser, intent),
                            1000L
                        )
                        6 -> helper.showNotificationOnChannel(
                            context, title, body, intent, R.string.dua_firebase_messaging_channel_2,
                            "NOTIFICATION_ID_PROFILE_COMPLETION_REMINDER"
                        )
                        // This type is shown only when HomeActivity is not in the foreground.
                        8 -> if (!HomeActivity.isInForeground) {
                            helper.showNotificationOnChannel(
                                context, title, body, intent, R.string.dua_firebase_messaging_channel_1, "NOTIFICATION_ID_GENERAL"
                            )
                        }
                        13 -> {
                            val callIntent = Intent(context, IncomingCallNotificationService::class.java)
                            // The payload is cast to CallModel. Any other payload throws
                            // ClassCastException, which the catch logs.
                            callIntent.putExtra("call_notification_data_key", pushMessageParser.payload as CallModel)
                            callIntent.putExtra("body_key", body)
                            // From API 26 the call service is started as a foreground service,
                            // which must then call startForeground within the platform's time
                            // limit.
                            if (Build.VERSION.SDK_INT >= 26) {
                                context.startForegroundService(callIntent)
                            } else {
                                context.startService(callIntent)
                            }
                        }
                        17 -> helper.showNewMatchNotificationLarge(context, title, body, intent)
                        // These ordinals share the general channel and notification id with type
                        // 8, but they are shown even while HomeActivity is in the foreground.
                        7, 12, 16, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 34, 35, 36, 41 ->
                            helper.showNotificationOnChannel(
                                context, title, body, intent, R.string.dua_firebase_messaging_channel_1, "NOTIFICATION_ID_GENERAL"
                            )
                        else -> {}
                    }
                } catch (e: Exception) {
                    // The error is logged with an empty tag, and the rest of onMessageReceived
                    // still runs.
                    val tree = Logs.broadcaster
                    tree.tag("")
                    tree.error("Error showing notification: ${e.message}")
                }

            } else {
                // Only the two video call actions are handled here. Each is parsed from jsonData
                // and sent with Context.sendBroadcast rather than the local manager, and any other
                // action is ignored.
                val action = remoteMessage.data["action"]
                val jsonData = remoteMessage.data["jsonData"]

                if (action != null && jsonData != null) {
                    if (action == "videoCalls.endVideoCall") {
                        val endVideoModel = Gson().fromJson(
                            jsonData,
                            EndVideoCallModel::class.java
                        )
                        Intent("end_call_action").also {
                            it.putExtra("call_ended_key", endVideoModel)
                            sendBroadcast(it)
                        }
                    } else if (action == "videoCalls.videoCallAccepted") {
                        val callAcceptedModel = Gson().fromJson(
                            jsonData,
                            CallAcceptedModel::class.java
                        )
                        Intent("call_accepted_action").also {
                            it.putExtra("call_accepted_key", callAcceptedModel)
                            sendBroadcast(it)
                        }
                    }
                }
            }
        }

        // This evaluates to a Boolean that is true only when CleverTap recognises the data. Empty
        // data gives false without calling CleverTap, and any throwable also gives false.
        try {
            if (remoteMessage.data.isNotEmpty())
                CleverTapAPI.getNotificationInfo(Bundle().apply {
                    remoteMessage.data.forEach { entry ->
                        putString(entry.key, entry.value)
                    }
                }).fromCleverTap
            else false
        } catch (t: Throwable) {
            val tree = Logs.broadcaster
            tree.tag("")
            tree.error("Error parsing FCM message")
            false
        }.run {
            // This runs for every message that reaches this point, so an action message can
            // produce both a notification and background work.
            if (this) {
                val action = remoteMessage.data["action"]
                val jsonData = remoteMessage.data["jsonData"]
                // CleverTap messages carry their title and body under nt and nm, while the other
                // branch reuses the display model.
                val title = remoteMessage.data["nt"]
                val body = remoteMessage.data["nm"]

                if (action != null) {
                    // jsonData, title and body may be null. Only a missing action stops the work
                    // from being queued.
                    val inputData = workDataOf(
                        "jsonData" to jsonData,
                        "action" to action,
                        "title" to title,
                        "body" to body
                    )

                    val workRequest = OneTimeWorkRequestBuilder<BackgroundNotificationsWorker>()
                        .setInputData(inputData)
                        .build()

                    // Each message enqueues its own one-time request without a unique name, so
                    // repeated messages queue repeated work.
                    WorkManager.getInstance(applicationContext).enqueue(workRequest)
                }
            } else {
                val action = remoteMessage.data["action"]
                val jsonData = remoteMessage.data["jsonData"]
                val title = model.title
                val body = model.body

                if (action != null) {
                    val inputData = workDataOf(
                        "jsonData" to jsonData,
                        "action" to action,
                        "title" to title,
                        "body" to body
                    )

                    val workRequest = OneTimeWorkRequestBuilder<BackgroundNotificationsWorker>()
                        .setInputData(inputData)
                        .build()

                    WorkManager.getInstance(applicationContext).enqueue(workRequest)
                }
            }
        }
    }
}
