/*
 * Routes one LiveData stream of a ConversationFragment by the fixed eventType: type 0 toggles the
 * mic button, type 1 leaves the screen, and any other type reacts to a MessageModel when the open
 * conversation is blocked. Branches reach fragment state through binding!! and the view models, so
 * it should only fire while the fragment's view exists.
 */
package app.chat.ui2

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.util2.StringValidators
import com.galleren.android.R
import com.galleren.android.chat.fragments.ConversationFragment
import com.galleren.android.chat.model.MessageModel

/**
 * Observer for the conversation observable events (categorized using a type)
 * Observable events:
 *      - Type 0 : Boolean value is related to the mic button state
 *      - Type 1 : Void, leaves the conversation
 *      - Other : MessageModel()
 *
 */
class ConversationEventObserver(private val fragment: ConversationFragment,
								private val eventType: Int
) : Observer<Any?> {
	override fun onChanged(any: Any?) {
		when (eventType) {
			0 -> {
				// A null value is ignored, but any value that is not a Boolean throws here.
				val enableMicButton = any as Boolean?

				if (enableMicButton != null) {
					fragment.binding!!.micButton.isEnabled = enableMicButton

					val messageText = fragment.binding!!.messageInput.text.toString().trim()
					// The red icon shows only when the button is enabled and the trimmed input is
					// not blank; for example, enabled with input "  " still gives ic_mic_off.
					val resource = if (enableMicButton && !StringValidators.isBlank(messageText)) {
						R.drawable.ic_mic_button_red
					} else {
						R.drawable.ic_mic_off
					}
					fragment.binding!!.micButton.setImageResource(resource)
				}
			}
			1 -> {
				fragment.navigateToConversation()
				fragment.findNavController().popBackStack()

			}
			else -> {
				val messageModel : MessageModel? = any as MessageModel?

				if (messageModel != null && fragment.conversationViewModel.conversation != null) {
					val conversation = fragment.conversationViewModel.conversation!!

					// For a blocked conversation the user id is published first, then the
					// conversation id switches to the one carried by the message.
					if (conversation.isBlocked) {
						fragment.conversationViewModel.conversation?.userId?.let {
							fragment.homeViewModel.userIdEvent.setValue(it)
						}
						fragment.conversationViewModel.setConversationId(messageModel.conversationId)
					}
				}
			}
		}
	}
}
