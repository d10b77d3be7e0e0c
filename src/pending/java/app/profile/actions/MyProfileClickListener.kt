package app.profile.actions

import android.view.View
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import app.data.models.PictureMapper
import app.util2.AgeCalculator
import com.galleren.android.base.models.InstagramToken
import com.galleren.android.base.models.UserModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.home.fragments.UserProfileFragment
import com.galleren.android.home.models.Profile
import com.galleren.android.home.models.RecommendedUserModel
import com.galleren.android.profile_new.ProfileFragment

class MyProfileClickListener(private val profileFragment: ProfileFragment,
    private val clickAction: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickAction) {
            0 -> {
                // Nothing happens until the home view model holds a user.
                val userFromHome = profileFragment.homeViewModel.userModel.value ?: return
                // Builds the user's own profile in the recommended-user shape. Missing text fields
                // become empty strings, and the distance is always 0.
                fun UserModel.asProfile() = listOf(
                    Profile(
                        profile_thumbnail = profile.thumbnailUrl ?: "",
                        profile_occupation = profile.work ?: "",
                        profile_school = profile.school ?: "",
                        smoking = profile.smoking ?: "",
                        profile_distance = 0.0,
                        profile_drinking = profile.drinking ?: "",
                        profile_address = profile.actualAddress,
                        profile_height = profile.height,
                        zodiacText = profile.zodiacText,
                        educationList = profile.educations,
                        profile_languages =
                            profile.languagesList.mapNotNull(PictureMapper::apply)
                    )
                )

                // The Cognito id fills both cognitoUserId and userId, and the other id goes into
                // legacyId. A missing Instagram token becomes one with all fields null.
                val userMine = RecommendedUserModel(
                    cognitoUserId = userFromHome.cognitoUserId,
                    userId = userFromHome.cognitoUserId,
                    userAge = AgeCalculator.calculateAge(userFromHome.birthDate).toInt(),
                    userName = userFromHome.firstName,
                    userGender = userFromHome.gender,
                    profile = userFromHome.asProfile().first(),
                    legacyId = userFromHome.userId,
                    unlockStatus = false,
                    hasBadge = userFromHome.hasBadge1,
                    badge2 = userFromHome.badge2,
                    instagramStatus = userFromHome.instagramStatus,
                    tags = userFromHome.tags,
                    zodiacSign = userFromHome.zodiacSign,
                    instagramToken = userFromHome.instagramToken ?: InstagramToken(null, null, null)
                )
                userMine.let {
                    val dialog = UserProfileFragment.newInstance(userMine, false, fromAboutUs = true)
                    // The tag check stops repeated taps from stacking several copies of the
                    // profile dialog.
                    if (profileFragment.childFragmentManager.findFragmentByTag("myProfile") == null) {
                        dialog.show(profileFragment.childFragmentManager, "myProfile")
                    }
                }
            }
            else -> {
                // Refreshes the profile and records the photo change in both analytics pipelines.
                profileFragment.refreshProfile()
                logEnumEvent(AnalyticsEvent.CHANGE_PHOTO)
                ClevertapEvents.pushEventWithCommunity(eventName = ClevertapEventEnum.CHANGE_PHOTO)
            }
        }
    }
}
