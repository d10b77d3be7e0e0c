/*
 * Lists verification source values as lowercase strings in value, which differ from the upper-case
 * constant names.
 */
package com.galleren.android.clevertap

import androidx.annotation.Keep

@Keep
enum class ClevertapVerificationSourceValues(val value: String) {
    SETTINGS("settings"),
    MAKE_VIDEO_CALL("make_video_call"),
    MAKE_AUDIO_CALL("make_audio_call"),
    ALLOW_CALLS("allow_calls"),
    TO_SEND_INSTACHAT("to_send_instachat"),
    TO_START_CONVERSATION("to_start_conversation"),
    TO_BOOST("to_boost"),
    LIKED_YOU("liked_you"),
    BADGE("badge"),


}
