package com.galleren.android.api.socket.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * conversationId may be null; data holds a non-null type and its errors.
 */
@Keep
class PayloadError(
    @SerializedName("conversationId")
    val conversationId: String?,
    @SerializedName("data")
    val data: DataError,
)
