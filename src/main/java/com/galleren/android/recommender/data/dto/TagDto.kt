package com.galleren.android.recommender.data.dto

import androidx.annotation.Keep
import cb.b

/**
 * Tag item within FeaturedProfileDto
 */
@Keep
data class TagDto(
    @b("id") val id: Int,
    @b("tagItemId") val tagItemId: Int,
    @b("tagTypeId") val tagTypeId: Int
)
