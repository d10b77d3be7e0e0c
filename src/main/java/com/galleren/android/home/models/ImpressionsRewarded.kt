/*
 * Gson-parsed holder for a nullable count, declared as a plain class rather than a data class.
 */
package com.galleren.android.home.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ImpressionsRewarded(
    @SerializedName("count")
    val count: Int?,
)
