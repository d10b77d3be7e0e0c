package com.galleren.android.login.models

import androidx.annotation.Keep
import cb.b

/**
 * Phone and email are optional; a password is always required.
 */
@Keep
data class Credentials(
    @b("phone")
    val phone: String? = null,
    @b("email")
    val email: String? = null,
    @b("password")
    val password: String,
)
