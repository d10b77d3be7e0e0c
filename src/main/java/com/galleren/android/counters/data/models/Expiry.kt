/*
 * Pairs an integer value with a unit string, and neither may be null, unlike ExpiryRaw.
 */
package com.galleren.android.counters.data.models

import androidx.annotation.Keep

@Keep
data class Expiry(
    val value: Int,
    val unit: String,
)
