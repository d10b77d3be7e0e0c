/*
 * Gson-parsed error body whose only field is a nullable type string.
 */
package com.galleren.android.home.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GhostModeErrorBody(
    @SerializedName("type")
    val type: String?
)
