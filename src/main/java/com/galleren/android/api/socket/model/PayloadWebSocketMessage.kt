/*
 * Gson payload wrapping one received chat message with its conversation id, which
 * DataWebSocketMessage also carries.
 */
package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PayloadWebSocketMessage(
    @SerializedName("conversationId")
    val conversationId: String,
    @SerializedName("data")
    val data: DataWebSocketMessage,
)
