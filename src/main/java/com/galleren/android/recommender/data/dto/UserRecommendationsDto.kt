package com.galleren.android.recommender.data.dto

import androidx.annotation.Keep
import cb.b
import com.galleren.android.home.models.RecommendedUserModel

/**
 * User recommendations: recommended cards and featured profiles.
 */
@Keep
data class UserRecommendationsDto(
    @b("cards") val cards: List<RecommendedUserModel>?,
    @b("featuredProfiles") val featuredProfiles: List<FeaturedProfileDto>?
)
