/*
 * Builds a flow body that fetches one message by id: it emits Loading, then Success with the
 * response body and false when the call succeeds.
 */
package app.chat.repository

import api.response.ApiResult
import com.galleren.android.chat.model.MessageModel
import kotlinx.coroutines.flow.FlowCollector

class GetMessageByIdCoroutine(private val messageId: String, private val repository: ChatRepository) : suspend (FlowCollector<ApiResult<MessageModel>>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<ApiResult<MessageModel>>) {
        collector.emit(ApiResult.Loading)
        try {
            val response = repository.chatService.getMessageById(messageId)
            if (response.isSuccessful) {
                // A successful response with no body makes !! throw; the catch below prints and
                // rethrows that like any other failure.
                collector.emit(ApiResult.Success(response.body()!!, false))
            } else {
                throw Exception("Error")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
