package com.galleren.android.chat.model

import androidx.annotation.Keep
import cb.b

/**
 * isLiked is false when it is not supplied. messageId may be null.
 */
@Keep
class LikeMessageModel(
    @b("messageId") val messageId: String?,
    @b("isLiked") val isLiked: Boolean = false
)
