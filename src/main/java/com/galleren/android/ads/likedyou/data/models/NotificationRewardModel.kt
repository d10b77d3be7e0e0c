package com.galleren.android.ads.likedyou.data.models

import androidx.annotation.Keep
import cb.b

/**
 * Every field is nullable, so callers must handle a missing value for each one.
 */
@Keep
data class NotificationRewardModel(
    @b("cognitoUserId") val cognitoUserId: String?,
    @b("rewardAmount") val rewardAmount: Int?,
    @b("rewardType") val rewardType: String?
)
