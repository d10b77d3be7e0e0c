/*
 * Pairs a counter name with an extendable flag, and both fields may be null.
 */
package com.galleren.android.counters.data.models

import androidx.annotation.Keep

@Keep
data class CounterReference(
    val name: String?,
    val isExtendable: Boolean?
)
