/*
 * Payment categories with lowercase type strings. INSTACHATS maps to the plural "instachats",
 * while GoogleBillingPackageType uses "instachat".
 */
package com.galleren.android.home.models

import androidx.annotation.Keep

@Keep
enum class PaymentType(val type: String) {
    IMPRESSIONS("impressions"),
    FLYING("flying"),
    UNDO("undo"),
    INSTACHATS("instachats"),
    PREMIUM("premium"),
    BOOST("boost"),
    BOOST_OFFER("boost_offer"),
}
