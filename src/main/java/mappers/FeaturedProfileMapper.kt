package mappers

import com.galleren.android.home.models.Picture
import com.galleren.android.home.models.Profile
import com.galleren.android.home.models.RecommendedUserModel
import com.galleren.android.recommender.domain.model.FeaturedProfileModel

/**
 * The recommended user that a featured profile stands for, so the card actions and the profile
 * sheet can take it. What a featured profile does not carry (interaction, match, Instagram, tags)
 * is left empty.
 */
fun FeaturedProfileModel.toRecommendedUserModel() = RecommendedUserModel(
    cognitoUserId = cognitoUserId,
    existingInteractionId = null,
    age = age,
    firstName = firstName,
    gender = gender,
    profile = Profile(
        description = profile.description,
        hobbies = profile.hobbies,
        educations = profile.educations,
        jobs = profile.jobs,
        distance = profile.distance,
        languages = profile.languages,
        actualAddress = profile.actualAddress,
        pictureUrl = profile.pictureUrl,
        thumbnailUrl = null,
        address = profile.address,
        pictures = profile.pictures.orEmpty().map { Picture(it.position, it.url) }
    ),
    id = id,
    hasBadge1 = false,
    badge2 = badge2,
    instagramStatus = "",
    tags = null,
    instagramToken = null
)
