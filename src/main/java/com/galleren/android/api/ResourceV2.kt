/*
 * Sealed result holder whose data and message both default to null.
 */
package com.galleren.android.api

import androidx.annotation.Keep

@Keep
sealed class ResourceV2<T>(
    val data: T? = null,
    val message: String? = null
)
