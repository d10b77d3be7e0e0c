/*
 * Maps each premium offer kind to the fixed string held in offerType.
 */
package com.galleren.android.home.models

import androidx.annotation.Keep

@Keep
enum class PremiumOfferTypes(val offerType: String) {
    SPECIAL_DAYS("Special_Offer"),
    DONT_LET_GO("Dont_Let_Go"),
    PAY_1_GET_1("Pay_1_Get_1")
}
