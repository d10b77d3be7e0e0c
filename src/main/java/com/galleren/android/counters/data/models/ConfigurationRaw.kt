/*
 * Nullable mirror of Configuration as parsed from JSON, so any field is null when its key is
 * absent.
 */
package com.galleren.android.counters.data.models

import androidx.annotation.Keep

@Keep
data class ConfigurationRaw(
    val resetType: String?,
    val configurationName: String?,
    val limit: Int?,
    val counter: CounterReferenceRaw?,
    val counterMode: String?,
    val expireConfiguration: ExpiryRaw?,
    val isUnlimited: Boolean?
)
