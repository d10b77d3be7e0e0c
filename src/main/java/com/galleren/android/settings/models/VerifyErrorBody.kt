package com.galleren.android.settings.models

import androidx.annotation.Keep

import cb.b

/**
 * Both fields default to null, so callers must handle either key being absent.
 */
@Keep
data class VerifyErrorBody(
    @b("type") val type: String? = null,
    @b("message") val message: String? = null
)
