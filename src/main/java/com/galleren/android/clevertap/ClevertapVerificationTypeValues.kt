/*
 * Verification medium values, phone or email, as lowercase strings.
 */
package com.galleren.android.clevertap

import androidx.annotation.Keep

@Keep
enum class ClevertapVerificationTypeValues(val value: String) {
    PHONE("phone"),
    EMAIL("email")
}
