package com.galleren.android.recommender.data.dto

import androidx.annotation.Keep
import cb.b

/**
 * Picture item within ProfileDto
 */
@Keep
data class PictureDto(
    @b("position") val position: Int,
    @b("url") val url: String
)
