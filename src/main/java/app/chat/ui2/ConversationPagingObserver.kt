/*
 * Relays paging LiveData to ConversationFragment: kind 0 inserts a placeholder and scrolls, and
 * any other kind shows the next page of messages and hides the new-message banner.
 */
package app.chat.ui2

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.chat.viewmodel.ConversationItemSource
import com.galleren.android.chat.fragments.ConversationFragment
import com.galleren.android.chat.fragments.insertPlaceholderAndScroll

class ConversationPagingObserver(private val fragment: ConversationFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The block starts only once the lifecycle is at least RESUMED and is suspended
                // while it drops below, so the scroll waits for a visible screen.
                value as Void?
                fragment.lifecycleScope.launchWhenResumed { fragment.insertPlaceholderAndScroll() }
            }
            else -> {
                value as Void?
                fragment.messageAdapter?.setData(fragment.conversationViewModel.messages, ConversationItemSource.NEXT_ITEMS)
                fragment.hideNewMessageBanner()
            }
        }
    }
}
