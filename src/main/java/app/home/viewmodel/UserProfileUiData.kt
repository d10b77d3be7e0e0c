/*
 * Holds the user profile UI state, with stranger and gender values derived from the constructor
 * values.
 */
package app.home.viewmodel

import app.util2.Gender
import com.galleren.android.base.models.UserModel
import com.galleren.android.home.models.RecommendedUserModel

data class UserProfileUiData(
    val shouldBlur: Boolean = false,
    val currentUser: UserModel? = null,
    val isMyProfile: Boolean = false,
    val isMatchUser: Boolean = false,
    val isFeaturedProfile: Boolean = false,
    val recommendedUserModel: RecommendedUserModel? = null
) {
    /**
     * True only when the profile is neither the viewer's own nor a match.
     */
    val isStranger = isMatchUser.not() && isMyProfile.not()
    /**
     * Any gender other than the MAN value maps to WOMAN, and so does a null recommended user.
     */
    val gender = if (recommendedUserModel?.gender == Gender.MAN.value) Gender.MAN else Gender.WOMAN
}
