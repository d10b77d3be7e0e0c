package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import cb.b

/**
 * The token is nested at payload.data.conversationToken, not at the payload level.
 */
@Keep
class NewConversationTokenModel(
    @b("action")
    val action: String,
    @b("eventId")
    val eventId: String,
    @b("payload")
    val payload: PayloadNewConversationToken,
)
