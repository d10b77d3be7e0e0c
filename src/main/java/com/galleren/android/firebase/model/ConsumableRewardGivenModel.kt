/*
 * Carries a reward type string and an amount from JSON, and maps the type to an ActionType.
 */
package com.galleren.android.firebase.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.model.ActionType

@Keep
data class ConsumableRewardGivenModel(
        @SerializedName("rewardType") val rewardType: String,
        @SerializedName("rewardAmount") val rewardAmount: Int,
) {
  /**
   * Matching is exact and case-sensitive, so any other string, such as "Boost", gives null.
   */
  fun getDomainRewardType(): ActionType? = when (rewardType) {
    "unblur" -> ActionType.UNBLUR
    "instachat" -> ActionType.INSTACHAT
    "boost" -> ActionType.BOOST
    "interaction" -> ActionType.INTERACTION
    else -> null
  }
}
