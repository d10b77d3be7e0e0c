// Stand-in for the tracks of com.twilio:video-android (its media engine is native and can't load on the
// JVM): local tracks keep their enabled state, name and sinks; remote tracks and their publications are
// the types the participant listener names. No media flows.
package com.twilio.video

import android.content.Context
import java.util.UUID
import tvi.webrtc.VideoSink

abstract class VideoTrack internal constructor(enabled: Boolean, val name: String) {
    var isEnabled: Boolean = enabled
        internal set
    private val sinks = mutableListOf<VideoSink>()

    fun addSink(sink: VideoSink) {
        synchronized(sinks) { if (sink !in sinks) sinks.add(sink) }
    }

    fun removeSink(sink: VideoSink) {
        synchronized(sinks) { sinks.remove(sink) }
    }
}

class LocalAudioTrack private constructor(enabled: Boolean, val name: String) {
    var isEnabled: Boolean = enabled
        private set

    fun enable(enabled: Boolean) {
        isEnabled = enabled
    }

    /**
     * Release does nothing in this stub, so the track still works afterwards, whereas the SDK
     * frees the track's media resources and the track must not be used again.
     */
    fun release() {}

    companion object {
        @JvmStatic
        fun create(context: Context, enabled: Boolean): LocalAudioTrack = LocalAudioTrack(enabled, UUID.randomUUID().toString())
    }
}

class LocalVideoTrack private constructor(enabled: Boolean, name: String) : VideoTrack(enabled, name) {
    fun enable(enabled: Boolean) {
        isEnabled = enabled
    }

    fun release() {}

    companion object {
        /**
         * The capturer is ignored here, whereas the SDK starts it to feed frames to the track.
         */
        @JvmStatic
        fun create(context: Context, enabled: Boolean, videoCapturer: tvi.webrtc.VideoCapturer): LocalVideoTrack =
            LocalVideoTrack(enabled, UUID.randomUUID().toString())
    }
}

class RemoteVideoTrack(val sid: String, enabled: Boolean, name: String) : VideoTrack(enabled, name)

class RemoteAudioTrack(val sid: String, val isEnabled: Boolean, val name: String) {
    val isPlaybackEnabled: Boolean = true
}

class RemoteDataTrack(val sid: String, val isEnabled: Boolean, val name: String)

class RemoteVideoTrackPublication(val trackSid: String, val trackName: String, val isTrackEnabled: Boolean,
                                  val remoteVideoTrack: RemoteVideoTrack?) {
    val isTrackSubscribed: Boolean get() = remoteVideoTrack != null
    val videoTrack: VideoTrack? get() = remoteVideoTrack
}

class RemoteAudioTrackPublication(val trackSid: String, val trackName: String, val isTrackEnabled: Boolean,
                                  val remoteAudioTrack: RemoteAudioTrack?) {
    val isTrackSubscribed: Boolean get() = remoteAudioTrack != null
}

class RemoteDataTrackPublication(val trackSid: String, val trackName: String, val isTrackEnabled: Boolean,
                                 val remoteDataTrack: RemoteDataTrack?) {
    val isTrackSubscribed: Boolean get() = remoteDataTrack != null
}
