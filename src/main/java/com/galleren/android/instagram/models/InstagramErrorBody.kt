/*
 * Gson model of an error body that keeps only the nullable type field.
 */
package com.galleren.android.instagram.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InstagramErrorBody(
    @SerializedName("type") val type: String?
)
