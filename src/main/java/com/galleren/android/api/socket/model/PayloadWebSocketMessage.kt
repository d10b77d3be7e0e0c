package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import cb.b

/**
 * Wraps one message; data carries its own conversationId too, so two values exist.
 */
@Keep
class PayloadWebSocketMessage(
    @b("conversationId")
    val conversationId: String,
    @b("data")
    val data: DataWebSocketMessage,
)
