package app.userfeed

import androidx.navigation.fragment.findNavController
import com.galleren.android.R
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.user_feed.UserFeedFragment

// Opens the conversation of the given model from the user feed
class NavigateToChatSuspendLambda(private val fragment: UserFeedFragment, private val conversationModel: ConversationModel) {
    operator fun invoke() {
        val currentDestinationId = fragment.findNavController().currentDestination?.id
        // navigate only while the chat list is still the current destination
        if (currentDestinationId == R.id.chatFragment) {
            fragment.findNavController().navigate(ConversationNavAction(conversationModel))
            // Cleared only after navigating; on any other destination the pending flag stays set.
            fragment.tabsViewModel.isChatTabPending = false
        }
    }
}
