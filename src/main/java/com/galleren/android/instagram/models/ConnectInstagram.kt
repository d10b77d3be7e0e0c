/*
 * Gson body that carries one non-null code string under the key code.
 */
package com.galleren.android.instagram.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConnectInstagram(
    @SerializedName("code") val code: String
)
