/*
 * Relays conversation LiveData to ConversationFragment, with kind fixed at construction: 0 applies
 * a like update, 1 shows earlier messages, and any other kind may load more.
 */
package app.chat.ui2

import androidx.lifecycle.Observer
import app.chat.viewmodel.ConversationItemSource
import com.galleren.android.chat.fragments.ConversationFragment
import com.galleren.android.chat.model.LikeMessageModel

class ConversationEventObserver2(private val fragment: ConversationFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val msg = value as LikeMessageModel
                fragment.conversationViewModel.updateLikeState(msg, true)
            }
            1 -> {
                // Only null passes this cast; the messages come from the view model, not from the
                // event.
                value as Void?
                fragment.messageAdapter?.setData(fragment.conversationViewModel.messages, ConversationItemSource.PREVIOUS_ITEMS)
                fragment.hideNewMessageBanner()
            }
            else -> {
                // Null or false leave paging untouched; only true calls loadMoreMessages.
                val loadMore = value as Boolean?
                if (loadMore == true) fragment.loadMoreMessages()
            }
        }
    }
}
