/*
 * Gson model that pairs an action string with a body of any JSON shape, possibly null.
 */
package com.galleren.android.clevertap

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppInboxMessageModel(
    @SerializedName("action")
    val action : String,
    @SerializedName("body")
    val body : Any?
)
