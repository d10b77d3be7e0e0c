package com.galleren.android.recommender.data.dto

import androidx.annotation.Keep
import cb.b

/**
 * Profile returned in the featured profiles list of the recommendations
 */
@Keep
data class FeaturedProfileDto(
    @b("age") val age: Int,
    @b("badge2") val badge2: String?,
    @b("cognitoUserId") val cognitoUserId: String,
    @b("firstName") val firstName: String?,
    @b("gender") val gender: String,
    @b("hasBadge1") val hasBadge1: Boolean?,
    @b("id") val id: Int,
    @b("instagramStatus") val instagramStatus: String?,
    @b("isBlurred") val isBlurred: Boolean?,
    @b("isPremium") val isPremium: Boolean?,
    @b("isSpotlight") val isSpotlight: Boolean?,
    @b("mode") val mode: String?,
    @b("profile") val profile: ProfileDto,
    @b("tags") val tags: List<TagDto>?,
    @b("zodiac") val zodiac: String?
)
