package app.userfeed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galleren.android.R
import com.galleren.android.chat.model.ConversationModel

/**
 * Navigation action from the chat list to the conversation screen, carrying the conversation as
 * the conversationModel argument that ConversationFragmentArgs reads.
 */
data class ConversationNavAction(val conversationModel: ConversationModel) : NavDirections {
    override val actionId: Int
        get() = R.id.action_chatFragment_to_conversationFragment

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("conversationModel", conversationModel) }
}
