package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import cb.b

/**
 * conversationId appears both here and in PayloadWebSocketMessage; mapToMessageModel reads the
 * copy here.
 */
@Keep
class DataWebSocketMessage(
    @b("conversationId")
    val conversationId: String,
    @b("id")
    val id: String,
    @b("content")
    val content: String,
    @b("time")
    val time: Long,
    @b("senderUserId")
    val senderUserId: String,
    @b("isLiked")
    val isLiked: Boolean,
    @b("type")
    val type: String,
)
