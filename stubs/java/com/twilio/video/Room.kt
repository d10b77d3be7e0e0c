// Stand-in for the room side of com.twilio:video-android (its media engine is native and can't load on the
// JVM, and no Twilio service is reachable): Video.connect joins the call room that the backend replacement
// keeps for a call (GET /video-calls-api/video-calls/rooms/<room> on the host of the backend.host setting, port from the
// backend.httpPort property, as the app's own settings; the access token the backend gave for the room
// authorises it). The room reports connected, then the other participants as the backend's call state has
// them (the caller until the call ends, the receiver from the accept until it ends), checked every half
// second. Listeners run on the looper of the connecting thread, or the main looper. No media flows.
package com.twilio.video

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

object Video {
    @JvmStatic
    fun connect(context: Context, connectOptions: ConnectOptions, roomListener: Room.Listener): Room =
        Room(connectOptions, roomListener).also { it.connect() }
}

class ConnectOptions private constructor(val accessToken: String, val roomName: String,
                                         val audioTracks: List<LocalAudioTrack>, val videoTracks: List<LocalVideoTrack>) {
    class Builder(private val accessToken: String) {
        private var roomName = ""
        private var audioTracks = listOf<LocalAudioTrack>()
        private var videoTracks = listOf<LocalVideoTrack>()

        fun roomName(roomName: String) = apply { this.roomName = roomName }
        fun audioTracks(audioTracks: List<LocalAudioTrack?>) = apply { this.audioTracks = audioTracks.filterNotNull() }
        fun videoTracks(videoTracks: List<LocalVideoTrack?>) = apply { this.videoTracks = videoTracks.filterNotNull() }
        /**
         * The builder returns itself unchanged for codec preferences, encoding parameters and the
         * automatic-subscription flag, so this stub drops them, whereas the SDK's builder keeps
         * them for the connect.
         */
        fun preferAudioCodecs(codecs: List<AudioCodec>) = this
        fun preferVideoCodecs(codecs: List<VideoCodec>) = this
        fun encodingParameters(encodingParameters: EncodingParameters) = this
        fun enableAutomaticSubscription(enable: Boolean) = this
        fun build() = ConnectOptions(accessToken, roomName, audioTracks, videoTracks)
    }
}

abstract class AudioCodec(val name: String)

abstract class VideoCodec(val name: String)

class OpusCodec : AudioCodec("opus")

class Vp8Codec(val simulcast: Boolean) : VideoCodec("VP8")

class EncodingParameters(val maxAudioBitrate: Int, val maxVideoBitrate: Int)

class TwilioException(val code: Int, message: String?) : Exception(message) {
    companion object {
        const val ROOM_CONNECT_FAILED_EXCEPTION = 53104
        const val SIGNALING_CONNECTION_DISCONNECTED_EXCEPTION = 53001
    }
}

class LocalParticipant internal constructor(val identity: String, videoTracks: List<LocalVideoTrack>) {
    private val published = videoTracks.toMutableList()

    /**
     * Publishing here only adds the track to a local list and tells no one, whereas in the SDK the
     * track is sent to the room and the local participant's listener hears of the result.
     */
    fun publishTrack(track: LocalVideoTrack): Boolean = synchronized(published) { track !in published && published.add(track) }

    fun unpublishTrack(track: LocalVideoTrack): Boolean = synchronized(published) { published.remove(track) }
}

class RemoteParticipant internal constructor(val identity: String) {
    /** No media flows, so a remote participant publishes no tracks. */
    val remoteVideoTracks: List<RemoteVideoTrackPublication> = emptyList()
    private var listener: Listener? = null

    /**
     * The listener is kept but never called in this stub, since no remote track is ever published,
     * whereas the SDK calls it as the remote participant's tracks change.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onAudioTrackPublished(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication)
        fun onAudioTrackUnpublished(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication)
        fun onAudioTrackSubscribed(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication, remoteAudioTrack: RemoteAudioTrack)
        fun onAudioTrackSubscriptionFailed(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication, twilioException: TwilioException)
        fun onAudioTrackUnsubscribed(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication, remoteAudioTrack: RemoteAudioTrack)
        fun onVideoTrackPublished(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication)
        fun onVideoTrackUnpublished(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication)
        fun onVideoTrackSubscribed(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication, remoteVideoTrack: RemoteVideoTrack)
        fun onVideoTrackSubscriptionFailed(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication, twilioException: TwilioException)
        fun onVideoTrackUnsubscribed(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication, remoteVideoTrack: RemoteVideoTrack)
        fun onDataTrackPublished(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication)
        fun onDataTrackUnpublished(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication)
        fun onDataTrackSubscribed(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication, remoteDataTrack: RemoteDataTrack)
        fun onDataTrackSubscriptionFailed(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication, twilioException: TwilioException)
        fun onDataTrackUnsubscribed(remoteParticipant: RemoteParticipant, remoteDataTrackPublication: RemoteDataTrackPublication, remoteDataTrack: RemoteDataTrack)
        fun onAudioTrackEnabled(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication)
        fun onAudioTrackDisabled(remoteParticipant: RemoteParticipant, remoteAudioTrackPublication: RemoteAudioTrackPublication)
        fun onVideoTrackEnabled(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication)
        fun onVideoTrackDisabled(remoteParticipant: RemoteParticipant, remoteVideoTrackPublication: RemoteVideoTrackPublication)
    }
}

class Room internal constructor(private val options: ConnectOptions, private val listener: Listener) {
    /**
     * This stub has no RECONNECTING state, unlike the SDK: a failed poll after connecting goes
     * straight to DISCONNECTED with onDisconnected.
     */
    enum class State { CONNECTING, CONNECTED, DISCONNECTED }

    val name: String get() = options.roomName
    @Volatile
    var state = State.CONNECTING
        private set
    private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    private val participants = mutableListOf<RemoteParticipant>()
    var localParticipant: LocalParticipant? = null
        private set
    val remoteParticipants: List<RemoteParticipant> get() = synchronized(participants) { participants.toList() }

    internal fun connect() {
        Thread({
            while (state != State.DISCONNECTED) {
                val answer = try {
                    fetch()
                } catch (e: Exception) {
                    handler.post { fail(e) }
                    return@Thread
                }
                handler.post { update(answer.first, answer.second) }
                Thread.sleep(500)
            }
        }, "room-" + options.roomName).apply { isDaemon = true }.start()
    }

    /** The room as the backend holds it: who this client is, and who is in it. */
    private fun fetch(): Pair<String, List<String>> {
        val port = System.getProperty("backend.httpPort", "18080")
        val c = URL("http://" + System.getProperty("backend.host") + ":$port/video-calls-api/video-calls/rooms/" + URLEncoder.encode(options.roomName, "UTF-8"))
            .openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer " + options.accessToken)
        val code = c.responseCode
        val text = (if (code < 400) c.inputStream else c.errorStream)?.readBytes()?.toString(Charsets.UTF_8) ?: ""
        if (code >= 400) throw IllegalStateException("room ${options.roomName}: $code $text")
        val o = JsonParser.parseString(text).asJsonObject
        return o.get("identity").asString to o.getAsJsonArray("participants").map { it.asString }
    }

    private fun update(identity: String, present: List<String>) {
        if (state == State.DISCONNECTED) return
        if (state == State.CONNECTING) {
            localParticipant = LocalParticipant(identity, options.videoTracks)
            synchronized(participants) { present.filter { it != identity }.forEach { participants.add(RemoteParticipant(it)) } }
            state = State.CONNECTED
            listener.onConnected(this)
            return
        }
        for (p in remoteParticipants) {
            if (p.identity !in present) {
                synchronized(participants) { participants.remove(p) }
                listener.onParticipantDisconnected(this, p)
            }
        }
        for (id in present) {
            if (id != identity && remoteParticipants.none { it.identity == id }) {
                val p = RemoteParticipant(id)
                synchronized(participants) { participants.add(p) }
                listener.onParticipantConnected(this, p)
            }
        }
    }

    private fun fail(e: Exception) {
        if (state == State.DISCONNECTED) return
        val connecting = state == State.CONNECTING
        state = State.DISCONNECTED
        if (connecting) listener.onConnectFailure(this, TwilioException(TwilioException.ROOM_CONNECT_FAILED_EXCEPTION, e.message))
        else listener.onDisconnected(this, TwilioException(TwilioException.SIGNALING_CONNECTION_DISCONNECTED_EXCEPTION, e.message))
    }

    fun disconnect() {
        if (state == State.DISCONNECTED) return
        state = State.DISCONNECTED
        handler.post { listener.onDisconnected(this, null) }
    }

    /**
     * This stub calls only onConnected, onConnectFailure, onDisconnected and the two participant
     * callbacks; reconnecting and recording are never reported, whereas the SDK reports them when
     * they happen.
     */
    interface Listener {
        fun onConnected(room: Room)
        fun onConnectFailure(room: Room, twilioException: TwilioException)
        fun onReconnecting(room: Room, twilioException: TwilioException)
        fun onReconnected(room: Room)
        fun onDisconnected(room: Room, twilioException: TwilioException?)
        fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant)
        fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant)
        fun onRecordingStarted(room: Room)
        fun onRecordingStopped(room: Room)
    }
}
