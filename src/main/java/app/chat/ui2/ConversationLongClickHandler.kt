/*
 * Opens an options bottom sheet on a long press of a conversation row. The sheet's status is
 * derived from seen, the last sender and the conversation type. A bot conversation with seen == 0
 * is ignored entirely.
 */
package app.chat.ui2

import app.social.ConversationKind
import com.galleren.android.chat.fragments.ConversationOptionsListener
import com.galleren.android.chat.fragments.InstaChatFragment
import com.galleren.android.chat.fragments.MessageOptionsFragment
import com.galleren.android.chat.fragments.MessageOptionsFragment.ReadStatus
import com.galleren.android.chat.model.ConversationModel

class ConversationLongClickHandler(
    val fragment: InstaChatFragment
) : (ConversationModel) -> Unit {

    override fun invoke(conversation: ConversationModel) {
        if (conversation.type != ConversationKind.DUA_BOT.value || conversation.seen != 0) {
            fragment.apply {
                val status: ReadStatus
                // The first matching branch wins. seen == 0 with the current user as sender gives
                // UNREAD_NO_REPORT. Any other seen == 0 gives READ. Otherwise, a bot gives
                // DUA_BOOT, another sender gives UNREAD, and the current user gives NO_REPORT.
                when {
                    (conversation.seen == 0) && (conversation.lastMessageSender == instaChatViewModel.userRepository.userLiveData.value?.cognitoUserId) -> {
                        status = ReadStatus.UNREAD_NO_REPORT
                    }
                    conversation.seen == 0 -> {
                        status = ReadStatus.READ
                    }
                    // Because of the outer check, bot rows only get here with seen != 0.
                    conversation.type == ConversationKind.DUA_BOT.value -> {
                        status = ReadStatus.DUA_BOOT
                    }
                    conversation.lastMessageSender != instaChatViewModel.userRepository.userLiveData.value?.cognitoUserId -> {
                        status = ReadStatus.UNREAD
                    }
                    else -> {
                        status = ReadStatus.NO_REPORT
                    }
                }
                val optionsListener = ConversationOptionsListener(fragment, conversation)
                MessageOptionsFragment().apply {
                    listener = optionsListener
                    showAlternate = true
                    this.status = status
                    val tag: String = "ConversationsLongClickBottomSheetFragment"
                    // The tag check keeps repeated long presses from stacking duplicate sheets.
                    if (fragment.childFragmentManager.findFragmentByTag(tag) == null) {
                        show(fragment.childFragmentManager, tag)
                    }
                }
            }
        }
    }
}
