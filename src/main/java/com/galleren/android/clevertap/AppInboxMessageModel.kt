package com.galleren.android.clevertap

import androidx.annotation.Keep
import cb.b

/**
 * body is Any?, so callers must check its runtime type before use.
 */
@Keep
data class AppInboxMessageModel(
    @b("action")
    val action : String,
    @b("body")
    val body : Any?
)
