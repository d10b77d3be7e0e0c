/*
 * Gson model for an error body: a type string and an optional list of error strings.
 */
package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DataError(
    @SerializedName("type")
    val type: String,
    @SerializedName("errors")
    val errors: List<String>?,
)
