package com.galleren.android.disabled.models

import androidx.annotation.Keep

/**
 * Groups the reasons an account can be disabled, each paired with its wire string.
 */
@Keep
enum class DisableUserType(val type: String) {
    INAPPROPRIATE_PICTURES("inappropriate_pictures"),
    WRONG_PROFILE_INFORMATION("wrong_profile_information"),
    WRONG_DATA("wrong_data")
}
