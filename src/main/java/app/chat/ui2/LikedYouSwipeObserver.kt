/*
 * Handles the result of a left swipe on one liked-you user. On success it logs the swipe to both
 * analytics services, then refreshes the home user and drops the user from the liked-you list,
 * with no match check. Errors are split the same way as for likes, but a like-dislike limit is
 * reported with InteractionType.DISLIKE.
 */
package app.chat.ui2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import analytics.ClevertapEvents
import analytics.DiscoverySection
import api.response.ApiOutcome
import api.response.LimitReachedType
import com.galleren.android.R
import com.galleren.android.chat.fragments.LikedYouFragment
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.exceptions.LimitReachedException
import com.galleren.android.home.models.InteractionType
import com.galleren.android.home.models.RecommendedUserModel
import app.util2.Gender
import app.data.models.LimitPlace
import app.data.models.LimitReachedModel
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import unnamed.ToastUtils

class LikedYouSwipeObserver(private val fragment: LikedYouFragment, private val user: RecommendedUserModel) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        val aResult = o as ApiOutcome<*>?
        when (aResult) {
            is ApiOutcome.Success<*> -> {
                logEnumEventWithParams(
                    AnalyticsEvent.SWIPE_LEFT,
                    mapOf(
                        TrackingEvent.SWIPE_LEFT_COUNT.value to 1L,
                        TrackingEvent.SOURCE.value to DiscoverySection.LIKED_YOU.value
                    )
                )
                // Distance is sent as an Int: a fractional value such as 12.7 becomes 12, since
                // toInt truncates, and a null distance sends null. Gender is "female" only when
                // the current user's gender equals Gender.WOMAN.value; any other value, or no
                // current user, sends "male".
                ClevertapEvents.pushEvent(
                    ClevertapEventEnum.SWIPE_LEFT,
                    mapOf(
                        ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to ClevertapEvents.resolvePremiumType(fragment.homeViewModel.currentUser.value),
                        ClevertapEventPropertyEnum.DISTANCE.propertyName to user.profile.distance?.toInt(),
                        ClevertapEventPropertyEnum.GENDER.propertyName to if (fragment.homeViewModel.currentUser.value?.gender == Gender.WOMAN.value) "female" else "male",
                        ClevertapEventPropertyEnum.SOURCE.propertyName to DiscoverySection.LIKED_YOU.value
                    )
                )
                fragment.refreshHomeUser(user)
                // Throws NullPointerException if cognitoUserId is null, after the home refresh
                // above has already run.
                fragment.likedYouViewModel.removeUserWhenInteract(user.cognitoUserId!!)
            }
            is ApiOutcome.Error -> {
                aResult.exception.printStackTrace()
                if (aResult.exception is LimitReachedException) {
                    when ((aResult.exception as LimitReachedException).limitType) {
                        LimitReachedType.LIKE_DISLIKE -> fragment.homeViewModel.onInteractionChanged(LimitReachedModel(InteractionType.DISLIKE, LimitPlace.LIKED_YOU))
                        // Other limit types fall through to the empty branch, so no toast is shown
                        // for them.
                        LimitReachedType.USER_SHADOW_BANNED_RECOMMENDATION_LIMIT_REACHED -> fragment.homeViewModel.dismissEvent.value = null
                        else -> {
                        }
                    }
                } else {
                    // Any error that is not a LimitReachedException shows the generic failure
                    // toast through the main-looper handler.
                    ToastUtils.showToast(0, 1, fragment.getString(R.string.smthg_went_wrong), Handler(
                        Looper.getMainLooper()))
                }
            }
            ApiOutcome.Loading -> {
            }
            else -> {
            }
        }
    }
}
