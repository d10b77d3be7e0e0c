/*
 * Sends the user's tag update through the repository and reports a successful update to analytics.
 * The current user is read once, before the request, and passed along with the tags. Each result
 * the update flow emits is handled in turn. A success maps the tag type to a profile field name
 * and sends the same two-entry parameter map to both the analytics logger and CleverTap, then logs
 * "Success". An error is only logged, and Loading results are ignored.
 */
package app.home.viewmodel

import api.response.ApiResult
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.InfoParamName
import analytics2.ProfileField
import analytics2.ScreenSource
import analytics2.logEnumEventWithParams
import app.data.models.ProfileAttributeType
import app.data.models.ProfileTagType
import app.log.Logs
import app.user.coroutines.updateUserTags
import com.galleren.android.base.models.UpdateTagsModel
import com.galleren.android.clevertap.ClevertapEventEnum
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal class UpdateUserTagsCoroutine(
    private val viewModel: HomeViewModel,
    private val userTags: UpdateTagsModel
) {
    suspend operator fun invoke() {
        val user = viewModel.currentUser.value
        // A thrown exception is logged under the tag and ends collection, so no analytics events
        // are sent for it.
        viewModel.userRepository.updateUserTags(userTags, user).catch { throwable ->
            Logs.tag("HomeViewModelTagupdateUserTags").logThrowable(throwable)
        }.collect {
            when (it) {
                is ApiResult.Success -> {
                    // Tag and attribute type ids are compared in order, and the first match wins.
                    // For example, a typeId equal to ProfileTagType.LANGUAGES.typeId gives
                    // ProfileField.LANGUAGES.value. Any other id gives null, and the events are
                    // still sent with a null info type.
                    val value = when (userTags.typeId) {
                        ProfileTagType.INTERESTS.typeId -> ProfileField.ACTIVITIES.value
                        ProfileTagType.LANGUAGES.typeId -> ProfileField.LANGUAGES.value
                        ProfileAttributeType.CHILDREN.typeId -> ProfileField.CHILDREN.value
                        ProfileAttributeType.SMOKE.typeId -> ProfileField.SMOKING.value
                        ProfileAttributeType.RELIGION.typeId -> ProfileField.RELIGION.value
                        ProfileAttributeType.LOOKING_FOR.typeId -> ProfileField.LOOKING_FOR.value
                        else -> null
                    }
                    // The info source is always the cards screen, whatever tag type was updated.
                    logEnumEventWithParams(
                        AnalyticsEvent.ADD_PROFILE_INFORMATION,
                        mapOf(
                            InfoParamName.INFO_SOURCE.value to ScreenSource.CARDS.value,
                            InfoParamName.INFO_TYPE.value to value
                        )
                    )
                    ClevertapEvents.pushEvent(
                        ClevertapEventEnum.ADD_PROFILE_INFORMATION,
                        mapOf(
                            InfoParamName.INFO_SOURCE.value to ScreenSource.CARDS.value,
                            InfoParamName.INFO_TYPE.value to value
                        )
                    )
                    Logs.tag("HomeViewModelTagupdateUserTags").info(
                        "Success"
                    )
                }

                is ApiResult.Error -> {
                    Logs.tag("HomeViewModelTagupdateUserTags").info("Error")
                }

                ApiResult.Loading -> {
                }
            }
        }
    }
}
