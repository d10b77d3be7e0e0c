package com.galleren.android.clevertap

import androidx.annotation.Keep
import cb.b

@Keep
data class PremiumIdModel(
    @b("premium_offer_id")
    val premiumOfferId : String
)
