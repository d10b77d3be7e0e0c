/*
 * Removes from the active tab's list every entry whose user cognitoUserId matches the userId of
 * any given conversation, deletes those entries through the repository on its IO dispatcher, and
 * posts the reduced list back. isConversationTab picks the same LiveData for both the read and the
 * post.
 */
package app.chat.viewmodel

import app.chat.repository.DeleteMatchByListRequest
import com.galleren.android.chat.model.ConversationModel
import kotlinx.coroutines.withContext

class CheckRemoveMatchCoroutine(private val viewModel: MatchesTabViewModel, private val matches: List<ConversationModel>) {
    suspend operator fun invoke() {

        val newMatches = if (viewModel.isConversationTab) {
            viewModel.conversationTabLiveData.value.orEmpty().toMutableList()
        } else {
            viewModel.matchesLiveData.value.orEmpty().toMutableList()
        }

        val matchesToRemove = newMatches.asSequence().filter {
            matches.any { block -> block.userId == it.user.cognitoUserId }
        }.toList()

        newMatches.removeAll(matchesToRemove)

        with(viewModel.chatRepository) {
            val deleteMatch = DeleteMatchByListRequest(this, matchesToRemove)
            // The delete runs before the post, so if it throws, the LiveData keeps the old list.
            withContext(ioDispatcher) { deleteMatch() }
        }

        if (viewModel.isConversationTab) {
            viewModel.conversationTabLiveData.postValue(newMatches)
        } else {
            viewModel.matchesLiveData.postValue(newMatches)
        }
    }
}
