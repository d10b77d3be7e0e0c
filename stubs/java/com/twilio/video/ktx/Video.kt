// Stand-in for Twilio's video-android-ktx (com.twilio:video-android-ktx, served by no registry): thin
// Kotlin wrappers over the com.twilio.video classes (stand-ins too), as the app calls them.
package com.twilio.video.ktx

import android.content.Context
import com.twilio.video.ConnectOptions
import com.twilio.video.Room

object Video {
    /** Joins a room: the builder block configures ConnectOptions for [token], then Video.connect runs. */
    fun connect(
        context: Context,
        token: String,
        roomListener: Room.Listener,
        optionsBuilder: ConnectOptions.Builder.() -> Unit = {},
    ): Room = com.twilio.video.Video.connect(
        context,
        ConnectOptions.Builder(token).apply(optionsBuilder).build(),
        roomListener,
    )
}
