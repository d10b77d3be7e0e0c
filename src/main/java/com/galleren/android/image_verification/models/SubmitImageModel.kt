/*
 * Gson request body that pairs a challenge image with a user image, both nullable strings sent
 * under those keys.
 */
package com.galleren.android.image_verification.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubmitImageModel(
    @SerializedName("challengeImage") val challengeImage: String?,
    @SerializedName("userImage") val userImage: String?
)
