// Stand-in for Twilio's video-android-ktx (com.twilio:video-android-ktx, served by no registry): thin
// Kotlin wrappers over LocalAudioTrack.create and LocalVideoTrack.create (of the com.twilio.video stand-ins).
package com.twilio.video.ktx

import android.content.Context
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalVideoTrack
import tvi.webrtc.VideoCapturer

fun createLocalAudioTrack(context: Context, enabled: Boolean): LocalAudioTrack? =
    LocalAudioTrack.create(context, enabled)

fun createLocalVideoTrack(context: Context, enabled: Boolean, videoCapturer: VideoCapturer): LocalVideoTrack? =
    LocalVideoTrack.create(context, enabled, videoCapturer)
