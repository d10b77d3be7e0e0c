/*
 * Handles conversation events for a ConversationFragment by the fixed eventType: type 0 ignores
 * its value and pops the back stack, type 1 treats the value as a user id, publishes it and closes
 * with a toast, and other types fold a MessageModel into the current conversation and forward it
 * to the home view model as a "chat.newMessage" update.
 */
package app.chat.ui2

import android.os.Handler
import android.os.Looper
import androidx.camera.view.ToastOrUseCasesRunnable
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.util2.hideFragmentKeyboard
import com.galleren.android.R
import com.galleren.android.chat.fragments.ConversationFragment
import com.galleren.android.chat.model.ConversationData
import com.galleren.android.chat.model.ConversationWebSocketModel
import com.galleren.android.chat.model.MessageModel

/**
 * Observer for the conversation events (categorized using a type)
 *      - Type 0 : Boolean, closes the conversation
 *      - Type 1 : String, the conversation User ID; shows a message and closes the conversation
 *      - Other : MessageModel(), updates the conversation's last message
 *
 */
class ConversationObserver2(private val fragment: ConversationFragment,
							private val eventType: Int) : Observer<Any?> {
	override fun onChanged(any: Any?) {
		when (eventType) {
			0 -> {
				fragment.findNavController().popBackStack()
			}
			1 -> {
				// Non-null cast, so a null or non-String value throws.
				val conversationUserId = any as String
				fragment.hideFragmentKeyboard()
				fragment.homeViewModel.userIdEvent.setValue(conversationUserId)
				val message = fragment.getString(R.string.match_not_found)
				// Posted to the main looper, so the toast runs only after this handler and the pop
				// below have finished.
				Handler(Looper.getMainLooper()).post(ToastOrUseCasesRunnable(0, 1, message))
				fragment.findNavController().popBackStack()

			}
			else -> {
				val messageModel = any as MessageModel
				if (fragment.conversationViewModel.conversation != null) {
					val conversation =
						fragment.conversationViewModel.conversation!!

					// Blocked conversations are left as they are; for others the conversation
					// object is changed in place, with seen set to 1, before being wrapped, so
					// anything holding it sees the new last message.
					if (!conversation.isBlocked) {
						conversation.lastMessageText = messageModel.content
						conversation.lastMessageSender = messageModel.senderUserId
						conversation.lastMessageTime = messageModel.time
						conversation.lastMessageType = messageModel.type
						conversation.seen = 1
						conversation.hasFailed = messageModel.hasFailed

						val eventData =
							ConversationData(conversation, messageModel)
						val webSocketEvent =
							ConversationWebSocketModel(
								"chat.newMessage",
								eventData
							)
						fragment.homeViewModel.onConversationUpdate(
							webSocketEvent
						)
					}
				}
			}
		}
	}
}
