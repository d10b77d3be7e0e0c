package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import cb.b

/**
 * errors may be null as well as empty, so check both before reading it.
 */
@Keep
class DataError(
    @b("type")
    val type: String,
    @b("errors")
    val errors: List<String>?,
)
