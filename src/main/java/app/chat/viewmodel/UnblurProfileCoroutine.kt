/*
 * Applies a successful unblur response for the liked-you screen; other result types do nothing. It
 * launches a refresh of the user's unblur counter info and increments interactionCount. It
 * launches UpdateUnblurCountCoroutine, swaps the returned user into likedUsersLiveData at the
 * position of the matching id, then logs analytics and CleverTap events.
 */
package app.chat.viewmodel

import androidx.lifecycle.viewModelScope
import com.galleren.android.chat.model.UserLikesModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import api.response.ApiResult

internal class UnblurProfileCoroutine(
    private val result: ApiResult<UserLikesModel>,
    private val viewModel: LikedYouViewModel
) {

    suspend operator fun invoke() {
        if (result is ApiResult.Success) {
            val response = result.data

            viewModel.userLiveData.value?.let { user ->
                val specificCounterName = user.counterConfigurationNames.unblurCounterCN
                // Launched on IO in viewModelScope and not awaited, so it may finish after this
                // method returns.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.getCounterInfo(specificCounterName)
                }
            }

            viewModel.let {
                // The increment comes before UpdateUnblurCountCoroutine launches, and that
                // coroutine reads interactionCount when it runs.
                it.interactionCount++

                it.viewModelScope.launch(Dispatchers.IO) {
                    UpdateUnblurCountCoroutine(it)()
                }

                var position: Int? = null
                val liked = it.likedUsersLiveData

                val usersList: MutableList<UserLikesModel>? = liked.value?.toMutableList()

                usersList?.let { list ->
                    position = list.indexOfFirst { model -> model.id == response.id }.takeIf { it >= 0 }
                }

                // Removing and then adding at the same index keeps the user at the same place in
                // the list.
                position?.let { index ->
                    usersList?.removeAt(index)
                    usersList?.add(index, response)
                }

                // The copy is assigned even when no id matched, so likedUsersLiveData is set again
                // with the same contents.
                usersList?.let { data ->
                    liked.value = data
                }
            }

            logEnumEvent(AnalyticsEvent.UNBLUR_PROFILE)

            // The premium type comes from the user repository's current user value.
            val premiumType = ClevertapEvents.resolvePremiumType(viewModel.userRepo.userLiveData.value)
            ClevertapEvents.pushEvent(
                ClevertapEventEnum.UNBLUR_PROFILE,
                mapOf(ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType)
            )
        }
    }
}
