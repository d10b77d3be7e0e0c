/*
 * Enumerates call kinds, each carrying a lowercase string value.
 */
package com.galleren.android.calls.models

import androidx.annotation.Keep

@Keep
enum class CallType(val type: String) {
    AUDIO_CALL("audio_call"),
    VIDEO_CALL("video_call")
}
