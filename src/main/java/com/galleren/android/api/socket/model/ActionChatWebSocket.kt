/*
 * Gson model holding only an action name, kept through code shrinking.
 */
package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ActionChatWebSocket(
    @SerializedName("action")
    val action: String
)
