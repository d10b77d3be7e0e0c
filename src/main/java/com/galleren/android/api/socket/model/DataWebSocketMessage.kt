/*
 * Gson model for one chat message from the socket, holding its ids, content, type, sender, liked
 * flag and a numeric time. WebSocketMessageModel.mapToMessageModel reads every field here.
 */
package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DataWebSocketMessage(
    @SerializedName("conversationId")
    val conversationId: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("time")
    val time: Long,
    @SerializedName("senderUserId")
    val senderUserId: String,
    @SerializedName("isLiked")
    val isLiked: Boolean,
    @SerializedName("type")
    val type: String,
)
