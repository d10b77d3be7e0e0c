package com.galleren.android.chat.model

import androidx.annotation.Keep

import cb.b

/**
 * Wraps the single conversation found under the "conversation" key of the response body.
 */
@Keep
data class SingleConversationResponseBody(
    @b("conversation") val conversation: ConversationModel,
)
