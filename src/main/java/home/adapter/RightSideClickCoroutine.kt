/*
 * Fetches the model user's Instagram media through the adapter's view model. For each successful
 * result it updates the photo holder on the main thread through MediaUpdateCoroutine. Failures
 * thrown by the flow are only printed, and non-success results are ignored.
 */
package home.adapter

import com.galleren.android.home.models.RecommendedUserModel

import api.response.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

class RightSideClickCoroutine(private val adapter: RecommendedUserAdapter,
                              private val model: RecommendedUserModel,
                              private val holder: RecommendedUserAdapter.AddPhotoViewHolder) {

    suspend fun invokeSuspend() {
        // cognitoUserId must be set; a null id throws before getInstagramMedia is called.
        adapter.viewModel.getInstagramMedia(model.cognitoUserId!!)
            .catch { it.printStackTrace() }
            .collect { result ->
                if (result is ApiResult.Success) {
                    // Holder views are changed only on the main thread, whatever dispatcher the
                    // collector runs on.
                    withContext(Dispatchers.Main) {
                        MediaUpdateCoroutine(model, result, holder, adapter).invokeSuspend()
                    }
                }
        }
    }
}
