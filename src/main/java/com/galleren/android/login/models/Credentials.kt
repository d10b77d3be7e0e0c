/*
 * Login credentials: an optional phone or email plus a required password, with fixed Gson JSON
 * keys.
 */
package com.galleren.android.login.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Credentials(
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("password")
    val password: String,
)
