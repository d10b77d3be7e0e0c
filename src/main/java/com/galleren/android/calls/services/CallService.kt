/*
 * Runs one voice or video call as a foreground service. onCreate starts the ringtone and a
 * 60-second timeout for an unanswered call. onStartCommand reads the call model from the intent
 * and sets up audio routing, the local tracks and the ongoing notification, and connectToRoom then
 * joins the room with a token supplied from outside. Room and remote-participant callbacks update
 * the shared call state, stop ringing and record when the call connected, then pass each event on
 * to the optional external listeners that bound clients install. Call state reaches other
 * components through broadcasts on the call state action, and an end-call broadcast stops the
 * service, whose onDestroy tears down listeners, threads, tracks, room, receiver and player in a
 * fixed order.
 */
package com.galleren.android.calls.services

import app.user.coroutines.DuaAccount
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEvent
import analytics2.logEnumEventWithParams
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import app.calls.CallState
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.calls.CallActivity
import com.galleren.android.calls.models.AudioOutputDevice
import com.galleren.android.calls.models.CallType
import com.galleren.android.firebase.model.CallModel
import com.twilio.audioswitch.AudioDevice
import com.twilio.audioswitch.AudioSwitch
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalParticipant
import com.twilio.video.LocalVideoTrack
import com.twilio.video.RemoteAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteDataTrack
import com.twilio.video.RemoteDataTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.VideoTrack
import com.twilio.video.ktx.Video
import com.twilio.video.ktx.createLocalAudioTrack
import com.twilio.video.ktx.createLocalVideoTrack
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.livedata.SingleLiveEvent
import app.log.Logs
import app.notify.CameraController
import app.notify.VideoNotificationChannel
import app.di.provider.VideoCallsRepository

/**
 * Implements MediaPlayer.OnPreparedListener so that the ringtone player built on the ringing
 * thread calls back into onPrepared, which starts playback.
 */
class CallService : Service(), MediaPlayer.OnPreparedListener {
  companion object {
    const val DEFAULT_ID = 0
  }

  /**
   * Set from the room in onConnected and cleared in onDisconnected; onDestroy uses it to unpublish
   * the local video track, so it is null whenever no room is connected.
   */
  var localParticipant: LocalParticipant? = null
    private set

  /**
   * Both local tracks are created once in onStartCommand (the video track only for a video call;
   * a voice call that turns its camera on gets it from the call screen) and released only in
   * onDestroy. ConnectOptionsConfigurator reads them when the room is joined.
   */
  var localAudioTrack: LocalAudioTrack? = null
    private set

  /**
   * Unlike the audio track this has a public setter; onDestroy unpublishes it from
   * localParticipant and releases it, whichever code set it.
   */
  var localVideoTrack: LocalVideoTrack? = null

  private val binder = CallBinder()

  /**
   * Assigned only in onStartCommand when the intent carries the call model; connectToRoom and
   * onDestroy use it without a check, so they rely on such a start having happened.
   */
  lateinit var audioSwitch: AudioSwitch

  /**
   * Room events are passed here by roomEventListener; onDestroy nulls both external listeners
   * first, so callbacks raised during teardown are not forwarded.
   */
  var externalRoomListener: Room.Listener? = null
  /**
   * Receives the publish, unpublish, subscribe, unsubscribe and subscription-failure events of
   * remote participants; enable and disable events are not forwarded.
   */
  var externalParticipantListener: RemoteParticipant.Listener? = null

  @Inject
  lateinit var videoCallsRepository: VideoCallsRepository

  /**
   * Runs only the ringtone setup, so interrupting it does not silence the ringtone; stopRinging
   * does that through ringtonePlayer.
   */
  var ringingThread: Thread? = null
  /**
   * Sleeps 60 seconds from onCreate; onDestroy interrupts it so a destroyed service does not end a
   * call afterwards.
   */
  var timeoutThread: Thread? = null
  /**
   * Wall-clock time at which the ringing thread began, reset to null by stopRinging.
   */
  var ringStartedAt: Long? = null

  /**
   * Set on the first connection only, so a reconnect or a later participant does not move it.
   */
  var connectedAt: Long? = null

  // region Broadcast Receivers
  private val callEndedReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      Logs.broadcaster.tag("CallService").debug("onReceive: callEndedBroadcastReceiver")

      // A null or zero duration skips analytics; for example 0 logs nothing, while 42 is passed on
      // as 42 to logCallDurationEvent, which still drops it on the callee side.
      callDuration.value?.let { duration ->
        if (duration > 0) {
          logCallDurationEvent(callDuration.value ?: 0L)
        }
      }

      // Only stored: updateCallState broadcasts for CALLING alone, so no call-state broadcast goes
      // out from here.
      updateCallState(CallState.CALL_ENDED)

      // The receiver unregisters itself before stopSelf; onDestroy unregisters again inside a try
      // block, since unregistering the same receiver twice throws.
      unregisterReceiver(this)
      stopSelf()
    }
  }
  // endregion

  lateinit var callType: CallType
  /**
   * Read from the intent's parcelable extra; the !! throws if the key is present but holds no
   * CallModel.
   */
  lateinit var callModel: CallModel
  /**
   * Written only by the audio switch callback in onStartCommand.
   */
  private var isSpeakerphoneOn: Boolean = false

  private val job = SupervisorJob()
  /**
   * Main-thread scope tied to job, which onDestroy cancels, ending any coroutine launched in it.
   */
  val scope = CoroutineScope(Dispatchers.Main + job)

  /**
   * Created on ringingThread, started in onPrepared, and released by stopRinging or onDestroy.
   */
  var ringtonePlayer: MediaPlayer? = null
  /**
   * Starts as IDLE and is written only through updateCallState; the timeout thread reads it to
   * decide whether to end the call.
   */
  var callState: CallState = CallState.IDLE
    private set
  /**
   * Read by the end-call receiver for analytics; nothing in this class writes it, so its value
   * comes from outside.
   */
  val callDuration = MutableLiveData<Long?>()
  /**
   * Fired with a null payload from the audio switch callback whenever the devices or the selected
   * device change.
   */
  val audioRouteChanges = SingleLiveEvent<Void?>()

  /**
   * Created on first read, which happens in onStartCommand only for video calls, and always opens
   * the front camera.
   */
  val cameraCapturer: Lazy<CameraController> = lazy {
    CameraController(this, CameraController.CameraFacing.FRONT_CAMERA)
  }

  override fun onCreate() {
    (application as DuaApplication).appComponent.callComponent().inject(this)
    super.onCreate()

    // Ends an unanswered outgoing call: if callState is still CALLING after 60 seconds it marks
    // the call ended, broadcasts CALL_ENDED with the status key and stops the service; any other
    // state, such as CONNECTED, lets the thread finish quietly.
    timeoutThread = Thread {
      try {
        Thread.sleep(60_000)

        if (callState == CallState.CALLING) {
          updateCallState(CallState.CALL_ENDED)
          sendBroadcast(
              Intent("call_state_filter").apply { putExtra("call_status_key", CallState.CALL_ENDED.type) })
          stopSelf()
        }
      } catch (e: InterruptedException) {
        // Interrupted when the service is destroyed
      }
    }
    // Both threads start in onCreate, before any start command arrives, so ringing and the timeout
    // begin as soon as the service exists.
    timeoutThread?.start()

    // The thread only builds the player: prepareAsync returns at once and the thread ends, and
    // playback waits for onPrepared.
    ringingThread = Thread {
      try {
        ringStartedAt = System.currentTimeMillis()

        // Playback starts in onPrepared()
        ringtonePlayer =
            MediaPlayer().apply {
              setOnPreparedListener(this@CallService)
              setDataSource(applicationContext, Settings.System.DEFAULT_RINGTONE_URI)
              // Looping keeps the ringtone going until stopRinging or onDestroy releases the
              // player.
              isLooping = true
              prepareAsync()
            }
      } catch (e: Exception) {
        // A failure while setting up the player is only printed; the call goes on without a
        // ringtone.
        e.printStackTrace()
      }
    }
    ringingThread?.start()

    // Registered as not exported, so only this app can deliver the end-call action.
    ContextCompat.registerReceiver(
        this,
        callEndedReceiver,
        IntentFilter().apply { addAction("end_call_action") },
        ContextCompat.RECEIVER_NOT_EXPORTED)
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    super.onStartCommand(intent, flags, startId)

    // An intent without the call model extra skips all setup, leaving callModel, callType and
    // audioSwitch unset and the service out of the foreground.
    intent?.let {
      if (intent.hasExtra("call_notification_data_key")) {
        callModel = intent.getParcelableExtra("call_notification_data_key")!!

        val conversationId = intent.extras?.getString("conversation_id")
        // Missing IS_CALLER extras count as the callee, which turns off the start and duration
        // analytics.
        isCaller = intent.extras?.getBoolean("IS_CALLER") ?: false

        // These extras are written back into the intent so they can be read again below. A missing
        // caller name or picture is read back as null.
        intent.putExtra("USER_NAME", callModel.caller?.name)
        intent.putExtra(
          "call_type",
          callModel.isVoiceCall.let { voiceCall ->
            if (voiceCall) {
              CallType.AUDIO_CALL
            } else {
              CallType.VIDEO_CALL
            }
          }
        )
        intent.putExtra("USER_IMAGE", callModel.caller?.pictureUrl)

        // A voice call gives AUDIO_CALL; anything else gives VIDEO_CALL.
        this.callType = if (callModel.isVoiceCall) {
          CallType.AUDIO_CALL
        } else {
          CallType.VIDEO_CALL
        }

        // A Bluetooth headset always comes first when present; after it a voice call prefers
        // earpiece then speakerphone, and a video call speakerphone then earpiece, so a video call
        // with no headset starts on the speaker.
        audioSwitch = AudioSwitch(
          DuaApplication.instance.applicationContext,
          preferredDeviceList = listOf(
            AudioDevice.BluetoothHeadset::class.java,
            (if (callType == CallType.AUDIO_CALL) AudioDevice.Earpiece::class.java else AudioDevice.Speakerphone::class.java),
            (if (callType == CallType.AUDIO_CALL) AudioDevice.Speakerphone::class.java else AudioDevice.Earpiece::class.java)
          )
        ).apply {
          // The listener runs whenever the available devices or the selected device change; it
          // logs the selected device name and signals audioRouteChanges.
          start { audioDevices, audioDevice ->
            if (audioDevice?.name == AudioOutputDevice.SPEAKERPHONE.type &&
                audioDevice?.name == AudioOutputDevice.EARPIECE.type) {
              if (isSpeakerphoneOn) {
                audioRouteChanges.value = null
                isSpeakerphoneOn = false
              }
            } else {
              audioRouteChanges.value = null
              isSpeakerphoneOn = true
            }

            Logs.broadcaster.tag("CallService").debug("audioSwitch.start: ${audioDevice?.name}")
          }
        }

        // True for video calls; it gates both the creation and the enabled state of the video
        // track below.
        val enableAudioTrack: Boolean = !callModel.isVoiceCall
        // Create a local audio track
        if (localAudioTrack == null) {
          // The audio track is created enabled for every call type, and the null check keeps a
          // repeated start command from creating a second one.
          localAudioTrack = createLocalAudioTrack(this, true)
        }
        // Create a local video track only if video call
        if (enableAudioTrack && localVideoTrack == null) {
          // Reading cameraCapturer.value here creates the camera controller; a voice call never
          // reaches this line.
          localVideoTrack = createLocalVideoTrack(this, enableAudioTrack, cameraCapturer.value.videoCapturer)
        }

        val userName = intent.getStringExtra("USER_NAME")
        val userImage = intent.getStringExtra("USER_IMAGE")
        val bundle =
            bundleOf(Pair("USER_NAME", userName), Pair("USER_IMAGE", userImage))

        // The channel helper receives the caller's name and image; its context is used for the
        // strings, the builder and the pending intent.
        val channel = VideoNotificationChannel(this, bundle)
        val context = channel.context

        val contentTitle =
            if (callType == CallType.AUDIO_CALL) {
              context.getString(R.string.voice_call_title)
            } else {
              context.getString(R.string.text_video_call)
            }

        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, "VIDEO_SERVICE_CHANNEL")
                .setContentTitle(contentTitle)
                .setContentText(userName)

        // Tapping the notification opens CallActivity; SINGLE_TOP reuses an instance already at
        // the top of the task instead of stacking a new one.
        val notificationIntent = Intent(context, CallActivity::class.java).apply {
          setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

          putExtra("call_type", callType.type)
          putExtra(
            "USER_IMAGE",
            "https://i.ytimg.com/vi/2MtDS81XSoE/maxresdefault.jpg")
        }
        // Request code 0 with FLAG_IMMUTABLE: the extras are fixed when the notification is built.
        val pendingIntent =
            PendingIntent.getActivity(
                context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)

        // The chronometer shows the time elapsed since the notification's timestamp.
        val notification =
            builder
                .setContentIntent(pendingIntent)
                .setUsesChronometer(true)
                .setSmallIcon(R.drawable.ic_video_notification_small)
                .setTicker("Ticker message")
                .build()

        // Foreground id 1 is used for every call, so a later start command replaces the same
        // notification.
        startForeground(1, notification)
      }
    }

    Logs.broadcaster.tag("CallService").debug("onStartCommand:")

    // If the system kills the service it is not recreated, so a call never resumes without a fresh
    // start intent.
    return START_NOT_STICKY
  }

  override fun onBind(intent: Intent): IBinder {
    return binder
  }

  lateinit var accessToken: String
  /**
   * Holds the Room that Video.connect returned; onDisconnected clears it, and onDestroy
   * disconnects whatever is still here.
   */
  var room: Room? = null

  /**
   * Needs onStartCommand to have run first: it activates audioSwitch, and the configurator reads
   * the local tracks at connect time. Results arrive through roomEventListener.
   */
  fun connectToRoom(token: String, roomName: String) {
    accessToken = token
    audioSwitch.activate()
    Logs.broadcaster.tag("OngoingCallFragment").debug("localAudioTrack.isEnabled: ${localAudioTrack?.isEnabled}")
    Logs.broadcaster.tag("OngoingCallFragment").debug("localVideoTrack.isEnabled: ${localVideoTrack?.isEnabled}")

    room =
        Video.connect(
            this,
            accessToken,
            roomEventListener,
            ConnectOptionsConfigurator(roomName, this))
  }

  /** Stops and releases the ringtone player and interrupts the ringing thread. */
  private fun stopRinging() {
    ringtonePlayer?.stop()
    ringtonePlayer?.release()
    ringtonePlayer = null

    // Can run more than once, from onConnected and from onParticipantConnected; each later call
    // finds everything already null.
    ringStartedAt = null
    ringingThread?.interrupt()
    ringingThread = null
  }

  private val roomEventListener =
      object : Room.Listener {
        // Only the first remote participant already in the room is handled here; an empty room
        // leaves the state unchanged until onParticipantConnected.
        override fun onConnected(room: Room) {
          localParticipant = room.localParticipant

          externalRoomListener?.onConnected(room)

          room.remoteParticipants.firstOrNull()?.apply {
            updateCallState(CallState.CONNECTED)

            stopRinging()

            if (connectedAt == null) {
              connectedAt = System.currentTimeMillis()
            }

            remoteIdentity = identity

            // The participant listener is attached only here or in onParticipantConnected; without
            // it no track events reach externalParticipantListener.
            setListener(participantEventListener)
          }
        }

        // localParticipant is cleared before the external listener hears of the disconnect, and
        // room afterwards, so getRemoteVideoTrack returns null from then on.
        override fun onDisconnected(room: Room, twilioException: TwilioException?) {
          localParticipant = null

          externalRoomListener?.onDisconnected(room, twilioException)
          this@CallService.room = null
          // Only deactivate audio if disconnect was not called from onDestroy()
          if (!isStopping) {
            audioSwitch.deactivate()
          }
        }

        override fun onConnectFailure(room: Room, e: TwilioException) {
          externalRoomListener?.onConnectFailure(room, e)
          // A failed connect deactivates the audio routing that connectToRoom activated.
          audioSwitch.deactivate()
        }

        override fun onReconnecting(room: Room, twilioException: TwilioException) {
          // Bound clients can read isReconnecting between this callback and onReconnected.
          isReconnecting = true
          externalRoomListener?.onReconnecting(room, twilioException)
        }

        override fun onReconnected(room: Room) {
          isReconnecting = false
          externalRoomListener?.onReconnected(room)
        }

        override fun onRecordingStarted(room: Room) {
          Logs.broadcaster.tag("OngoingCallFragment").debug("onRecordingStarted")

          externalRoomListener?.onRecordingStarted(room)
        }

        override fun onRecordingStopped(room: Room) {
          Logs.broadcaster.tag("OngoingCallFragment").debug("onRecordingStopped")

          externalRoomListener?.onRecordingStopped(room)
        }

        // Marks the call connected for a participant who joins after the local side, stops ringing
        // and takes that participant's identity; with several joiners, remoteIdentity ends up as
        // the last one's.
        override fun onParticipantConnected(room: Room, participant: RemoteParticipant) {
          Logs.broadcaster.tag("OngoingCallFragment").debug("onParticipantConnected")

          updateCallState(CallState.CONNECTED)

          if (connectedAt == null) {
            connectedAt = System.currentTimeMillis()
          }

          stopRinging()

          remoteIdentity = participant.identity

          participant.setListener(participantEventListener)
          externalRoomListener?.onParticipantConnected(room, participant)

          // Without braces, only the analytics call is conditional: callStarted becomes true on
          // both sides, and the start event is logged once, by the caller, for the first joiner.
          if (isCaller && !callStarted)
            logEnumEvent(if (callModel.isVoiceCall) AnalyticsEvent.START_VOICE_CALL else AnalyticsEvent.START_VIDEO_CALL)
          callStarted = true
        }

        override fun onParticipantDisconnected(room: Room, participant: RemoteParticipant) {
          externalRoomListener?.onParticipantDisconnected(room, participant)
        }
      }

  /**
   * Each handled event is logged at warn level with the participant identity and track details,
   * then passed to externalParticipantListener if one is set.
   */
  private val participantEventListener =
      object : RemoteParticipant.Listener {
        override fun onAudioTrackPublished(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) {
          Logs.broadcaster.tag("OngoingCallFragment").warn("onAudioTrackPublished: " +
                  "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                  "[RemoteAudioTrackPublication: sid=${remoteAudioTrackPublication.trackSid}, " +
                  "enabled=${remoteAudioTrackPublication.isTrackEnabled}, " +
                  "subscribed=${remoteAudioTrackPublication.isTrackSubscribed}, " +
                  "name=${remoteAudioTrackPublication.trackName}]")

          externalParticipantListener?.onAudioTrackPublished(remoteParticipant, remoteAudioTrackPublication)
        }

        override fun onAudioTrackUnpublished(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) {
          Logs.broadcaster.tag("OngoingCallFragment").warn("onAudioTrackUnpublished: " +
                  "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                  "[RemoteAudioTrackPublication: sid=${remoteAudioTrackPublication.trackSid}, " +
                  "enabled=${remoteAudioTrackPublication.isTrackEnabled}, " +
                  "subscribed=${remoteAudioTrackPublication.isTrackSubscribed}, " +
                  "name=${remoteAudioTrackPublication.trackName}]")

          externalParticipantListener?.onAudioTrackUnpublished(remoteParticipant, remoteAudioTrackPublication)
        }

        override fun onAudioTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            remoteAudioTrack: RemoteAudioTrack
        ) {
          Logs.broadcaster.tag("OngoingCallFragment").warn("onAudioTrackSubscribed: " +
                  "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                  "[RemoteAudioTrack: enabled=${remoteAudioTrack.isEnabled}, " +
                  "playbackEnabled=${remoteAudioTrack.isPlaybackEnabled}, " +
                  "name=${remoteAudioTrack.name}]")

          externalParticipantListener?.onAudioTrackSubscribed(remoteParticipant, remoteAudioTrackPublication, remoteAudioTrack)
        }

        override fun onAudioTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            twilioException: TwilioException
        ) {
          Logs.broadcaster.tag("OngoingCallFragment").warn("onAudioTrackSubscriptionFailed: " +
                  "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                  "[RemoteAudioTrackPublication: sid=${remoteAudioTrackPublication.trackSid}, " +
                  "name=${remoteAudioTrackPublication.trackName}]" +
                  "[TwilioException: code=${twilioException.code}, " +
                  "message=${twilioException.message}]")

          externalParticipantListener?.onAudioTrackSubscriptionFailed(remoteParticipant, remoteAudioTrackPublication, twilioException)
        }

        // Enable and disable events are neither logged nor forwarded, so external listeners never
        // see a remote track being enabled or disabled.
        override fun onAudioTrackEnabled(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) {
          //Nothing.
        }

        override fun onAudioTrackDisabled(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) {
          //Nothing.
        }

        override fun onVideoTrackPublished(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {
          Logs.broadcaster.tag("OngoingCallFragment").warn("onVideoTrackPublished: " +
                  "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                  "[RemoteVideoTrackPublication: sid=${remoteVideoTrackPublication.trackSid}, " +
                  "enabled=${remoteVideoTrackPublication.isTrackEnabled}, " +
                  "subscribed=${remoteVideoTrackPublication.isTrackSubscribed}, " +
                  "name=${remoteVideoTrackPublication.trackName}]")

          externalParticipantListener?.onVideoTrackPublished(remoteParticipant, remoteVideoTrackPublication)
        }

        override fun onVideoTrackUnpublished(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {
          Logs.broadcaster.tag("OngoingCallFragment").warn("onVideoTrackUnpublished: " +
                  "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                  "[RemoteVideoTrackPublication: sid=${remoteVideoTrackPublication.trackSid}, " +
                  "enabled=${remoteVideoTrackPublication.isTrackEnabled}, " +
                  "subscribed=${remoteVideoTrackPublication.isTrackSubscribed}, " +
                  "name=${remoteVideoTrackPublication.trackName}]")

          externalParticipantListener?.onVideoTrackUnpublished(remoteParticipant, remoteVideoTrackPublication)
        }

        override fun onVideoTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
        ) {
          Logs.broadcaster.tag("OngoingCallFragment").warn("onVideoTrackSubscribed: " +
                  "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                  "[RemoteVideoTrack: enabled=${remoteVideoTrack.isEnabled}, " +
                  "name=${remoteVideoTrack.name}]")

          externalParticipantListener?.onVideoTrackSubscribed(remoteParticipant, remoteVideoTrackPublication, remoteVideoTrack)
        }

        override fun onVideoTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            twilioException: TwilioException
        ) {
          Logs.broadcaster.tag("OngoingCallFragment").warn("onVideoTrackSubscriptionFailed: " +
                  "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                  "[RemoteVideoTrackPublication: sid=${remoteVideoTrackPublication.trackSid}, " +
                  "name=${remoteVideoTrackPublication.trackName}]" +
                  "[TwilioException: code=${twilioException.code}, " +
                  "message=${twilioException.message}]")

          externalParticipantListener?.onVideoTrackSubscriptionFailed(remoteParticipant, remoteVideoTrackPublication, twilioException)
        }

        override fun onVideoTrackEnabled(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {
          //Nothing.
        }

        override fun onVideoTrackDisabled(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {
          //Nothing.
        }

        override fun onDataTrackPublished(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication
        ) {
          Logs.broadcaster.tag("OngoingCallFragment").warn("onDataTrackPublished: " +
                  "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                  "[RemoteDataTrackPublication: sid=${remoteDataTrackPublication.trackSid}, " +
                  "enabled=${remoteDataTrackPublication.isTrackEnabled}, " +
                  "subscribed=${remoteDataTrackPublication.isTrackSubscribed}, " +
                  "name=${remoteDataTrackPublication.trackName}]")

          externalParticipantListener?.onDataTrackPublished(remoteParticipant, remoteDataTrackPublication)
        }

        override fun onDataTrackUnpublished(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication
        ) {
          Logs.broadcaster.tag("OngoingCallFragment").warn("onDataTrackUnpublished: " +
                  "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                  "[RemoteDataTrackPublication: sid=${remoteDataTrackPublication.trackSid}, " +
                  "enabled=${remoteDataTrackPublication.isTrackEnabled}, " +
                  "subscribed=${remoteDataTrackPublication.isTrackSubscribed}, " +
                  "name=${remoteDataTrackPublication.trackName}]")

          externalParticipantListener?.onDataTrackUnpublished(remoteParticipant, remoteDataTrackPublication)
        }

        override fun onDataTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            remoteDataTrack: RemoteDataTrack
        ) {
          Logs.broadcaster.tag("OngoingCallFragment").warn("onDataTrackSubscribed: " +
                  "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                  "[RemoteDataTrack: enabled=${remoteDataTrack.isEnabled}, " +
                  "name=${remoteDataTrack.name}]")

          externalParticipantListener?.onDataTrackSubscribed(remoteParticipant, remoteDataTrackPublication, remoteDataTrack)
        }

        override fun onDataTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            twilioException: TwilioException
        ) {
          Logs.broadcaster.tag("OngoingCallFragment").warn("onDataTrackSubscriptionFailed: " +
                  "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                  "[RemoteDataTrackPublication: sid=${remoteDataTrackPublication.trackSid}, " +
                  "name=${remoteDataTrackPublication.trackName}]" +
                  "[TwilioException: code=${twilioException.code}, " +
                  "message=${twilioException.message}]")

          externalParticipantListener?.onDataTrackSubscriptionFailed(remoteParticipant, remoteDataTrackPublication, twilioException)
        }

        override fun onDataTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            remoteDataTrack: RemoteDataTrack
        ) {
          Logs.broadcaster.tag("OngoingCallFragment").warn("onDataTrackUnsubscribed: " +
                  "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                  "[RemoteDataTrack: enabled=${remoteDataTrack.isEnabled}, " +
                  "name=${remoteDataTrack.name}]")

          externalParticipantListener?.onDataTrackUnsubscribed(remoteParticipant, remoteDataTrackPublication, remoteDataTrack)
        }

        override fun onAudioTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            remoteAudioTrack: RemoteAudioTrack
        ) {
          Logs.broadcaster.tag("OngoingCallFragment").warn("onAudioTrackUnsubscribed: " +
                  "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                  "[RemoteAudioTrack: enabled=${remoteAudioTrack.isEnabled}, " +
                  "playbackEnabled=${remoteAudioTrack.isPlaybackEnabled}, " +
                  "name=${remoteAudioTrack.name}]")

          externalParticipantListener?.onAudioTrackUnsubscribed(remoteParticipant, remoteAudioTrackPublication, remoteAudioTrack)
        }

        override fun onVideoTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
        ) {
          Logs.broadcaster.tag("OngoingCallFragment").warn("onVideoTrackUnsubscribed: " +
                  "[RemoteParticipant: identity=${remoteParticipant.identity}], " +
                  "[RemoteVideoTrack: enabled=${remoteVideoTrack.isEnabled}, " +
                  "name=${remoteVideoTrack.name}]")

          externalParticipantListener?.onVideoTrackUnsubscribed(remoteParticipant, remoteVideoTrackPublication, remoteVideoTrack)
        }
      }

  override fun onDestroy() {
    Logs.broadcaster.tag("CallService").debug("onDestroy")

    // External listeners are cleared first, so events raised by the disconnect below are handled
    // only by the service itself.
    externalParticipantListener = null
    externalRoomListener = null
    job.cancel()

    ringingThread?.interrupt()
    ringingThread = null

    // Interrupting the sleep throws InterruptedException in the timeout thread, which catches it
    // and exits without ending the call or stopping the service again.
    timeoutThread?.interrupt()
    timeoutThread = null

    // Unpublish the local video track before releasing it.
    localVideoTrack?.let {
      localParticipant?.unpublishTrack(it)
    }

    // audioSwitch.stop releases the audio routing here, which is why onDisconnected checks
    // isStopping before deactivating.
    audioSwitch.stop()
    room?.disconnect()
    isStopping = true
    // Tracks are released only after the video track is unpublished and the room is disconnected,
    // then cleared so no later read returns a released track.
    localAudioTrack?.release()
    localVideoTrack?.release()
    localAudioTrack = null
    localVideoTrack = null

    try {
      unregisterReceiver(callEndedReceiver)
    } catch (exception: Exception) {
      exception.printStackTrace()
    }

    // Listeners on the call state action get a duration of 0 and no status extra when the service
    // goes away.
    val intent = Intent("call_state_filter")
    intent.putExtra("call_duration_key", 0)
    sendBroadcast(intent)

    // The player is released even if stopRinging never ran, for example when the call ended
    // unanswered.
    ringtonePlayer?.release()
    ringtonePlayer = null

    super.onDestroy()
  }

  /**
   * Returns the track of the first video publication of the first remote participant; null when
   * there is no room, no participant or no video publication, or when that publication's track is
   * not yet subscribed.
   */
  fun getRemoteVideoTrack(): VideoTrack? {
    var videoTrack: VideoTrack? = null
    room?.let {
      if (!it.remoteParticipants.isNullOrEmpty()) {
        it.remoteParticipants.firstOrNull()?.let {
          if (!it.remoteVideoTracks.isNullOrEmpty()) {
            it.remoteVideoTracks.firstOrNull()?.let {
              videoTrack = it.videoTrack
            }
          }
        }
      }
    }

    return videoTrack
  }

  /**
   * Only the caller logs; the callee returns at once. Any premiumType selects the premium event
   * and property, and everyone else, including no signed-in user, gets the freemium pair; for
   * example a premium caller with 180 logs PREMIUM_DURATION_CALL with PREMIUM_LENGTH_CALL's value
   * mapped to 180.
   */
  fun logCallDurationEvent(durationInSeconds: Long) {
    if (!isCaller) return

    val eventName: AnalyticsEvent =
        when {
          DuaAccount.currentUser?.premiumType != null -> AnalyticsEvent.PREMIUM_DURATION_CALL
          else -> AnalyticsEvent.FREEMIUM_DURATION_CALL
        }
    val eventProperty: TrackingEvent =
        when {
          DuaAccount.currentUser?.premiumType != null -> TrackingEvent.PREMIUM_LENGTH_CALL
          else -> TrackingEvent.FREEMIUM_LENGTH_CALL
        }

    Logs.broadcaster.tag("ANALYTICSLOG").debug(
        "eventName: ${eventName} eventProperty ${eventProperty} durationInSeconds ${durationInSeconds}")

    logEnumEventWithParams(eventName, mapOf(eventProperty.value to durationInSeconds))
  }

  /**
   * Read from the IS_CALLER extra in onStartCommand, false when absent; it gates the start and
   * duration analytics.
   */
  var isCaller = false
    private set
  /**
   * Set to true in onDestroy and never reset, since the service instance ends there.
   */
  private var isStopping: Boolean = false

  var isReconnecting: Boolean = false
    private set

  /**
   * Identity of the remote participant from whichever connect callback ran last.
   */
  var remoteIdentity: String? = null
    private set

  var hasPendingRequest: Boolean = false

  /**
   * Runs once prepareAsync finishes; if stopRinging has already cleared ringtonePlayer, the
   * null-safe call starts nothing.
   */
  override fun onPrepared(mp: MediaPlayer?) {
    ringtonePlayer?.start()
  }

  /**
   * Bound clients get the service instance itself and use its fields and methods directly.
   */
  inner class CallBinder : Binder() {
    val service: CallService
      get() = this@CallService
  }

  // region Audio Switch

  fun setAudioDevice(audioType: String): Boolean {
    // findLast picks the last device with a matching name; an unknown name selects nothing and
    // returns false, leaving the current route as it was.
    val audioDevice = audioSwitch.availableAudioDevices.findLast { it.name == audioType }

    audioDevice?.let { audioSwitch.selectDevice(it) }
    Logs.broadcaster.tag("CallService").debug("setAudioDevice: ${audioSwitch.selectedAudioDevice?.name}")

    return audioDevice != null
  }
  // endregion

  fun updateCallState(callState: CallState) {
    // Only CALLING is broadcast, with the status key; every other state is just stored for readers
    // of callState.
    this.callState = callState

    if (callState == CallState.CALLING) {
      sendBroadcast(
          Intent("call_state_filter").apply { putExtra("call_status_key", callState.type) })
    }
  }

  /**
   * Set on the first onParticipantConnected, so the caller's start event is logged at most once
   * per service.
   */
  var callStarted: Boolean = false
}
