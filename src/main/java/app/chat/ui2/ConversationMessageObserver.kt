/*
 * Handles the result of sending a message from the conversation screen. On success it puts the
 * returned message at index 0 of the view model's message list, removes the first highlighted
 * entry, and restyles the message that was at the head before. It then saves the message, posts a
 * list-change signal and logs the send. If the conversation was opened from the match view, it
 * also sends the user id to the home view model and takes the conversation id from the response.
 * On a MatchNotFoundException error it shows a toast and leaves the screen.
 */
package app.chat.ui2

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEvent
import api.response.ApiOutcome
import app.social.MessageType
import app.util2.hideFragmentKeyboard
import com.galleren.android.R
import com.galleren.android.chat.fragments.ConversationFragment
import com.galleren.android.chat.model.MessageModel
import com.galleren.android.exceptions.MatchNotFoundException
import unnamed.AnalyticsLogger

/**
 * Handles the result of sending a message in [ConversationFragment].
 */
class ConversationMessageObserver(
    private val fragment: ConversationFragment,
    private val trackFirst: Boolean,
    private val eventName: AnalyticsEvent,
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // The cast to ApiOutcome is checked and its type argument is not; a null value passes the
        // cast and matches neither branch below.
        val result = value as ApiOutcome<MessageModel>?
        if (result is ApiOutcome.Success) {
            // For a conversation opened from the match view, the home view model gets the user id.
            // Only the first highlighted message is removed, and the conversation id comes from
            // the sent message.
            if (fragment.conversationViewModel.conversation != null && fragment.conversationViewModel.conversation!!.isFromMatchView) {
                val userId = fragment.conversationViewModel.conversation?.userId
                if (userId != null)
                    fragment.homeViewModel.setUserIdEvent(userId)
                val list = fragment.conversationViewModel.messages
                val firstHighlighted = list.firstOrNull { it.isHighlighted }
                if (firstHighlighted != null)
                    list.remove(firstHighlighted)
                fragment.conversationViewModel.setConversationId(result.data.conversationId)
                AnalyticsLogger.logEvent(TrackingEvent.CONVERSATION_COUNT.value, 1, AnalyticsEvent.NEW_CONVERSATIONS)
            }
            val viewModel = fragment.conversationViewModel
            val message = result.data
            // Only a false value is switched to true; a null or true value is left as it is.
            if (viewModel.conversationOpen.value == false) {
                viewModel.conversationOpen.value = true
            }
            message.isPending = false
            message.fullyRounded = true
            val items = viewModel.messages
            if (!items.isNullOrEmpty()) {
                val highlighted = items.firstOrNull { it.isHighlighted }
                if (highlighted != null)
                    items.remove(highlighted)
                // The former first message is replaced by a copy marked by whether it shares the new message's sender
                if (items.isNotEmpty()) {
                    // The old head is replaced by a copy rather than changed in place. For
                    // example, if the new message and the old head share senderUserId "u1", the
                    // copy gets fullyRounded true, and with different senders it gets false.
                    val previous = items[0].copy()
                    previous.fullyRounded = previous.senderUserId == message.senderUserId
                    items[0] = previous
                }
                // The new message goes to index 0, so the restyled former head moves to index 1.
                items.add(0, message)
            } else {
                items.add(0, message)
            }
            viewModel.messages = items
            // postValue sends a payload-free signal that is delivered later on the main thread,
            // not at once.
            viewModel.listChanged.postValue(null)
            viewModel.persistMessage(message)
            viewModel.updateInstantChatState()
            // Every successful send overwrites the flag: it becomes true only when the message
            // type is CALLS_ALLOWED, and any other type sets it to false.
            viewModel.conversation?.areIncomingCallsAllowed = message.type == MessageType.CALLS_ALLOWED.value
            viewModel.notifyMessage(message)
            viewModel.newMessageEvent.value = true
            AnalyticsLogger.logEvent(TrackingEvent.MSG_COUNT.value, 1, AnalyticsEvent.MESSAGES)
            if (trackFirst) {
                logEnumEvent(eventName)
            } else {
                logEnumEvent(eventName)
            }
        } else if (result is ApiOutcome.Error) {
            // Only MatchNotFoundException gets handled; any other error, like any non-Success and
            // non-Error value, leads to no action.
            if (result.exception is MatchNotFoundException) {
                fragment.hideFragmentKeyboard()
                val userId = fragment.conversationViewModel.conversation?.userId
                if (userId != null)
                    fragment.homeViewModel.setUserIdEvent(userId)
                // The string and the application context are read before the toast is posted and
                // the back stack popped, so the posted runnable uses neither the fragment nor its
                // context.
                val message = fragment.getString(R.string.match_not_found)
                val appContext = fragment.requireContext().applicationContext
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(appContext, message, Toast.LENGTH_LONG).show()
                }
                fragment.findNavController().popBackStack()
            }
        } else result == ApiOutcome.Loading
    }
}
