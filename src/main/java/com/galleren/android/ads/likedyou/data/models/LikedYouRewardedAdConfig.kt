/*
 * Holds two counts: one with billing available, one without.
 */
package com.galleren.android.ads.likedyou.data.models

import androidx.annotation.Keep

@Keep
data class LikedYouRewardedAdConfig(
    val billingAvailableCount: Int,
    val noBillingAvailableCount: Int
)
