/*
 * Gson target for a boost reply, giving its end both as text and as a Long.
 */
package com.galleren.android.home.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BoostResponseModel(
    @SerializedName("boostedUntil") val boostedUntil: String,
    @SerializedName("boostedUntilTime") val boostedUntilTime: Long
)
