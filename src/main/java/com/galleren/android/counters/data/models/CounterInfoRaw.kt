/*
 * Nullable JSON form of CounterInfo; any field absent from the payload stays null.
 */
package com.galleren.android.counters.data.models

import androidx.annotation.Keep

@Keep
data class CounterInfoRaw(val value: Int?, val resetTime: Long?, val limitReached: Boolean?)
