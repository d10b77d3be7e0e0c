package com.galleren.android.recommender.data.dto

import androidx.annotation.Keep
import cb.b

/**
 * Nested profile object containing detailed user info
 */
@Keep
data class ProfileDto(
    @b("actualAddress") val actualAddress: String?,
    @b("address") val address: String?,
    @b("blurredProfileUrl") val blurredProfileUrl: String?,
    @b("description") val description: String?,
    @b("distance") val distance: Double?,
    @b("educations") val educations: String?,
    @b("hobbies") val hobbies: String?,
    @b("jobs") val jobs: String?,
    @b("languages") val languages: String?,
    @b("pictureUrl") val pictureUrl: String?,
    @b("pictures") val pictures: List<PictureDto>?
)
