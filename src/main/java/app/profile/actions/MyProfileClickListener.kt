/*
 * Handles a profile-screen click in one of two ways, chosen by the integer given at construction.
 * With action 0 it copies the signed-in user held by the home view model into a
 * RecommendedUserModel and opens it in a UserProfileFragment dialog flagged as the user's own
 * profile. Any other value refreshes the profile and logs a photo-change event to both analytics
 * channels. All work goes through the ProfileFragment, so clicks need that fragment attached,
 * since childFragmentManager throws otherwise.
 */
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
                // If the home view model has not loaded a user yet, the click does nothing.
                val userFromHome = profileFragment.homeViewModel.userModel.value ?: return
                // Builds the user's own profile in the recommended-user shape. The distance is
                // always 0.
                fun UserModel.asProfile() = listOf(
                    Profile(
                        description = profile.description,
                        hobbies = profile.hobbies,
                        educations = profile.educations,
                        jobs = profile.jobs,
                        distance = 0.0,
                        languages = profile.languages,
                        actualAddress = profile.actualAddress,
                        pictureUrl = profile.pictureUrl,
                        thumbnailUrl = profile.thumbnailUrl,
                        address = profile.address,
                        pictures = profile.pictures.map(PictureMapper)
                    )
                )

                // A missing Instagram token becomes one with all fields null.
                val userMine = RecommendedUserModel(
                    cognitoUserId = userFromHome.cognitoUserId,
                    existingInteractionId = null,
                    age = AgeCalculator.calculateAge(userFromHome.birthDate).toInt(),
                    firstName = userFromHome.firstName,
                    gender = userFromHome.gender,
                    profile = userFromHome.asProfile().first(),
                    id = userFromHome.id,
                    hasBadge1 = userFromHome.hasBadge1,
                    badge2 = userFromHome.badge2,
                    instagramStatus = userFromHome.instagramStatus,
                    tags = userFromHome.tags,
                    zodiacSign = userFromHome.zodiacSign,
                    instagramToken = userFromHome.instagramToken ?: InstagramToken(null, null, null)
                )
                userMine.let {
                    // A new dialog instance is created on every action-0 click, even when the tag
                    // check below ends up not showing it.
                    val dialog = UserProfileFragment.newInstance(userMine, false, isMyProfile = true)
                    // The tag check stops a second quick tap from stacking another copy while a
                    // fragment tagged myProfile is still in the child fragment manager.
                    if (profileFragment.childFragmentManager.findFragmentByTag("myProfile") == null) {
                        dialog.show(profileFragment.childFragmentManager, "myProfile")
                    }
                }
            }
            else -> {
                // Any value other than 0 lands here, negatives included. The refresh is started
                // before the two analytics events are logged.
                profileFragment.refreshProfile()
                logEnumEvent(AnalyticsEvent.CHANGE_PHOTO)
                ClevertapEvents.pushEventWithCommunity(event = ClevertapEventEnum.CHANGE_PHOTO)
            }
        }
    }
}
