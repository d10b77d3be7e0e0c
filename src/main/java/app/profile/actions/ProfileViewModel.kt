/*
 * Turns ghost mode on or off through the user repository and reports each resulting change to two
 * analytics sinks. toggleGhostMode starts a coroutine in viewModelScope, so the work is cancelled
 * when the view model is cleared, and collects the flow returned by watchUser. Every emission
 * sends one CleverTap event and one analytics event, both built from the repository's current user
 * rather than from the emitted value. A failure upstream of collect is printed and ends the flow
 * without sending any event.
 */
package app.profile.actions

import analytics.ProfileSettingsAction
import analytics.ToggleState
import analytics.ClevertapEvents.pushEvent
import analytics.ClevertapEvents.resolvePremiumType
import analytics2.AnalyticsEvent
import analytics2.logEnumEventWithParams
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import io.purchasely.models.PLYPlan
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.livedata.SingleLiveEvent
import user.UserRepository

class ProfileViewModel(private val userRepository: UserRepository) : ViewModel() {
    var monthlyPlan: PLYPlan? = null
    var quarterlyPlan: PLYPlan? = null
    var yearlyPlan: PLYPlan? = null
    var trialPlan: PLYPlan? = null
    var lifetimePlan: PLYPlan? = null

    val events: SingleLiveEvent<Void> = SingleLiveEvent()

    fun toggleGhostMode(
        shouldSet: Boolean,
        invisibleByFeature: Map<String, Map<String, Boolean>>,
        source: ProfileSettingsAction
    ) {
        viewModelScope.launch {
            // catch only sees exceptions thrown upstream by the watchUser flow; anything thrown
            // inside the collect block, such as by the analytics calls, is not caught here and
            // propagates to the coroutine.
            userRepository.watchUser(invisibleByFeature, shouldSet)
                .catch { e -> e.printStackTrace() }
                .collect {
                    // The user is read from userLiveData at each emission, so it reflects whatever
                    // the repository holds by then and can be null, in which case the community is
                    // sent as null and resolvePremiumType receives null.
                    val updatedUser = userRepository.userLiveData.value
                    // Status follows the requested value, not the stored one: shouldSet true gives
                    // ToggleState.ON.value whatever the user currently shows.
                    val ghostStatus = if (shouldSet) ToggleState.ON.value else ToggleState.OFF.value
                    // An invisible profile overrides the caller's source: with isInvisible true
                    // the source is HIDE_PROFILE.value whatever source was passed, while false or
                    // a null user or profile sends source.value.
                    val ghostSource = if (updatedUser?.profile?.isInvisible == true) {
                        ProfileSettingsAction.HIDE_PROFILE.value
                    } else {
                        source.value
                    }

                    pushEvent(
                        ClevertapEventEnum.GHOST, mapOf(
                            ClevertapEventPropertyEnum.GHOST_STATUS.propertyName to ghostStatus,
                            ClevertapEventPropertyEnum.GHOST_SOURCE.propertyName to ghostSource,
                            ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to resolvePremiumType(
                                updatedUser
                            ),
                            ClevertapEventPropertyEnum.COMMUNITY.propertyName to updatedUser?.communityInfo?.communityName
                        )
                    )

                    // Carries the same status, source and premium type as the CleverTap event, but
                    // without the community property.
                    logEnumEventWithParams(AnalyticsEvent.GHOST, mapOf(
                        ClevertapEventPropertyEnum.GHOST_STATUS.propertyName to ghostStatus,
                        ClevertapEventPropertyEnum.GHOST_SOURCE.propertyName to ghostSource,
                        ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to resolvePremiumType(
                            updatedUser
                        ),
                    ))
                }
        }
    }
}
