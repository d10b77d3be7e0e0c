package com.galleren.android.instagram.models

import androidx.annotation.Keep
import cb.b

/**
 * type is nullable, so an error body may lack it.
 */
@Keep
data class InstagramErrorBody(
    @b("type") val type: String?
)
