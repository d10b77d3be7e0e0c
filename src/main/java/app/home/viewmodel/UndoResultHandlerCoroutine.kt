package app.home.viewmodel

import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import androidx.lifecycle.viewModelScope
import api.response.ApiResult
import com.galleren.android.home.models.RecommendedUserModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import timber.log.Timber
import unnamed.AnalyticsLogger

/**
 * Handles the result of an "undo" operation on a recommended user.
 *
 * @param result - the result of the undo operation, either a successful response or an error.
 * @param viewModel - the view model for the current activity, used to perform various operations and updates.
 * @param recommendedUser - the recommended user that the undo operation is being performed on.
 */
class UndoResultHandlerCoroutine(
    private val result: ApiResult<ResponseBody>,
    private val viewModel: HomeViewModel,
    private val recommendedUser: RecommendedUserModel
) {
    /**
     * Handles the result of the undo operation. On a successful response logs the result and updates
     * various properties on the view model.
     */
    suspend fun run() {
        // Any result other than Success is ignored.
        if (result is ApiResult.Success) {
            Timber.tag("HomeViewModelTag").d(result.toString())
            viewModel.interactionJob = null
            // The in-memory counters change at once. Their stored counterparts are updated in IO
            // jobs, which can finish later.
            viewModel.likedYouUsed++
            viewModel.viewModelScope.launch(Dispatchers.IO) { undoCounterUpdate(viewModel) }
            viewModel.swipeUsed--
            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.decreaseIntercationCount() }
            // Once this limit is reached, the undo reset time is updated and the counters are
            // refetched for undoCounterCN. This is skipped when there is no current user.
            if (viewModel.likedYouUsed >= viewModel.likedYouLimit) {
                val user = viewModel.currentUser.value
                if (user != null) {
                    viewModel.updateUserResetTimeByNameConfig(user.counterConfigurationNames.undoCounterCN)
                    viewModel.fetchUserCounters(user, user.counterConfigurationNames.undoCounterCN)
                }
            }
            // Publishes the undone user to recommendedUserAction observers.
            viewModel.recommendedUserAction.value = recommendedUser
            // Logs one undo per successful result.
            AnalyticsLogger.logEvent(TrackingEvent.UNDO_COUNT.value, 1L, AnalyticsEvent.UNDO)
        }
    }
}
