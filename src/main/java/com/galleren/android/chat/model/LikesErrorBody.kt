package com.galleren.android.chat.model

import androidx.annotation.Keep
import cb.b

/**
 * Both fields default to null, so a body missing either key still builds.
 */
@Keep
data class LikesErrorBody(
    @b("type") val type: String? = null,
    @b("message") val message: String? = null
)
