/*
 * Gson model for an error event. Unlike the other event wrappers, its eventId is nullable, so
 * callers must handle a missing id.
 */
package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ErrorChatWebSocketModel(
    @SerializedName("action")
    val action: String,
    @SerializedName("eventId")
    val eventId: String?,
    @SerializedName("payload")
    val payload: PayloadError,
)
