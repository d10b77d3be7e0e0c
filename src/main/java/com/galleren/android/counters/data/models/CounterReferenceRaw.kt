/*
 * Carries the same two nullable fields as CounterReference and is likewise kept by @Keep.
 */
package com.galleren.android.counters.data.models

import androidx.annotation.Keep

@Keep
data class CounterReferenceRaw(
    val name: String?,
    val isExtendable: Boolean?
)
