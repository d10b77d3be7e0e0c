/*
 * Gson request body holding the sign text and its public flag; @Keep protects it from code
 * shrinking.
 */
package com.galleren.android.profile_new.editprofile.zodiac_sign

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ZodiacSignRequestModel(
    @SerializedName("hasPublicZodiacSign")
    val hasPublicZodiacSign: Boolean,
    @SerializedName("zodiacSign")
    val zodiacSign: String
)
