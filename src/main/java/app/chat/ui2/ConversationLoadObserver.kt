/*
 * Relays conversation-loading LiveData to ConversationFragment, with the constructor's kind
 * choosing the branch: 0 refreshes avatar icons, 1 shows messages read from the database and hides
 * the new-message banner, and other kinds store the current user on the adapter.
 */
package app.chat.ui2

import androidx.lifecycle.Observer
import app.chat.viewmodel.ConversationItemSource
import com.galleren.android.base.models.UserModel
import com.galleren.android.chat.fragments.ConversationFragment

class ConversationLoadObserver(private val fragment: ConversationFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                value as Boolean?
                fragment.updateAvatarIcons()
            }
            1 -> {
                value as Void?
                fragment.messageAdapter?.setData(fragment.conversationViewModel.messages, ConversationItemSource.DATABASE_ITEMS)
                fragment.hideNewMessageBanner()
            }
            else -> {
                // A null user is ignored, which leaves the adapter's previous currentUser in
                // place; a null adapter also skips the assignment.
                val currentUser = value as UserModel?
                currentUser?.let { fragment.messageAdapter?.currentUser = it }
            }
        }
    }
}
