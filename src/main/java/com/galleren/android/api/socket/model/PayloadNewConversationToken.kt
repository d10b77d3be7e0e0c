package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import cb.b

/**
 * Same conversationId-plus-data shape as PayloadWebSocketMessage; only the data type differs.
 */
@Keep
class PayloadNewConversationToken(
    @b("conversationId")
    val conversationId: String,
    @b("data")
    val data: DataNewConversationToken,
)
