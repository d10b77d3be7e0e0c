package com.galleren.android.recommender.data.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Tag item within FeaturedProfileDto
 */
@Keep
data class TagDto(
    @SerializedName("id") val id: Int,
    @SerializedName("tagItemId") val tagItemId: Int,
    @SerializedName("tagTypeId") val tagTypeId: Int
)
