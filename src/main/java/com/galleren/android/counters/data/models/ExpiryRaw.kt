/*
 * Mirrors Expiry but makes both fields nullable, so each must be checked before use.
 */
package com.galleren.android.counters.data.models

import androidx.annotation.Keep

@Keep
data class ExpiryRaw(
    val value: Int?,
    val unit: String?,
)
