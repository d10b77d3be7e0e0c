/*
 * Gson model that holds one premium offer id, read from "premium_offer_id".
 */
package com.galleren.android.clevertap

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PremiumIdModel(
    @SerializedName("premium_offer_id")
    val premiumOfferId : String
)
