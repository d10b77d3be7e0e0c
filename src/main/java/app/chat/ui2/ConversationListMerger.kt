package app.chat.ui2

import androidx.lifecycle.lifecycleScope
import com.galleren.android.chat.fragments.InstaChatFragment
import com.galleren.android.chat.model.ConversationModel

/**
 * A null list does nothing, and pendingConversations is then left unchanged too.
 */
class ConversationListMerger(val fragment: InstaChatFragment) : Function1<List<ConversationModel>?, kotlin.Unit> {

	override operator fun invoke(conversations: List<ConversationModel>?) {
        if (conversations != null) {
            val viewModel = fragment.instaChatViewModel
            val existingList: MutableList<ConversationModel>
            if (viewModel.conversations.value != null &&
                viewModel.conversations.value!!.isNotEmpty()) {
                existingList = ArrayList(viewModel.conversations.value!!)
                // Walk the new conversations backwards so that inserting each at the top keeps their order.
                for (note in conversations.asReversed()) {
                    val match = existingList.find { m -> m.id == note.id }
                    if (match != null) {
                        // The incoming copy has its starred state replaced by the one already held
                        // in the list.
                        note.isStarred = match.isStarred
                        // The unread count rises only when a seen conversation turns unseen, so
                        // one re-delivered as unread is not counted twice.
                        if (match.seen != 0 && note.seen == 0) {
                            viewModel.adjustInstaChatCount(1)
                        }
                        existingList.remove(match)
                        existingList.add(0, note)
                    } else {
                        if (note.seen == 0) {
                            viewModel.adjustInstaChatCount(1)
                        }
                        existingList.add(0, note)
                    }
                }
                // The pinned conversation goes to the third slot, or last in shorter lists.
                val dom = existingList.find { m -> m.isPinned }
                // Only the first pinned conversation is moved. For example, with 5 entries it is
                // removed and put back at index 2 of the remaining 4.
                if (dom != null) {
                    existingList.remove(dom)
                    if (existingList.size == 1 || existingList.size == 2) {
                        existingList.add(dom)
                    } else if (existingList.size > 2) {
                        existingList.add(2, dom)
                    }
                }
            } else {
                // On first load every unseen conversation is counted and a refresh is signalled.
                existingList = mutableListOf()
                existingList.addAll(0, conversations)
                viewModel.refreshEvent.setValue(true)
                for (note in existingList) {
                    if (note.seen == 0) {
                        viewModel.adjustInstaChatCount(1)
                    }
                }
            }
            viewModel.conversations.value = existingList
            // Scrolling waits until the fragment is resumed.
            fragment.lifecycleScope.launchWhenResumed {
                ScrollToTopCoroutine(fragment).scrollToTop()
            }
            fragment.homeViewModel.pendingConversations.value = null
        }
    }
}
