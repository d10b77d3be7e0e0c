package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import cb.b

/**
 * conversationToken may be null; conversationId and data must be non-null.
 */
@Keep
class PayloadCreateMessage(
    @b("conversationId")
    val conversationId: String,
    @b("conversationToken")
    val conversationToken: String?,
    @b("data")
    val data: DataCreateMessage,
)
