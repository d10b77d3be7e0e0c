/*
 * Carries a message id and like flag under Gson names; isLiked defaults to false.
 */
package com.galleren.android.chat.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LikeMessageModel(
    @SerializedName("messageId") val messageId: String?,
    @SerializedName("isLiked") val isLiked: Boolean = false
)
