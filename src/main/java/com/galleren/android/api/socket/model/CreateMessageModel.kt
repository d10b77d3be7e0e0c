package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import cb.b

/**
 * Here eventId must be non-null, unlike in ErrorChatWebSocketModel, where it may be null.
 */
@Keep
class CreateMessageModel(
    @b("action")
    val action: String,
    @b("eventId")
    val eventId: String,
    @b("payload")
    val payload: PayloadCreateMessage,
)
