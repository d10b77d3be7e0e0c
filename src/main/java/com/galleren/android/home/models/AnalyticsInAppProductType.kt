/*
 * Pairs each in-app product kind with the lowercase string stored in type.
 */
package com.galleren.android.home.models

import androidx.annotation.Keep

@Keep
enum class AnalyticsInAppProductType(val type: String) {
    IMPRESSION("impression"),
    FLIGHT("flight"),
    UNDO("undo"),
    INSTACHAT("instachat"),
    BOOST("boost")
}
