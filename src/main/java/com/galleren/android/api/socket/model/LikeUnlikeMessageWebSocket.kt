/*
 * Gson event wrapper for liking or unliking a message: an action name, an event id and a
 * PayloadLikeUnlikeMessage target.
 */
package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LikeUnlikeMessageWebSocket(
    @SerializedName("action")
    val action: String,
    @SerializedName("eventId")
    val eventId: String,
    @SerializedName("payload")
    val payload: PayloadLikeUnlikeMessage,
)
