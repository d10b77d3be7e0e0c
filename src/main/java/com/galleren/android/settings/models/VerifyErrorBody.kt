/*
 * Holds the optional type and message of a verify error, which Gson reads from the JSON fields
 * named in the annotations.
 */
package com.galleren.android.settings.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class VerifyErrorBody(
    @SerializedName("type") val type: String? = null,
    @SerializedName("message") val message: String? = null
)
