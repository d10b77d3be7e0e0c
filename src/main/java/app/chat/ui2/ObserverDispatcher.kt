/*
 * A single Observer whose behaviour is fixed by kind. Target and extra are passed untyped and cast
 * inside each branch, so a wrong pairing fails with ClassCastException only when the first value
 * arrives. Kinds 0 to 2 react to API results: a super-like from the liked-you screen, a
 * conversation action on the matches tab, and a settings save from the filter sheet. Every other
 * kind wraps another observer so that a SingleLiveEvent value reaches it at most once per pending
 * flag.
 */
package app.chat.ui2

import android.os.Handler
import android.os.Looper
import androidx.camera.view.ToastOrUseCasesRunnable
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import analytics.ClevertapEvents
import analytics.ProfileFeedType
import api.response.ApiOutcome
import api.response.ApiResult
import api.response.LimitReachedType
import com.galleren.android.R
import com.galleren.android.base.models.UserModel
import com.galleren.android.chat.fragments.LikedYouFragment
import com.galleren.android.chat.fragments.MatchesTabFragment
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.chat.model.UserMatchesModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.exceptions.LimitReachedException
import com.galleren.android.home.fragments.RecommendedUserBottomSheet
import com.galleren.android.home.models.InteractionType
import com.galleren.android.home.models.RecommendedUserModel
import app.dialog.FilterBottomSheetFragment
import app.home.viewmodel.HomeViewModel
import app.data.models.LimitPlace
import app.data.models.LimitReachedModel
import app.data.models.MatchesResponse
import kotlinx.coroutines.launch
import app.livedata.SingleLiveEvent
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import unnamed.ToastUtils

class ObserverDispatcher(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> { // super-like result on the liked-you screen
                // Target must be the LikedYouFragment, and extra the RecommendedUserModel that was
                // super-liked.
                val fragment = target as LikedYouFragment
                val user = extra as RecommendedUserModel
                val outcome = value as ApiOutcome<*>?
                when (outcome) {
                    is ApiOutcome.Success<*> -> {
                        val matchesResponse = outcome.data as MatchesResponse
                        val matches = matchesResponse.matches
                        if (matches != null) {
                            val match = matches.find { it.userId == user.id }
                            // Only a returned match for this user's id leads to the sheet, the
                            // analytics and the list updates; no match means no visible change.
                            if (match != null) {
                                RecommendedUserBottomSheet.Factory.newInstance(user, true, user.isSelected, 4)
                                    .show(fragment.childFragmentManager, "MatchScreenBottomsheet")
                                logEnumEventWithParams(AnalyticsEvent.MATCH, mapOf(TrackingEvent.MATCH_COUNT.value to 1L))
                                ClevertapEvents.pushEvent(
                                    ClevertapEventEnum.MATCH,
                                    mapOf(
                                        ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to ClevertapEvents.resolvePremiumType(fragment.homeViewModel.currentUser.value),
                                        ClevertapEventPropertyEnum.MATCH_TYPE.propertyName to ProfileFeedType.LIKED_YOU.value
                                    )
                                )
                                // The match is recorded as SUPER_LIKE, and the user leaves the
                                // liked-you list before the home user is refreshed; no reportEvent
                                // is emitted in this branch.
                                fragment.homeViewModel.addNewMatch(
                                    UserMatchesModel.fromRecommendedUser(match, user, InteractionType.SUPER_LIKE),
                                    user.cognitoUserId!!
                                )
                                fragment.likedYouViewModel.removeUserWhenInteract(user.cognitoUserId)
                                fragment.refreshHomeUser(user)
                            }
                        }
                    }

                    is ApiOutcome.Error -> {
                        outcome.exception.printStackTrace()
                        if (outcome.exception is LimitReachedException) {
                            when ((outcome.exception as LimitReachedException).limitType) {
                                // A like-dislike limit opens the limit flow for a super-like from
                                // the liked-you place; the shadow-ban limit emits null on
                                // dismissEvent, and other limit types are dropped.
                                LimitReachedType.LIKE_DISLIKE -> fragment.homeViewModel.onInteractionChanged(LimitReachedModel(InteractionType.SUPER_LIKE, LimitPlace.LIKED_YOU))
                                LimitReachedType.USER_SHADOW_BANNED_RECOMMENDATION_LIMIT_REACHED -> fragment.homeViewModel.dismissEvent.value = null
                                else -> {}
                            }
                        } else {
                            ToastUtils.showToast(0, 1, fragment.getString(R.string.smthg_went_wrong), Handler(Looper.getMainLooper()))
                        }
                    }

                    ApiOutcome.Loading -> {}
                    else -> {}
                }
            }
            1 -> { // result of a conversation action on the matches tab
                val fragment = target as MatchesTabFragment
                val user = extra as ConversationModel
                // This branch reads ApiResult, not ApiOutcome. The review flag is set true while
                // loading and false once success or error arrives, so it tracks the request in
                // flight.
                when (value as ApiResult<*>?) {
                    is ApiResult.Success<*> -> {
                        // The ConversationModel passed as extra is removed from the matches list
                        // only on success.
                        fragment.matchesViewModel.removeConversation(user)
                        fragment.homeViewModel.setReviewFlag(false)
                    }
                    is ApiResult.Error<*> -> {
                        val message = fragment.getString(R.string.smthg_went_wrong)
                        // ToastOrUseCasesRunnable is posted to the main looper rather than run inline.
                        Handler(Looper.getMainLooper()).post(ToastOrUseCasesRunnable(0, 1, message))
                        fragment.homeViewModel.setReviewFlag(false)
                    }
                    ApiResult.Loading -> { fragment.homeViewModel.setReviewFlag(true) }
                    else -> {}
                }
            }
            2 -> { // profile settings update result
                // Here target is the possibly null current user and extra is the filter sheet, the
                // reverse of kinds 0 and 1.
                val currentUser = target as UserModel?
                val fragment = extra as FilterBottomSheetFragment
                when (value as ApiOutcome<*>?) {
                    is ApiOutcome.Success<*> -> {
                        // binding!! throws if the sheet's view is gone; the switch state is read
                        // when the result arrives, not when the request was sent.
                        currentUser?.profile?.hasFriendshipEnabled = fragment.binding!!.secondSwitch.isChecked
                        // With a null user nothing is saved: the preference write and the sync are
                        // both skipped.
                        currentUser?.let { response ->
                            fragment.viewModel.duaSharedPrefs.setBooleanPref(R.string.profile_message_settings_key, true, false)
                            val homeViewModel = fragment.viewModel
                            // The sync runs in the view model's scope, so closing the sheet does
                            // not cancel it.
                            homeViewModel.viewModelScope.launch { homeViewModel.launchUserSync(response) }
                        }
                    }
                    is ApiOutcome.Error -> {}
                    is ApiOutcome.Loading -> {}
                    else -> {}
                }
            }
            else -> { // forwards a single live event only once
                // Target is the SingleLiveEvent, and extra is the observer that should receive its
                // value.
                val liveEvent = target as SingleLiveEvent<*>
                @Suppress("UNCHECKED_CAST")
                val observer = extra as Observer<Any?>
                // compareAndSet clears pending atomically, so when several dispatchers observe the
                // same event only the first to run forwards it. Later calls, or re-deliveries
                // before pending is set again, are dropped.
                if (liveEvent.pending.compareAndSet(true, false)) {
                    observer.onChanged(value)
                }
            }
        }
    }
}
