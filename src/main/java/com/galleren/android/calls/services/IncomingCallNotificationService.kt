/*
 * Shows an incoming-call notification, plays the default ringtone and stops itself once the call
 * is accepted, ended or declined. onCreate injects the repository, starts preparing the ringtone
 * and registers three app-private broadcast receivers. onStartCommand reads the CallModel from the
 * start intent. It builds accept, full-screen and decline PendingIntents, makes sure the call
 * channel exists and promotes the service to the foreground. A decline broadcast carries an
 * EndCallBody that endCallReceiver sends to the repository before stopping. The other two
 * receivers stop the service directly. onDestroy cancels pending coroutines, releases the player
 * and unregisters the receivers.
 */
package com.galleren.android.calls.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import api.response.ApiResult
import app.calls.CallEndReason
import app.di.provider.VideoCallsRepository
import com.galleren.android.application.DuaApplication
import com.galleren.android.calls.CallActivity
import com.galleren.android.calls.models.EndCallBody
import com.galleren.android.firebase.model.CallModel
import com.galleren.android.R
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class IncomingCallNotificationService : Service(), MediaPlayer.OnPreparedListener {
    /**
     * Created in onCreate and set to null in onDestroy. onPrepared reads this field rather than
     * its argument, so a player released before preparation finishes is never started.
     */
    private var mediaPlayer: MediaPlayer? = null

    @Inject
    lateinit var videoCallsRepository: VideoCallsRepository

    /**
     * Because this is a SupervisorJob, a failed endCall coroutine does not cancel its siblings.
     * Cancelling it in onDestroy drops any endCall request still in flight.
     */
    private val supervisorJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.Main + supervisorJob)

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Called on every start command. The channel id "callChannelId" must match the one passed to
     * NotificationCompat.Builder, or the notification has no valid channel on API 26 and above.
     */
    fun ensureCallChannel() {
        val mNotificationSound: Uri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)

        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Below API 26 no channel is created, and sound, vibration and lights come only from
        // setDefaults on the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("callChannelId", "callChannel", NotificationManager.IMPORTANCE_HIGH)
            channel.lightColor = Color.RED
            channel.enableLights(true)
            channel.description = "Call notifications"
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setLegacyStreamType(AudioManager.STREAM_RING)
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .build()
            channel.setSound(mNotificationSound, audioAttributes)
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun onCreate() {
        (application as DuaApplication).getServiceContainer()
            .callComponent().inject(this)
        super.onCreate()
        val mNotificationSound: Uri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build())
            setDataSource(applicationContext, mNotificationSound)
            setOnPreparedListener(this@IncomingCallNotificationService)
            // prepareAsync returns at once. Playback starts only when onPrepared is called back.
            prepareAsync()
        }
        val filter = IntentFilter().apply {
            addAction("call_ended_action")
        }
        // The three receivers are registered as not exported, so only broadcasts from this app
        // reach them.
        ContextCompat.registerReceiver(this, callEndedReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        val callAcceptedFilter = IntentFilter().apply {
            addAction("call_accepted_action")
        }
        ContextCompat.registerReceiver(this, callAcceptedReceiver, callAcceptedFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        val endCallFilter = IntentFilter().apply {
            addAction("end_call_action")
        }
        ContextCompat.registerReceiver(this, endCallReceiver, endCallFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        super.onDestroy()
        supervisorJob.cancel()
        mediaPlayer?.let { mp ->
            mp.release()
        }
        mediaPlayer = null
        // Each receiver is wrapped separately because callEndedReceiver and callAcceptedReceiver
        // may already have unregistered themselves. Unregistering again throws
        // IllegalArgumentException, and one failure must not skip the others.
        try {
            unregisterReceiver(callEndedReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            unregisterReceiver(endCallReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            unregisterReceiver(callAcceptedReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPrepared(preparedMP: MediaPlayer?) {
        mediaPlayer?.let { mp ->
            mp.start()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY can restart the service with a null intent. In that case callModelData
        // stays null, the title is empty and the decline extra carries no EndCallBody.
        var callModelData: CallModel? = null
        intent?.extras?.let {
            callModelData = intent.getParcelableExtra("call_notification_data_key")
        }

        try {
            val acceptIntent = Intent(applicationContext, CallActivity::class.java).apply {
                putExtra("call_response_action_key", "call_accept_action")
                putExtra("call_notification_data_key", callModelData)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                action = "call_accept_action"
            }

            // The accept and full-screen PendingIntents use request codes 1200 and 1201 with
            // different actions, so they stay separate. FLAG_UPDATE_CURRENT replaces their extras
            // with the latest call's data.
            val acceptPendingIntent = TaskStackBuilder.create(this).run {
                addNextIntentWithParentStack(acceptIntent)
                getPendingIntent(NOTIFICATION_ID, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }

            val fullScreenIntent = Intent(applicationContext, CallActivity::class.java).apply {
                putExtra("call_response_action_key", "call_incoming_action")
                putExtra("call_notification_data_key", callModelData)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                action = "call_incoming_action"
            }

            val fullScreenPendingIntent = TaskStackBuilder.create(this).run {
                addNextIntentWithParentStack(fullScreenIntent)
                getPendingIntent(NOTIFICATION_ID + 1, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }

            // The decline action is a broadcast handled by endCallReceiver. Its EndCallBody is
            // built only when call data exists, with false, the conversation id and
            // RECEIVER_DENIED's type. Otherwise the extra is null and the receiver stops without
            // calling the API.
            val cancelIntent = Intent("end_call_action").apply {
                putExtra("end_call_action", callModelData?.let { EndCallBody(
                    false,
                    it.conversationId,
                    CallEndReason.RECEIVER_DENIED.type
                ) })
                putExtra("call_response_action_key", "call_cancel_action")
                putExtra("call_notification_data_key", callModelData)
            }

            val cancelPendingIntent = PendingIntent.getBroadcast(this, NOTIFICATION_ID + 1, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            ensureCallChannel()
            val bodyText = intent?.getStringExtra("body_key")
            val notification: Notification =
                NotificationCompat.Builder(this, "callChannelId")
                    .setSmallIcon(R.drawable.ic_logo).setContentTitle(callModelData?.caller?.name)
                    .setContentText(bodyText).setSmallIcon(R.drawable.ic_applogo_icon)
                    .setPriority(NotificationCompat.PRIORITY_HIGH).setCategory(NotificationCompat.CATEGORY_CALL)
                    .addAction(
                        R.drawable.ic_button_checkmark_phone,
                        getString(R.string.accept),
                        acceptPendingIntent
                    ).addAction(
                        R.drawable.ic_button_delete_red_loots,
                        getString(R.string.decline),
                        cancelPendingIntent
                    ).setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
                    .setFullScreenIntent(fullScreenPendingIntent, true).build()
            // The foreground notification id is random on each start, so it is not tied to
            // NOTIFICATION_ID. Any exception while building or posting is only printed, and the
            // service keeps running.
            startForeground(Random.nextInt(), notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return START_STICKY
    }

    private val endCallReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Runs on IO inside serviceScope, so cancelling the scope in onDestroy also stops this
            // request.
            serviceScope.launch(Dispatchers.IO) {
                intent?.extras?.getParcelable<EndCallBody>("end_call_action")?.let { endCallBody ->
                    // Call the endCall API with the endCallBody
                    videoCallsRepository.endCall(endCallBody)
                        .catch {
                            // handle exceptions
                            it.printStackTrace()
                            // A failed request also stops the service, so a network error still
                            // dismisses the call UI.
                            stopSelf()
                        }.collect { result ->
                        if (result is ApiResult.Success) {
                            stopSelf()
                        }
                    }
                    // collect suspends until the flow completes, so this line stops the service
                    // even when no Success result was emitted.
                    stopSelf()
                } ?: stopSelf()
            }
        }
    }

    private val callEndedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Unregisters itself before stopping. This is why onDestroy guards its own unregister
            // calls.
            unregisterReceiver(this)
            stopSelf()
        }
    }

    private val callAcceptedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            unregisterReceiver(this)
            stopSelf()
        }
    }

    companion object {
        /**
         * Used only as the base request code for the PendingIntents above.
         */
        const val NOTIFICATION_ID = 1200
    }
}
