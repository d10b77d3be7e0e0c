package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import cb.b

/**
 * Here eventId and payload.conversationId may both be null, unlike in the other incoming models.
 */
@Keep
class ErrorChatWebSocketModel(
    @b("action")
    val action: String,
    @b("eventId")
    val eventId: String?,
    @b("payload")
    val payload: PayloadError,
)
