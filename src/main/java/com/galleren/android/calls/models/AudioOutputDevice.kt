/*
 * Lists audio output routes, each paired with a display label string.
 */
package com.galleren.android.calls.models

import androidx.annotation.Keep

@Keep
enum class AudioOutputDevice(val type: String) {
    SPEAKERPHONE("Speakerphone"),
    EARPIECE("Earpiece"),
    BLUETOOTH_HEADSET("Bluetooth"),
    WIRED_HEADSET("Wired Headset")
}
