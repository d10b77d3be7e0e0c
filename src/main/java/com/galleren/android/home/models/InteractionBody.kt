/*
 * Request body naming an interaction type and its receiving user. The message may be left out, and
 * it then defaults to null.
 */
package com.galleren.android.home.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InteractionBody(
    @SerializedName("type")
    val type: String,
    @SerializedName("receiverUserId")
    val receiverUserId: String,
    @SerializedName("message")
    val message: String? = null
)
