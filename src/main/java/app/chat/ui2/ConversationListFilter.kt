package app.chat.ui2

import androidx.lifecycle.viewModelScope
import com.galleren.android.chat.fragments.InstaChatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Removes from the insta chat list the conversations matched by the emitted list
 * and then clears the emitted value.
 */

class ConversationListFilter(
    private val fragment: InstaChatFragment,
) : (List<Any>?) -> Unit {

    override fun invoke(value: List<Any>?) {
        // A null emission is ignored. This method itself writes null to pendingConversations.
        if (value != null) {
            val instaChatViewModel = fragment.instaChatViewModel
            val conversations = instaChatViewModel.conversations
            if (!conversations.value.isNullOrEmpty()) {
                // Matching conversations are removed from a copy, and the copy replaces the shown
                // list at once. Removal from storage then runs on IO without being awaited.
                val collection3 = conversations.value!!.toMutableList()
                val collection = collection3.asSequence()
                val collection4 =
                    collection.filter { instaChatViewModel.matchesAny(it, value) }
                val collection2 = collection4.toMutableList()
                collection3.removeAll(collection2)
                conversations.value = collection3
                instaChatViewModel.viewModelScope.launch(Dispatchers.IO) {
                    instaChatViewModel.removeConversations(collection2, false)
                }
            }
            // pendingConversations is cleared even when there were no conversations to filter.
            fragment.homeViewModel.pendingConversations.value = null
        }
    }
}
