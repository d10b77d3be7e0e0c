package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import cb.b

/**
 * conversationToken may be null; conversationId and messageId must be non-null.
 */
@Keep
class LikeUnlikeMessageWebSocket(
    @b("action")
    val action: String,
    @b("eventId")
    val eventId: String,
    @b("payload")
    val payload: PayloadLikeUnlikeMessage,
)
