/*
 * Room row in table counter, keyed by name, so there is one row per counter name; counter state
 * and configuration are flattened into columns under the counter_ and configuration_ prefixes.
 */
package com.galleren.android.counters.data.models

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "counter")
data class CounterEntity(@PrimaryKey val name: String,
                         val configurationName: String,
                         val total: Int,
                         @Embedded(prefix = "counter_")
                         val counter: CounterInfo,
                         val extendedCount: Int,
                         @Embedded(prefix = "configuration_")
                         val configuration: Configuration)
