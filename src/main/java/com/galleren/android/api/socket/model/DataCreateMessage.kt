package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import cb.b

/**
 * Both strings must be non-null; PayloadError also uses this type for its data.
 */
@Keep
class DataCreateMessage(
    @b("type")
    val type: String,
    @b("content")
    val content: String
)
