package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import cb.b

/**
 * messageId names which message in conversationId had its liked state changed.
 */
@Keep
class PayloadLikedMessage(
    @b("conversationId")
    val conversationId: String,
    @b("messageId")
    val messageId: String,
    @b("data")
    val data: DataLikedMessage,
)
