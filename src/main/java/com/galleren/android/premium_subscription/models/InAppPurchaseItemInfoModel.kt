/*
 * Carries a product's id, price, currency and an optional plan value.
 */
package com.galleren.android.premium_subscription.models

import androidx.annotation.Keep

@Keep
data class InAppPurchaseItemInfoModel(
    val productId: String,
    val price: String,
    val currency: String,
    val planValue: String? = null
)
