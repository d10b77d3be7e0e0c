/*
 * Requests that a liked-you profile be unblurred. unblurProfile emits its ApiResult values into
 * the flow, and exceptions have their stack traces printed. Each result is handed to
 * UnblurProfileCoroutine together with the view model.
 */
package app.chat.viewmodel

import api.response.ApiResult
import app.chat.likes.unblurProfile
import com.galleren.android.chat.model.UserLikesModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal class UnblurProfileLambda(
    private val viewModel: LikedYouViewModel,
    private val interactionId: String) {

    suspend fun run() {
        val flow = flow<ApiResult<UserLikesModel>> { unblurProfile(viewModel.likedYouRepository, interactionId, this) }

        flow
            .catch { UnblurProfileErrorHandler()(this, it) }
            .collect(UnblurProfileCollector(viewModel))
    }

    internal class UnblurProfileErrorHandler {
        suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable) =
            cause.printStackTrace()
    }

    internal class UnblurProfileCollector(private val viewModel: LikedYouViewModel) : FlowCollector<ApiResult<*>> {

        override suspend fun emit(result: ApiResult<*>) {
            // The flow is typed ApiResult<UserLikesModel>, so every value reaching this cast has
            // that type. withContext runs the handler on the main thread and suspends emit until
            // it finishes, so results are handled in order.
            withContext(Dispatchers.Main) { @Suppress("UNCHECKED_CAST") UnblurProfileCoroutine(result as ApiResult<UserLikesModel>, viewModel)() }
        }
    }
}
