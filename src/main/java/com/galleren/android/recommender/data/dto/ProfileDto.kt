package com.galleren.android.recommender.data.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Nested profile object containing detailed user info
 */
@Keep
data class ProfileDto(
    @SerializedName("actualAddress") val actualAddress: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("blurredProfileUrl") val blurredProfileUrl: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("distance") val distance: Double?,
    @SerializedName("educations") val educations: String?,
    @SerializedName("hobbies") val hobbies: String?,
    @SerializedName("jobs") val jobs: String?,
    @SerializedName("languages") val languages: String?,
    @SerializedName("pictureUrl") val pictureUrl: String?,
    @SerializedName("pictures") val pictures: List<PictureDto>?
)
