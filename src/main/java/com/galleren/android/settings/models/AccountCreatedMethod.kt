/*
 * Lists the ways an account can be created, each paired with its lowercase string value.
 */
package com.galleren.android.settings.models

import androidx.annotation.Keep

@Keep
enum class AccountCreatedMethod(val method: String) {
    FACEBOOK("facebook"),
    GOOGLE("google"),
    APPLE("apple"),
    SPOTTED("spotted"),
    EMAIL("email"),
    PHONE("phone")
}
