package com.galleren.android.recommender.data.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Picture item within ProfileDto
 */
@Keep
data class PictureDto(
    @SerializedName("position") val position: Int,
    @SerializedName("url") val url: String
)
