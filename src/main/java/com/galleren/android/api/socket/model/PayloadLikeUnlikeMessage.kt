/*
 * Gson payload that picks out the conversation and message to like or unlike, with an optional
 * conversation token.
 */
package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PayloadLikeUnlikeMessage(
    @SerializedName("conversationId")
    val conversationId: String,
    @SerializedName("conversationToken")
    val conversationToken: String?,
    @SerializedName("messageId")
    val messageId: String,
)
