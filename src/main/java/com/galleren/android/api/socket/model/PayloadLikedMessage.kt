/*
 * Gson payload that ties the liked flag in DataLikedMessage to one message, picked out by
 * conversation id and message id.
 */
package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PayloadLikedMessage(
    @SerializedName("conversationId")
    val conversationId: String,
    @SerializedName("messageId")
    val messageId: String,
    @SerializedName("data")
    val data: DataLikedMessage,
)
