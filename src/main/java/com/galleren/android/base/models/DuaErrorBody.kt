/*
 * Gson model of an error body with an optional type and message. @Keep preserves it under code
 * shrinking.
 */
package com.galleren.android.base.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DuaErrorBody(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("message")
    val message: String? = null
)
