package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import cb.b

/**
 * Wrapped by PayloadNewConversationToken, alongside the conversationId the token comes with.
 */
@Keep
class DataNewConversationToken(
    @b("conversationToken")
    val conversationToken: String,
)
