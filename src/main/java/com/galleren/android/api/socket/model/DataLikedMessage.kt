/*
 * Gson model holding only whether a message is liked.
 */
package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DataLikedMessage(
    @SerializedName("isLiked")
    val isLiked: Boolean,
)
