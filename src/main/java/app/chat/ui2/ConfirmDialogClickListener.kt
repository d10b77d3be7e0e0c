/*
 * Handles a tap in a conversation dialog whose item order changes with allowCalls and with whether
 * the conversation allows incoming calls. With allowCalls, items 0 and 1 delete the insta-chat,
 * and 2 and 3 open chat options. Otherwise, if incoming calls are allowed, the items are: disallow
 * calls, report, unmatch, options. If calls are not allowed, the items are: report, unmatch,
 * options, options. A null conversation counts as calls not allowed.
 */
package app.chat.ui2

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsEvent
import app.chat.viewmodel.ConversationDeleteInstaChatLambda
import com.galleren.android.chat.fragments.ConversationFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfirmDialogClickListener(
    val fragment: ConversationFragment,
    val allowCalls: Boolean
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.apply {
            // [which] is the index of the chosen dialog item.
            when (+which) {
                0 -> if (allowCalls) {
                    val viewModel = conversationViewModel
                    // The insta-chat delete runs on Dispatchers.Default in the view model's scope, so it
                    // is not tied to the dialog or the fragment view.
                    viewModel.viewModelScope.launch(Dispatchers.Default) {
                        ConversationDeleteInstaChatLambda(viewModel).run()
                    }
                } else if (conversationViewModel.conversation?.areIncomingCallsAllowed == true) {
                    // false and DISALLOW_CALLS are passed through to fetchMessages. Their effect
                    // depends on that method.
                    fetchMessages(false, AnalyticsEvent.DISALLOW_CALLS)
                } else {
                    showReportMenu()
                }
                1 -> if (allowCalls) {
                    val viewModel = conversationViewModel
                    viewModel.viewModelScope.launch(Dispatchers.Default) {
                        ConversationDeleteInstaChatLambda(viewModel).run()
                    }
                } else if (conversationViewModel.conversation?.areIncomingCallsAllowed == true) {
                    showReportMenu()
                } else {
                    val conversation = conversationViewModel.conversation
                    // The !! throws if the conversation is null when this item is chosen.
                    conversationViewModel.unMatch(conversation!!.userId)
                }
                2 -> if (allowCalls) {
                    showChatOptionsMenu(allowCalls)
                } else if (conversationViewModel.conversation?.areIncomingCallsAllowed == true) {
                    val conversation = conversationViewModel.conversation
                    conversationViewModel.unMatch(conversation!!.userId)
                } else {
                    showChatOptionsMenu(allowCalls)
                }
                // Item 3 opens chat options in all three layouts.
                3 -> showChatOptionsMenu(allowCalls)
            }
        }
    }
}
