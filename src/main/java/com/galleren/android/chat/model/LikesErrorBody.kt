/*
 * Error payload read by Gson; both fields stay null when not supplied.
 */
package com.galleren.android.chat.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LikesErrorBody(
    @SerializedName("type") val type: String? = null,
    @SerializedName("message") val message: String? = null
)
