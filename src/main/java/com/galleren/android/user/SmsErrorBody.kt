/*
 * Gson model of an SMS error body whose missing type or message fields stay null.
 */
package com.galleren.android.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SmsErrorBody(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("message")
    val message: String? = null,
)
