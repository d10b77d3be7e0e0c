package app.chat.viewmodel

import android.os.Handler
import android.os.Looper
import app.chat.repository.GetMessagesCoroutine
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.exceptions.ConversationsException
import com.galleren.android.exceptions.NoConnectivityException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import unnamed.ToastUtils

class LoadMoreAction(private val viewModel: ConversationViewModel, private val cursor: String?) {
    suspend fun run() {
        flow(
            GetMessagesCoroutine(
                viewModel.chatRepository,
                null,
                viewModel.conversation!!.id!!,
                20, cursor, null
            )
        ).catch { error ->
            withContext(Dispatchers.Main) {
                viewModel.hasMore = false
                if (error is ConversationsException) {
                    viewModel.conversationErrorEvent.value = null
                } else if (error is NoConnectivityException) {
                    ToastUtils.showToast(
                        0,
                        1,
                        DuaApplication.instance.getString(R.string.an_error_occurred),
                        Handler(Looper.getMainLooper())
                    )
                }
            }
        }.collect { result ->
            withContext(Dispatchers.Main) {
                ConversationListResultHandler(result, viewModel).handle()
            }
        }
    }
}
