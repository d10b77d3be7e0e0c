/*
 * Reacts to each result of a tag update request by running one step on the main dispatcher per
 * result kind. It runs SetTagTypeCoroutine on success, NotifyTagUpdateCoroutine on error and
 * ClearTagTypeCoroutine while loading. A success may also start a counter sync, and it always
 * marks the view model ready before its step.
 */
package profile.editprofile.viewmodel

import app.user.coroutines.DuaAccount
import api.response.ApiResult
import com.galleren.android.base.models.UpdateTagsModel
import com.galleren.android.base.models.UpdateTagsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class UpdateTagsResultCollector(
    private val viewModel: ShareEditProfileViewModel,
    private val model: UpdateTagsModel
) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        when (value) {
            is ApiResult.Success -> {
                val result = value.data as UpdateTagsResponse
                // Counters are synced only if a free experience is granted and its end time,
                // compared with System.currentTimeMillis, is still ahead. A null end time skips
                // the sync.
                if (result.updatedUserData.freeExperienceIsGranted) {
                    if (result.updatedUserData.freeStarterExperienceUntil?.let {
                            System.currentTimeMillis() < it
                        } == true) {
                        DuaAccount.isDeleting = true
                        viewModel.syncUserCounters()
                    }
                }
                viewModel.postReady()
                withContext(
                    Dispatchers.Main,
                    SetTagTypeCoroutine(viewModel, model)
                )
            }
            is ApiResult.Error -> {
                withContext(
                    Dispatchers.Main,
                    NotifyTagUpdateCoroutine(viewModel, model)
                )
            }
            is ApiResult.Loading -> {
                withContext(
                    Dispatchers.Main,
                    ClearTagTypeCoroutine(viewModel, model)
                )
            }
        }
    }
}
