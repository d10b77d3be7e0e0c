package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both strings must be non-null.
 */
@Keep
class DataCreateMessage(
    @SerializedName("type")
    val type: String,
    @SerializedName("content")
    val content: String
)
