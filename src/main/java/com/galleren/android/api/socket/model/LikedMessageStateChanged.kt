/*
 * Gson event wrapper reporting a change in a message's liked state, with an action name, an event
 * id and a PayloadLikedMessage.
 */
package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LikedMessageStateChanged(
    @SerializedName("action")
    val action: String,
    @SerializedName("eventId")
    val eventId: String,
    @SerializedName("payload")
    val payload: PayloadLikedMessage,
)
