/*
 * Enumerates report reasons, each carrying a fixed string value; @Keep keeps the enum through code
 * shrinking.
 */
package com.galleren.android.home.models

import androidx.annotation.Keep

@Keep
enum class ReportType(val value: String) {
    FAKE("fake_profile_home_screen"),
    WRONG_GENDER("wrong_gender_home_screen"),
    INAPPROPRIATE("inappropriate_profile_home_screen"),
    OTHER("other_home_screen")
}
