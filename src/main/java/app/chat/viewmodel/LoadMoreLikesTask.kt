/*
 * Fetches the page of likes after the nextUserId cursor and merges it into LikedYouViewModel. Flow
 * errors are handled on the main thread. Each error clears isPendingRefresh, a deleted user wipes
 * local account data, and lost connectivity shows the error state. Emissions drive
 * isPendingRefresh, which is true only while Loading. A success appends the page to the current
 * list and moves pendingUserId forward by the same rule as the first load.
 */
package app.chat.viewmodel

import api.response.ApiResult
import app.social.UserLikesResponse
import com.galleren.android.exceptions.NoConnectivityException
import com.galleren.android.exceptions.UserDeletedExistException
import com.galleren.android.exceptions.UserDisabledException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

class LoadMoreLikesTask(val viewModel: LikedYouViewModel, val nextUserId: String?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.likedYouRepository.getLikes(false, false, nextUserId)
            .catch {
                // Switches to Main because stateLiveData.value is assigned directly below.
                withContext(Dispatchers.Main) {
                    it.printStackTrace()
                    viewModel.isPendingRefresh = false
                    if (it is UserDeletedExistException) {
                        viewModel.duaAccount.deleteAllData()
                    } else if (it is UserDisabledException) {
                        // a disabled account keeps the current state
                    } else if (it is NoConnectivityException) {
                        viewModel.stateLiveData.value = LikedYouViewModel.UiState.ERROR
                    }
                }
            }.collect {
                if (it is ApiResult.Success<UserLikesResponse>) {
                    viewModel.isPendingRefresh = false
                    // The empty state is judged from this page alone, not from the merged list.
                    viewModel.updateEmptyState(it.data.likes)
                    // The !! needs an earlier load to have set likedUsersLiveData; the page goes
                    // onto a copy, so two existing likes plus three new ones post five.
                    val arrayList = ArrayList(viewModel.likedUsersLiveData.value!!)
                    arrayList.addAll(it.data.likes)
                    // postValue is used because the thread the collector runs on is not fixed
                    // here.
                    viewModel.likedUsersLiveData.postValue(arrayList)
                    viewModel.interactionInProgress.postValue(true)
                    // The next page starts at the cursor of the last like that has one
                    val userLikesModels =
                        (it as ApiResult.Success<UserLikesResponse>)
                            .data.likes.filter { like -> like.nextCursor != null }
                        // The last like in this page that has a cursor gives the next cursor; with
                        // none, pendingUserId becomes null.
                        viewModel.pendingUserId = if (userLikesModels.isEmpty()) null else userLikesModels.last().nextCursor
                } else if (it is ApiResult.Loading) {
                    viewModel.isPendingRefresh = true
                } else {
                    viewModel.isPendingRefresh = false
                }
            }
    }
}
