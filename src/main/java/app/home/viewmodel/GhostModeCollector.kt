/*
 * Turns each flow emission into a pair of ghost-mode analytics events, ignoring the emitted value.
 * emit reads the current user from the view model and derives an on/off status and a source. It
 * sends both, with the premium type and community name, to CleverTap. The same fields, without the
 * community, go to the second analytics logger.
 */
package app.home.viewmodel

import analytics.ClevertapEvents
import analytics.ProfileSettingsAction
import analytics.ToggleState
import analytics2.AnalyticsEvent
import analytics2.logEnumEventWithParams
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import kotlinx.coroutines.flow.FlowCollector

// Reports a ghost mode change to CleverTap and to the analytics events
internal class GhostModeCollector<T>(private val home: HomeViewModel, private val ghostEnabled: Boolean, private val action: ProfileSettingsAction) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val user = home.currentUser.value
        val ghostStatus = if (ghostEnabled) ToggleState.ON.value else ToggleState.OFF.value
        // If the profile is already invisible, the source is always reported as hiding the
        // profile, whatever action was passed in; a null user falls back to the given action.
        val source = if (user?.profile?.isInvisible == true) ProfileSettingsAction.HIDE_PROFILE.value else action.value

        ClevertapEvents.pushEvent(
            ClevertapEventEnum.GHOST,
            buildMap {
                put(ClevertapEventPropertyEnum.GHOST_STATUS.propertyName, ghostStatus)
                put(ClevertapEventPropertyEnum.GHOST_SOURCE.propertyName, source)
                put(ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName, ClevertapEvents.resolvePremiumType(user))
                put(ClevertapEventPropertyEnum.COMMUNITY.propertyName, user?.communityInfo?.communityName)
            }
        )

        logEnumEventWithParams(
            AnalyticsEvent.GHOST,
            buildMap {
                put(ClevertapEventPropertyEnum.GHOST_STATUS.propertyName, ghostStatus)
                put(ClevertapEventPropertyEnum.GHOST_SOURCE.propertyName, source)
                put(ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName, ClevertapEvents.resolvePremiumType(user))
            }
        )
    }
}
