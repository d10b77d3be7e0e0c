/*
 * Gson model of a reward notification; every field is nullable, so absent JSON keys leave nulls.
 */
package com.galleren.android.ads.likedyou.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationRewardModel(
    @SerializedName("cognitoUserId") val cognitoUserId: String?,
    @SerializedName("rewardAmount") val rewardAmount: Int?,
    @SerializedName("rewardType") val rewardType: String?
)
