/*
 * Gson-mapped reply that holds a nullable status string and a settable nullable image string.
 */
package com.galleren.android.image_verification.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImageVerificationSubmitResponse(
    @SerializedName("status") val status: String?,
    var image: String? = null
)
