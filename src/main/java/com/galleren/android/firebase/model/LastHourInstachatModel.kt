/*
 * Gson-mapped cognitoUserId and gender strings, kept intact when code is shrunk.
 */
package com.galleren.android.firebase.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LastHourInstachatModel(
    @SerializedName("cognitoUserId")
    val cognitoUserId: String,
    @SerializedName("gender")
    val gender: String
)
