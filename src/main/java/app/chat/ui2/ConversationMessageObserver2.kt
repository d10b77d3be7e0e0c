package app.chat.ui2

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.chat.viewmodel.ConversationItemSource
import com.galleren.android.chat.fragments.ConversationFragment
import com.galleren.android.chat.fragments.delayedRefresh
import kotlinx.coroutines.launch

/**
 * kind 0 runs delayedRefresh in the fragment's lifecycleScope, so it is cancelled when the
 * fragment is destroyed. Any other kind appends newly arrived messages.
 */
class ConversationMessageObserver2(private val fragment: ConversationFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                value as Void?
                fragment.lifecycleScope.launch { fragment.delayedRefresh() }
            }
            else -> {
                value as Void?
                fragment.messageAdapter?.submitMessages(fragment.conversationViewModel.messages, ConversationItemSource.NEW_MESSAGE)
                fragment.hideNewMessageBanner()
            }
        }
    }
}
