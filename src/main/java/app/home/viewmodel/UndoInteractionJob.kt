/*
 * Sends an undo for a recommended user and hands the outcome to handlers on the Main dispatcher.
 * run wraps UndoInteractionCollector in a flow. Upstream errors go to
 * UndoInteractionFlowCoroutine, which switches to Main and runs UndoErrorCoroutine. Each emitted
 * ApiResult passes through UndoResultCollector to UndoResultHandlerCoroutine, also on Main. The
 * error path always clears interactionJob; the result handler clears it only on a Success result.
 */
package app.home.viewmodel

import api.response.ApiResult
import api.response.LimitReachedType
import app.user.coroutines.UndoInteractionCollector
import com.galleren.android.exceptions.LimitReachedException
import com.galleren.android.home.models.RecommendedUserModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class UndoInteractionJob(private val viewModel: HomeViewModel, private val recommendedUser: RecommendedUserModel) {

    suspend fun run() {
        val undoInteractionCollector = UndoInteractionCollector(
            viewModel.userRepository,
            recommendedUser.cognitoUserId!!
        )
        // catch only covers exceptions from the upstream block; an exception thrown inside
        // UndoResultCollector propagates out of run().
        flow<ApiResult<ResponseBody>> { undoInteractionCollector.run(this) }
            .catch { error -> UndoInteractionFlowCoroutine(viewModel).invoke(this, error) }
            .collect(UndoResultCollector(viewModel, recommendedUser))
    }

    class UndoInteractionFlowCoroutine(private val viewModel: HomeViewModel) {
        private lateinit var error: Throwable

        suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable) {
            this.error = error
            withContext(Dispatchers.Main) {
                UndoErrorCoroutine(error, viewModel).run()
            }
        }

        class UndoErrorCoroutine(private val error: Throwable, private val viewModel: HomeViewModel) {
            suspend fun run() {
                error.printStackTrace()
                // Cleared on every error, whatever its type.
                viewModel.interactionJob = null
                when (error) {
                    is LimitReachedException -> when (error.limitType) {
                        LimitReachedType.UNDO -> {
                            // An undo-limit error marks the undo quota as used up by setting the
                            // used count equal to the limit; other limit types and other errors
                            // leave the counters unchanged.
                            viewModel.likedYouUsed = viewModel.likedYouLimit
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    class UndoResultCollector(private val viewModel: HomeViewModel, private val recommendedUser: RecommendedUserModel) :
        FlowCollector<ApiResult<ResponseBody>> {
        override suspend fun emit(result: ApiResult<ResponseBody>) {
            // The handler sets LiveData values, which must happen on the main thread.
            withContext(Dispatchers.Main) {
                UndoResultHandlerCoroutine(result, viewModel, recommendedUser).run()
            }
        }
    }
}
