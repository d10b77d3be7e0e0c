/*
 * Gson model carrying one conversation token string, used inside PayloadNewConversationToken.
 */
package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DataNewConversationToken(
    @SerializedName("conversationToken")
    val conversationToken: String,
)
