/*
 * Converts recommender DTOs into domain models, going down from recommendations to featured
 * profiles, then their profile and its pictures; each nested list that is null becomes empty.
 */
package app.mapper

import com.galleren.android.recommender.data.dto.FeaturedProfileDto
import com.galleren.android.recommender.data.dto.PictureDto
import com.galleren.android.recommender.data.dto.ProfileDto
import com.galleren.android.recommender.data.dto.UserRecommendationsDto
import com.galleren.android.recommender.domain.model.FeaturedProfileModel
import com.galleren.android.recommender.domain.model.PictureModel
import com.galleren.android.recommender.domain.model.ProfileModel
import com.galleren.android.recommender.domain.model.UserRecommendationsModel

/**
 * Cards pass through as they are; only featured profiles are converted one by one, keeping their
 * order.
 */
fun UserRecommendationsDto.toDomainModel() = UserRecommendationsModel(
    cards = cards ?: emptyList(),
    featuredProfiles = featuredProfiles?.map { it.toDomainModel() } ?: emptyList()
)

/**
 * Only firstName, isBlurred and isSpotlight get defaults; the other fields keep their nullness.
 */
fun FeaturedProfileDto.toDomainModel() = FeaturedProfileModel(
    id = id,
    cognitoUserId = cognitoUserId,
    firstName = firstName ?: "",
    age = age,
    gender = gender,
    badge2 = badge2,
    isBlurred = isBlurred ?: false,
    isSpotlight = isSpotlight ?: false,
    profile = profile.toDomainModel()
)

/**
 * Only pictures is converted and defaulted; every other field passes through unchanged.
 */
fun ProfileDto.toDomainModel() = ProfileModel(
    actualAddress = actualAddress,
    address = address,
    blurredProfileUrl = blurredProfileUrl,
    description = description,
    distance = distance,
    educations = educations,
    hobbies = hobbies,
    jobs = jobs,
    languages = languages,
    pictureUrl = pictureUrl,
    pictures = pictures?.map { it.toDomainModel() } ?: emptyList()
)

fun PictureDto.toDomainModel() = PictureModel(position = position, url = url)
