package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import cb.b

@Keep
class PayloadLikeUnlikeMessage(
    @b("conversationId")
    val conversationId: String,
    @b("conversationToken")
    val conversationToken: String?,
    @b("messageId")
    val messageId: String,
)
