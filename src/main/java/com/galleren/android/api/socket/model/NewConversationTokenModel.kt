/*
 * Gson event wrapper delivering a new conversation token, with an action name, an event id and a
 * PayloadNewConversationToken body.
 */
package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class NewConversationTokenModel(
    @SerializedName("action")
    val action: String,
    @SerializedName("eventId")
    val eventId: String,
    @SerializedName("payload")
    val payload: PayloadNewConversationToken,
)
