/*
 * Waits 500 ms when conversations are already loaded, or 1000 ms when the list is null or empty,
 * then sets the conversation's status to 1.
 */
package app.chat.viewmodel

import kotlinx.coroutines.delay

class MarkSeenAfterClickCoroutine(private val viewModel: InstaChatViewModel, private val conversationToken: String) {

    suspend operator fun invoke() {
        val delayTime = if (viewModel.conversations.value != null && viewModel.conversations.value!!.size > 0) 500L else 1000L
        delay(delayTime)
        viewModel.updateInstaChatStatus(conversationToken, 1)
    }
}
