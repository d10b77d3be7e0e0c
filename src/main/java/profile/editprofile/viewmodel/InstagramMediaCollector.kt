/*
 * Receives Instagram media results and pushes the media list into the shared view model's live
 * data. Only successful results do anything. When built with trackEvents set, a success also marks
 * the view model ready and records the same add-profile-information event in two analytics
 * systems.
 */
package profile.editprofile.viewmodel

import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.InfoParamName
import analytics2.ProfileField
import analytics2.ScreenSource
import analytics2.logEnumEventWithParams
import api.response.ApiResult
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.instagram.models.InstagramMediaResponse
import kotlinx.coroutines.flow.FlowCollector

class InstagramMediaCollector(
    private val viewModel: ShareEditProfileViewModel,
    private val trackEvents: Boolean
) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        if (value is ApiResult.Success) {
            // The cast assumes a Success here always carries an InstagramMediaResponse; null media
            // or data is posted as null.
            viewModel.instagramMedia.postValue((value.data as InstagramMediaResponse).media?.data)
            if (trackEvents) {
                viewModel.postReady()
                // Both events send identical parameters, naming the edit-profile screen as source
                // and the Instagram field as type.
                logEnumEventWithParams(
                    eventName = AnalyticsEvent.ADD_PROFILE_INFORMATION,
                    params = mapOf(
                        InfoParamName.INFO_SOURCE.value to ScreenSource.EDIT_PROFILE.value,
                        InfoParamName.INFO_TYPE.value to ProfileField.INSTAGRAM.value
                    )
                )
                ClevertapEvents.pushEvent(
                    ClevertapEventEnum.ADD_PROFILE_INFORMATION,
                    mapOf(
                        InfoParamName.INFO_SOURCE.value to ScreenSource.EDIT_PROFILE.value,
                        InfoParamName.INFO_TYPE.value to ProfileField.INSTAGRAM.value
                    )
                )
            }
        }
    }
}
