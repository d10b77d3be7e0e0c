package com.galleren.android.calls.models

import androidx.annotation.Keep
import cb.b

/**
 * Both fields are nullable, so callers must check each before use.
 */
@Keep
data class StartCallErrorBody(
    @b("type")
    val type: String?,
    @b("message")
    val message: String?
)
