/*
 * Fixed set of subscription lengths, each paired with its hyphenated type string.
 */
package com.galleren.android.firebase.model

import androidx.annotation.Keep

@Keep
enum class LocalSubscriptions(val type: String) {
   ONE_MONTH("one-month"),
    TWO_MONTH("two-month"),
    THREE_MONTH("three-month"),
    THREE_DAYS("three-days")
}
