/*
 * Wraps one userId string that Gson fills from the "userId" JSON key.
 */
package com.galleren.android.firebase.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DislikeInstaChatModel(
    @SerializedName("userId") val userId: String
)
