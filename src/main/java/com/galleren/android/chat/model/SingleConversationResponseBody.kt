/*
 * Gson target for a response body that carries one conversation.
 */
package com.galleren.android.chat.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SingleConversationResponseBody(
    @SerializedName("conversation") val conversation: ConversationModel,
)
