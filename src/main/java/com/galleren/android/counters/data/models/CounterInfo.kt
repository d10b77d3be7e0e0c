/*
 * Current counter state: its value, an optional reset timestamp and whether the limit is reached.
 */
package com.galleren.android.counters.data.models

import androidx.annotation.Keep

@Keep
data class CounterInfo(
    val value: Int,
    val resetTime: Long?,
    val limitReached: Boolean
)
