package com.galleren.android.firebase.model

import androidx.annotation.Keep
import cb.b
import app.model.ActionType

@Keep
data class ConsumableRewardGivenModel(
        @b("rewardType") val rewardType: String,
        @b("rewardAmount") val rewardAmount: Int,
) {
  /**
   * Matching is exact and case-sensitive; unknown reward types give null instead of failing.
   */
  fun getDomainRewardType(): ActionType? = when (rewardType) {
    "unblur" -> ActionType.UNBLUR
    "instachat" -> ActionType.INSTACHAT
    "boost" -> ActionType.BOOST
    "interaction" -> ActionType.INTERACTION
    else -> null
  }
}
