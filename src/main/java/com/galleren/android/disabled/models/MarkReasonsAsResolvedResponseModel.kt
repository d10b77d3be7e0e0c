/*
 * Response body Gson reads, where resolved reports the server's answer.
 */
package com.galleren.android.disabled.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MarkReasonsAsResolvedResponseModel(
    @SerializedName("resolved")
    val resolved: Boolean
)
