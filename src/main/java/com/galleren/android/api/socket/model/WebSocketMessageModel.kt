package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import cb.b
import com.galleren.android.chat.model.MessageModel

@Keep
class WebSocketMessageModel(
    @b("action")
    val action: String,
    @b("eventId")
    val eventId: String,
    @b("payload")
    val payload: PayloadWebSocketMessage,
)

/**
 * The arguments are positional: the fixed true, false and null values follow MessageModel's
 * parameter order, so reordering those parameters breaks this mapping.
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
