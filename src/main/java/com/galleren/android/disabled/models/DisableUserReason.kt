/*
 * Lists the profile fields a disabled account may need to fix, each paired with its wire string.
 */
package com.galleren.android.disabled.models

import androidx.annotation.Keep

@Keep
enum class DisableUserReason(val type: String) {
    JOB_TITLE("job_title"),
    EDUCATION("education"),
    DESCRIPTION("description"),
    NAME("name"),
    GENDER("gender"),
    BIRTHDATE("birthdate")
}
