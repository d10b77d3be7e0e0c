/*
 * Gives each billing package category the lowercase string held in its type property.
 */
package com.galleren.android.home.models

import androidx.annotation.Keep

@Keep
enum class GoogleBillingPackageType(val type: String) {
    IMPRESSIONS("impressions"),
    FLYING("flying"),
    UNDO("undo"),
    INSTACHAT("instachat"),
    PREMIUM("premium"),
    BOOST("boost")
}
