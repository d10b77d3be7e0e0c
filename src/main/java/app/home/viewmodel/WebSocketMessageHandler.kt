/*
 * Resolves the conversation that a socket message belongs to and hands a successful result, with
 * the message, to HomeViewModel.newWebSocketMessage on the main thread. A stored conversation goes
 * through conversationForSocketSuspend, and an unknown one is requested through
 * GetConversationRequest with its stored token. Failed results are ignored, and thrown errors are
 * printed and then dropped.
 */
package app.home.viewmodel

import api.response.ApiResult
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.api.socket.model.WebSocketMessageModel
import app.chat.repository.conversationForSocketSuspend
import app.chat.repository.GetConversationRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class WebSocketMessageHandler(
    private val message: WebSocketMessageModel,
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke() {
        val conversationId = message.payload.conversationId
        val conversationToken =
            viewModel.chatRepository.conversationsDao.getConversationWithTokens(conversationId).values.firstOrNull()
        val conversationModel=  viewModel.chatRepository.conversationsDao
            .getConversationById(conversationId)

        val conversationForSocketRequest =
            if (conversationModel != null)
                // Both flows are cold, so neither request runs until the collect below.
                flow<ApiResult<ConversationModel>> { conversationForSocketSuspend(conversationModel) }
            else
                flow(
                    GetConversationRequest(
                        viewModel.chatRepository,
                        conversationToken?.token.orEmpty(),
                        conversationId
                    )
                )
        conversationForSocketRequest
            .catch { it.printStackTrace() }
            .collect { conversationResult ->
                if (conversationResult is ApiResult.Success) {
                    withContext(Dispatchers.Main) {
                        viewModel.newWebSocketMessage(
                            conversationResult,
                            message
                        )
                    }
                }
            }
    }
}
