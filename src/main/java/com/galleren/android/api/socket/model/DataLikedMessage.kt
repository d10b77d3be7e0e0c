package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import cb.b

/**
 * Wrapped by PayloadLikedMessage, which names the conversation and message it applies to.
 */
@Keep
class DataLikedMessage(
    @b("isLiked")
    val isLiked: Boolean,
)
