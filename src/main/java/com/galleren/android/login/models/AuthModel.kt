/*
 * Holds a token, a password and an optional device id, kept by @Keep.
 */
package com.galleren.android.login.models

import androidx.annotation.Keep

@Keep
class AuthModel(
    val token: String,
    val password: String,
    val deviceId: String?
)
