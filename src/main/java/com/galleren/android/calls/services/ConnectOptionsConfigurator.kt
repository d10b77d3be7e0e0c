/*
 * Fills the room's connect options when Video.connect invokes it, reading the service's local
 * audio track and any video track at that moment, preferring Opus and VP8 and turning on automatic
 * subscription.
 */
package com.galleren.android.calls.services

import com.twilio.video.ConnectOptions
import com.twilio.video.EncodingParameters
import com.twilio.video.OpusCodec
import com.twilio.video.Vp8Codec

internal class ConnectOptionsConfigurator(
  private val roomName: String,
  private val service: CallService
) : (ConnectOptions.Builder) -> Unit {
  override fun invoke(builder: ConnectOptions.Builder) {
    builder.apply {
      roomName(roomName)
      audioTracks(listOf(service.localAudioTrack))
      videoTracks(service.localVideoTrack?.let { v -> listOf(v) } ?: emptyList())
      preferAudioCodecs(listOf(OpusCodec()))
      preferVideoCodecs(listOf(Vp8Codec(false)))
      encodingParameters(EncodingParameters("0".toInt(), "0".toInt()))
      enableAutomaticSubscription(true)
    }
  }
}
