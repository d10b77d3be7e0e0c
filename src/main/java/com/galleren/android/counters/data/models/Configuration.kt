/*
 * Room-embeddable counter configuration. The prefixes keep the columns of the nested reference and
 * expiry apart from each other and from the holder's columns.
 */
package com.galleren.android.counters.data.models

import androidx.annotation.Keep
import androidx.room.Embedded

@Keep
data class Configuration(
    val resetType: String,
    val configurationName: String,
    val limit: Int,
    @Embedded(prefix = "counter_reference_")
    val counter: CounterReference,
    val counterMode: String,
    @Embedded(prefix = "expire_configuration_")
    val expireConfiguration: Expiry,
    val isUnlimited: Boolean
)
