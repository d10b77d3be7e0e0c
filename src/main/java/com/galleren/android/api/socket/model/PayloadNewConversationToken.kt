/*
 * Gson payload pairing a conversation id with the new token held in DataNewConversationToken.
 */
package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PayloadNewConversationToken(
    @SerializedName("conversationId")
    val conversationId: String,
    @SerializedName("data")
    val data: DataNewConversationToken,
)
