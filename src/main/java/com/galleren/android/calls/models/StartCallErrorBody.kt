/*
 * Maps a JSON body with type and message, either of which may be null.
 */
package com.galleren.android.calls.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StartCallErrorBody(
    @SerializedName("type")
    val type: String?,
    @SerializedName("message")
    val message: String?
)
