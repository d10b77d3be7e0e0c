/*
 * Holds one counter's fields, all nullable, with @Keep so code shrinking neither removes nor
 * renames the class.
 */
package com.galleren.android.counters.data.models

import androidx.annotation.Keep

@Keep
data class CounterRaw(
    val name: String?,
    val configurationName: String?,
    val total: Int?,
    val counter: CounterInfoRaw?,
    val extendedCount: Int?
)
