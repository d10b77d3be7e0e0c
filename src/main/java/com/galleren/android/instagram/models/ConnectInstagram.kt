package com.galleren.android.instagram.models

import androidx.annotation.Keep
import cb.b

/**
 * code is non-null, so a value must be supplied at construction.
 */
@Keep
data class ConnectInstagram(
    @b("code") val code: String
)
