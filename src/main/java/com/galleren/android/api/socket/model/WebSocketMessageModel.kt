/*
 * Gson model for an incoming message event, plus its conversion to the app's MessageModel. The
 * mapper reads only payload.data, so payload.conversationId is never used.
 */
package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.galleren.android.chat.model.MessageModel

@Keep
class WebSocketMessageModel(
    @SerializedName("action")
    val action: String,
    @SerializedName("eventId")
    val eventId: String,
    @SerializedName("payload")
    val payload: PayloadWebSocketMessage,
)

/**
 * Passes the seven data fields by position and fills the other nine MessageModel arguments with
 * fixed booleans and nulls, so this order must track MessageModel's constructor.
 */
@Keep
fun WebSocketMessageModel.mapToMessageModel() = MessageModel(
    payload.data.id,
    payload.data.time,
    payload.data.content,
    payload.data.senderUserId,
    payload.data.conversationId,
    payload.data.type,
    true,
    false,
    false,
    null,
    null,
    true,
    true,
    false,
    payload.data.isLiked,
    null,
)
