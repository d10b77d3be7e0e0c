package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import cb.b

/**
 * Carries the liked state in payload.data, and carries no conversation token.
 */
@Keep
class LikedMessageStateChanged(
    @b("action")
    val action: String,
    @b("eventId")
    val eventId: String,
    @b("payload")
    val payload: PayloadLikedMessage,
)
