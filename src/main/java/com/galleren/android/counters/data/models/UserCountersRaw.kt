/*
 * Bundles lists of raw counters and configurations, and either list may itself be null.
 */
package com.galleren.android.counters.data.models

import androidx.annotation.Keep

@Keep
data class UserCountersRaw(
    val counters: List<CounterRaw>?,
    val configurations: List<ConfigurationRaw>?
)
