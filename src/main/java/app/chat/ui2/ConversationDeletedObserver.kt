package app.chat.ui2

import android.os.Handler
import android.os.Looper
import androidx.camera.view.ToastOrUseCasesRunnable
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.chat.viewmodel.ConversationItemSource
import com.galleren.android.R
import com.galleren.android.chat.fragments.ConversationFragment

/**
 * kind 0 means the conversation no longer exists. It posts ToastOrUseCasesRunnable with the message to the main
 * looper, which runs after this callback has already navigated and popped the back stack. Any
 * other kind appends a new like message.
 */
class ConversationDeletedObserver(private val fragment: ConversationFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                value as Boolean?
                val message = fragment.getString(R.string.conversation_no_longer_exist)
                Handler(Looper.getMainLooper()).post(ToastOrUseCasesRunnable(0, 1, message))
                fragment.navigateToConversation()
                fragment.findNavController().popBackStack()
            }
            else -> {
                value as Void?
                fragment.messageAdapter?.submitMessages(fragment.conversationViewModel.messages, ConversationItemSource.NEW_MESSAGE_LIKE)
                fragment.hideNewMessageBanner()
            }
        }
    }
}
