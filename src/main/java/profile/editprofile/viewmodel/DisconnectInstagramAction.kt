/*
 * Disconnects Instagram from the current user and reacts to the outcome. perform builds a copy of
 * the user with a disconnected status and a token whose fields are all null. It passes that copy
 * to the repository's disconnectInstagram flow and collects the results with
 * DisconnectInstagramResultCollector. Only ApiResult.Success has an effect: the shown media is
 * cleared, the view model is marked ready and three analytics events are sent. Exceptions from the
 * flow are printed and end collection with no message to the user.
 */
package profile.editprofile.viewmodel

import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.InfoParamName
import analytics2.ProfileField
import api.response.ApiResult
import com.galleren.android.base.models.InstagramToken
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import unnamed.LogHelper
import app.user.coroutines.disconnectInstagram
import unnamed.sendEvent

class DisconnectInstagramAction(private val viewModel: ShareEditProfileViewModel) {
    suspend fun perform() {
        // With no current user this is null, and nothing is written locally. The status becomes
        // the literal "disconnected".

        val disconnectedUser = viewModel.currentUser.value?.copy(
            instagramStatus = "disconnected",
            instagramToken = InstagramToken(null, null, null)
        )

        viewModel.userRepository.disconnectInstagram(disconnectedUser)
            .catch { ex ->
                ex.printStackTrace()
            }
            .collect(DisconnectInstagramResultCollector(viewModel))
    }

    class DisconnectInstagramResultCollector(
        private val viewModel: ShareEditProfileViewModel
    ) : FlowCollector<ApiResult<*>> {
        override suspend fun emit(value: ApiResult<*>) {
            if(value is ApiResult.Success) {
                // The media is posted rather than assigned, so clearing works from whichever
                // thread emits. Observers receive null afterwards.
                viewModel.instagramMedia.postValue(null)
                viewModel.postReady()

                // The same profile-removal event goes to two analytics calls with identical
                // parameters, followed by the disconnect event.
                sendEvent(

                    InfoParamName.INFO_TYPE.value,
                    ProfileField.INSTAGRAM.value,
                    AnalyticsEvent.REMOVE_PROFILE_INFORMATION
                )
                LogHelper.pushEvent(
                    InfoParamName.INFO_TYPE.value,
                    ProfileField.INSTAGRAM.value,
                    ClevertapEventEnum.REMOVE_PROFILE_INFORMATION
                )

                // currentUser is not updated in this method, so the premium type comes from
                // whatever user the view model holds when the result arrives.
                val propertyValue = ClevertapEvents.resolvePremiumType(viewModel.currentUser.value)
                LogHelper.pushEvent(
                    ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName,
                    propertyValue,
                    ClevertapEventEnum.INSTAGRAM_DISCONNECTED
                )
            }
        }
    }
}
