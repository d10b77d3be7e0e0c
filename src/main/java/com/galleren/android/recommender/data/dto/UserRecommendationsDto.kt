package com.galleren.android.recommender.data.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.galleren.android.home.models.RecommendedUserModel

/**
 * User recommendations: recommended cards and featured profiles.
 */
@Keep
data class UserRecommendationsDto(
    @SerializedName("cards") val cards: List<RecommendedUserModel>?,
    @SerializedName("featuredProfiles") val featuredProfiles: List<FeaturedProfileDto>?
)
