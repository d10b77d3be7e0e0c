/*
 * Applies the response of a ghost mode toggle. On success it logs the change to CleverTap and to
 * the analytics logger, then copies the server's value into the settings UI state. Any other
 * result logs nothing and leaves the state, including any existing error, unchanged.
 */
package com.galleren.android.settings

import analytics.ClevertapEvents
import analytics.ProfileSettingsAction
import analytics.ToggleState
import analytics2.AnalyticsEvent
import analytics2.logEnumEventWithParams
import api.response.ApiResult
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import kotlinx.coroutines.flow.update

/**
 * listenerAction is reported as the ghost source unless the profile is already invisible.
 */
fun handleGhostModeResult(
    result: ApiResult<Boolean>,
    viewModel: SettingsViewModel,
    newGhostMode: Boolean,
    listenerAction: ProfileSettingsAction
) {
    if (result is ApiResult.Success) {
        val user = viewModel.user.value
        val status = if (newGhostMode) ToggleState.ON.value else ToggleState.OFF.value
        // The user is read from viewModel.user before uiState is updated. A null user or profile
        // counts as not invisible, so the caller's action is used as the source.
        val ghostSource = if (user?.profile?.isInvisible == true)
            // The analytics event below reuses the CleverTap property names and values for status,
            // source and premium type, but it leaves out the community name.
            ProfileSettingsAction.HIDE_PROFILE.value else listenerAction.value
        // Log Clevertap events
        ClevertapEvents.pushEvent(
            ClevertapEventEnum.GHOST,
            mapOf(
                ClevertapEventPropertyEnum.GHOST_STATUS.propertyName to status,
                ClevertapEventPropertyEnum.GHOST_SOURCE.propertyName to ghostSource,
                ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to ClevertapEvents.resolvePremiumType(
                    user
                ),
                ClevertapEventPropertyEnum.COMMUNITY.propertyName to user?.communityInfo?.communityName
            )
        )
        // Log analytics
        logEnumEventWithParams(
            AnalyticsEvent.GHOST,
            mapOf(
                ClevertapEventPropertyEnum.GHOST_STATUS.propertyName to status,
                ClevertapEventPropertyEnum.GHOST_SOURCE.propertyName to ghostSource,
                ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to ClevertapEvents.resolvePremiumType(
                    user
                )
            )
        )
        // State follows the server's value in result.data, not newGhostMode, which only sets the
        // logged status. isGhostModeEnabled equals ghostMode, isInvisible is its inverse,
        // and any error is cleared.
        viewModel.uiState.update { state ->
            state.copy(ghostMode = result.data, isGhostModeEnabled = result.data, isInvisible = !result.data, error = null)
        }
    }
}
