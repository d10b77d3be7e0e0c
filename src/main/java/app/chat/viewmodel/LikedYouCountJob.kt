/*
 * Collects the liked-you count flow from the view model's repository and routes each emission.
 * Exceptions thrown by the flow are printed. Success outcomes are applied to the view model on the
 * main dispatcher through LikedYouCountUpdater. Error and Loading outcomes are dropped.
 */
package app.chat.viewmodel

import api.response.ApiOutcome
import app.social.CountResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

class LikedYouCountJob(
    private val viewModel: LikedYouViewModel,
) {
    suspend fun run() {
        // The catch covers only exceptions raised upstream of it. After it handles one, the flow
        // completes and nothing more is collected.
        viewModel.likedYouRepository.userLikeYouCount()
            .catch { error ->
                LikedYouCountErrorHandler(error).run()
            }
            .collect(LikedYouCountCollector(viewModel))
    }

    class LikedYouCountErrorHandler(
        private val error: Throwable,
    ) {
        suspend fun run() {
            error.printStackTrace()
        }
    }

    class LikedYouCountCollector(
        private val viewModel: LikedYouViewModel,
    ) : kotlinx.coroutines.flow.FlowCollector<ApiOutcome<CountResponse>> {
        override suspend fun emit(value: ApiOutcome<CountResponse>) {
            when (value) {
                is ApiOutcome.Success -> {
                    // Because of this switch, every view model write made by LikedYouCountUpdater
                    // happens on the main thread.
                    withContext(Dispatchers.Main) {
                        LikedYouCountUpdater(viewModel, value).run()
                    }
                }
                is ApiOutcome.Error -> Unit
                is ApiOutcome.Loading -> Unit
            }
        }
    }
}
