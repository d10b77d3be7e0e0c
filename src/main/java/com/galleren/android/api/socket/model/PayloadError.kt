package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import cb.b

/**
 * conversationId may be null; data holds a non-null type and content.
 */
@Keep
class PayloadError(
    @b("conversationId")
    val conversationId: String?,
    @b("data")
    val data: DataCreateMessage,
)
