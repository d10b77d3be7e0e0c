package com.galleren.android.recommender.data.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Profile returned in the featured profiles list of the recommendations
 */
@Keep
data class FeaturedProfileDto(
    @SerializedName("age") val age: Int,
    @SerializedName("badge2") val badge2: String?,
    @SerializedName("cognitoUserId") val cognitoUserId: String,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("gender") val gender: String,
    @SerializedName("hasBadge1") val hasBadge1: Boolean?,
    @SerializedName("id") val id: Int,
    @SerializedName("instagramStatus") val instagramStatus: String?,
    @SerializedName("isBlurred") val isBlurred: Boolean?,
    @SerializedName("isPremium") val isPremium: Boolean?,
    @SerializedName("isSpotlight") val isSpotlight: Boolean?,
    @SerializedName("mode") val mode: String?,
    @SerializedName("profile") val profile: ProfileDto,
    @SerializedName("tags") val tags: List<TagDto>?,
    @SerializedName("zodiac") val zodiac: String?
)
