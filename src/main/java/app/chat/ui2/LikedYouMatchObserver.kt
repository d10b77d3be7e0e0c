/*
 * Reacts to the result of a like sent from the liked-you screen for one user. A success whose
 * match list holds an entry with that user's id opens the match bottom sheet, records analytics,
 * adds the match to the home view model and removes the user from the liked-you list. A success
 * without such an entry changes nothing. An error either opens the like-limit flow, emits a
 * dismiss event or shows a generic toast.
 */
package app.chat.ui2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import analytics.ClevertapEvents
import analytics.ProfileFeedType
import api.response.ApiOutcome
import api.response.LimitReachedType
import com.galleren.android.R
import com.galleren.android.chat.fragments.LikedYouFragment
import com.galleren.android.chat.model.UserMatchesModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.exceptions.LimitReachedException
import com.galleren.android.home.fragments.RecommendedUserBottomSheet
import com.galleren.android.home.models.InteractionType
import com.galleren.android.home.models.RecommendedUserModel
import app.data.models.LimitPlace
import app.data.models.LimitReachedModel
import app.data.models.MatchesResponse
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import unnamed.ToastUtils

class LikedYouMatchObserver(private val fragment: LikedYouFragment, private val user: RecommendedUserModel) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        val aResult = o as ApiOutcome<*>?
        when (aResult) {
            is ApiOutcome.Success<*> -> {
                // A non-null success whose data is not a MatchesResponse throws ClassCastException
                // here; a null matches list skips everything below.
                val matchesResponse = aResult.data as MatchesResponse
                matchesResponse.matches?.let { matches ->
                    val match = matches.find { it.userId == user.id }
                    match?.let {
                        RecommendedUserBottomSheet.Factory.newInstance(user, true, user.isSelected, 4).show(fragment.childFragmentManager,
                            "MatchScreenBottomsheet"
                        )
                        logEnumEventWithParams(AnalyticsEvent.MATCH, mapOf(TrackingEvent.MATCH_COUNT.value to 1L))
                        ClevertapEvents.pushEvent(
                            ClevertapEventEnum.MATCH,
                            mapOf(
                                ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to ClevertapEvents.resolvePremiumType(fragment.homeViewModel.currentUser.value),
                                ClevertapEventPropertyEnum.MATCH_TYPE.propertyName to ProfileFeedType.LIKED_YOU.value
                            )
                        )
                        // Throws NullPointerException when the user has no cognitoUserId, before
                        // the home refresh and list removal run.
                        fragment.homeViewModel.addNewMatch(
                            UserMatchesModel.fromRecommendedUser(match, user, InteractionType.LIKE),
                            user.cognitoUserId!!
                        )
                        fragment.refreshHomeUser(user)
                        fragment.likedYouViewModel.removeUserWhenInteract(user.cognitoUserId!!)
                        // Emits true to reportEvent's observers only after all match bookkeeping
                        // is done.
                        fragment.homeViewModel.reportEvent.value = true
                    }
                }
            }
            is ApiOutcome.Error -> {
                aResult.exception.printStackTrace()
                if (aResult.exception is LimitReachedException) {
                    // Only two limit types get a reaction; any other LimitReachedException is
                    // printed and otherwise dropped, with no toast.
                    when ((aResult.exception as LimitReachedException).limitType) {
                        LimitReachedType.LIKE_DISLIKE -> fragment.homeViewModel.onInteractionChanged(LimitReachedModel(InteractionType.LIKE, LimitPlace.LIKED_YOU))
                        // Emits null to dismissEvent's observers; the value itself carries
                        // nothing.
                        LimitReachedType.USER_SHADOW_BANNED_RECOMMENDATION_LIMIT_REACHED -> fragment.homeViewModel.dismissEvent.value = null
                        else -> {
                        }
                    }
                } else {
                    ToastUtils.showToast(0, 1, fragment.getString(R.string.smthg_went_wrong), Handler(
                        Looper.getMainLooper()))
                }
            }
            // Loading and null outcomes produce no UI change.
            ApiOutcome.Loading -> {
            }
            else -> {
            }
        }
    }
}
