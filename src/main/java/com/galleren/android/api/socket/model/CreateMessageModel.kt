/*
 * Gson model for a message-creation event, pairing an action name and event id with a
 * PayloadCreateMessage body.
 */
package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CreateMessageModel(
    @SerializedName("action")
    val action: String,
    @SerializedName("eventId")
    val eventId: String,
    @SerializedName("payload")
    val payload: PayloadCreateMessage,
)
