/*
 * Marks another user's like as seen by running SeenLikeSuspendLambda with the liked-you repository
 * and user id as the flow body. Thrown errors have their stack trace printed, and every emitted
 * result goes to a collector that ignores it, so the view model is never changed.
 */
package app.chat.viewmodel

import api.response.ApiResult
import app.chat.likes.SeenLikeSuspendLambda
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal class SeenUserLikeLambda(
    private val viewModel: LikedYouViewModel,
    private val userId: String) {

    suspend fun run() {
        val flow = flow(SeenLikeSuspendLambda(viewModel.likedYouRepository, userId))

        flow
            .catch { SeenUserLikeErrorHandler()(this, it) }
            .collect(SeenUserLikeCollector)
    }

    internal class SeenUserLikeErrorHandler {
        suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable) =
            cause.printStackTrace()
    }

    /**
     * Holds no state, so one shared object serves every call.
     */
    internal object SeenUserLikeCollector : FlowCollector<ApiResult<*>> {

        override suspend fun emit(result: ApiResult<*>) {
            when (result) {
                is ApiResult.Success -> { }
                is ApiResult.Loading -> { }
                is ApiResult.Error -> { }
            }
        }
    }
}
