package com.galleren.android.user

import androidx.annotation.Keep
import cb.b

@Keep
data class SmsErrorBody(
    @b("type")
    val type: String? = null,
    @b("message")
    val message: String? = null,
)
