package app.chat.viewmodel

import androidx.lifecycle.viewModelScope
import com.galleren.android.chat.model.ConversationListResponseModel
import com.galleren.android.chat.model.MessageModel
import api.response.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ConversationListResultHandler(
    private val response: ApiResult<ConversationListResponseModel>,
    private val viewModel: ConversationViewModel
) {
    suspend fun handle() {
        when (response) {
            is ApiResult.Success -> {
                val messages = response.data.messageList
                response.data.conversationToken?.let { token ->
                    viewModel.conversationToken = token
                }
                viewModel.lastMessageId =
                    if (messages.isEmpty()) null else messages.last().nextCursor
                val items = viewModel.messages
                items.addAll(messages)
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    FetchMessagesAction(viewModel, messages, items).run()
                }
            }
            is ApiResult.Error -> {
            }
            ApiResult.Loading -> {
                viewModel.hasMore = true
                viewModel.blockedEvent.setValue(null)
            }
        }
    }

    internal class FetchMessagesAction(
        private val viewModel: ConversationViewModel,
        private val messages: List<MessageModel>,
        private val items: ArrayList<MessageModel>
    ) {
        suspend fun run() {
            val startTime = messages.lastOrNull()?.time ?: 0L
            val endTime = messages.firstOrNull()?.time ?: 0L
            val cachedMessages = viewModel.chatRepository.messagesDao.getFailedMessages(
                startTime,
                viewModel.conversation!!.id!!,
                endTime
            )
            withContext(Dispatchers.Main) {
                items.addAll(cachedMessages)
                DistinctMessagesUpdate(viewModel, items).run()
            }
        }
    }

    internal class DistinctMessagesUpdate(
        private val viewModel: ConversationViewModel,
        private val list: ArrayList<MessageModel>
    ) {
        fun run() {
            val startMs = System.currentTimeMillis()
            // Drops duplicate messages and sorts the remaining ones
            val distinctList = list.asSequence()
                .distinctBy { it.id }
                .sortedWith(MessageTimeComparator())
                .toMutableList() as ArrayList<MessageModel>
            Timber.Forest.tag("DISTINCT")
            Timber.Forest.d("Next " + (System.currentTimeMillis() - startMs))
            viewModel.messages = distinctList
            viewModel.refreshEvent.postValue(null)
            viewModel.hasMore = false
        }
    }
}
