// Stand-in for the video renderers of com.twilio:video-android (its media engine is native and can't load
// on the JVM): plain views that a video track can name as its sink; they draw nothing.
package com.twilio.video

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.TextureView
import tvi.webrtc.VideoSink

class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SurfaceView(context, attrs), VideoSink {
    private var mirror = false

    fun getMirror(): Boolean = mirror

    fun setMirror(mirror: Boolean) {
        this.mirror = mirror
    }
}

class VideoTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextureView(context, attrs), VideoSink {
    private var mirror = false

    fun getMirror(): Boolean = mirror

    fun setMirror(mirror: Boolean) {
        this.mirror = mirror
    }
}
