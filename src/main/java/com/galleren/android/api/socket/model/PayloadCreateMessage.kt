/*
 * Gson payload naming the target conversation and an optional conversation token, with the message
 * type and content held in DataCreateMessage.
 */
package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PayloadCreateMessage(
    @SerializedName("conversationId")
    val conversationId: String,
    @SerializedName("conversationToken")
    val conversationToken: String?,
    @SerializedName("data")
    val data: DataCreateMessage,
)
