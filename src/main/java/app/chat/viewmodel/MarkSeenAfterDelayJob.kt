/*
 * Waits before marking a conversation seen. The wait is 500 ms when the matches list is non-null
 * and non-empty, and 1000 ms otherwise. It then calls markConversationSeen with 1.
 */
package app.chat.viewmodel

import kotlinx.coroutines.delay

class MarkSeenAfterDelayJob(
    private val viewModel: MatchesTabViewModel,
    private val conversationId: String,
) {
    suspend fun run() {
        delay(
            if (viewModel.matchesLiveData.value != null && viewModel.matchesLiveData.value!!.size > 0) {
                500
            } else {
                1000
            },
        )
        viewModel.markConversationSeen(conversationId, 1)
    }
}
