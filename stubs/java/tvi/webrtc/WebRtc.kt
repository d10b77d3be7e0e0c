// Stand-in for the parts of Twilio's WebRTC build (tvi.webrtc, shipped inside com.twilio:video-android,
// whose media engine is native and can't load on the JVM) that the app names: the capturer and sink types
// the Twilio stand-ins take, and JniCommon. No media flows.
package tvi.webrtc

import java.nio.ByteBuffer

/** A source of camera frames (see com.twilio.video.Camera2Capturer / CameraCapturer). */
interface VideoCapturer

/** Where a video track's frames are drawn (see com.twilio.video.VideoView / VideoTextureView). */
interface VideoSink

object JniCommon {
    /** Frees a buffer the native engine allocated; without the engine there is none to free. */
    @JvmStatic
    fun nativeFreeByteBuffer(buffer: ByteBuffer) {}
}
