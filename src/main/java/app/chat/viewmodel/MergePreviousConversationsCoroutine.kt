/*
 * On a successful fetch, records the fetch time and moves every fetched conversation to the top of
 * the view model's list, replacing any old entry with the same id, then hands the merged list to
 * updateConversations. A non-success result changes nothing, and a null or empty success only
 * updates the fetch time.
 */
package app.chat.viewmodel

import api.response.ApiResult
import com.galleren.android.chat.model.ConversationModel

class MergePreviousConversationsCoroutine(private val results: ApiResult<List<ConversationModel>?>, private val viewModel: MatchesTabViewModel) {

    suspend operator fun invoke() {
        if (results is ApiResult.Success) {
            viewModel.lastConversationsFetchTime = System.currentTimeMillis()
            val resultConversations = results.data

            if (resultConversations.isNullOrEmpty()) {
                return
            }

            val oldConversations = viewModel.conversationsLiveData.value
            val mergedConversations = if (oldConversations != null) {
                oldConversations.toMutableList()
                    .also {
                        // Walk the results backwards so they keep their order at the top of the list
                        resultConversations.asReversed().forEach { resultConversation ->
                            val existingPosition = it.indexOfFirst { oldConversation -> resultConversation.id == oldConversation.id }
                            // With old [A, B, C] and results [C, D]: D is inserted first, giving
                            // [D, A, B, C]; then C is moved to the front, giving [C, D, A, B].
                            if (existingPosition > -1) {
                                val oldConversation = it[existingPosition]
                                it.remove(oldConversation)
                            }
                            it.add(0, resultConversation)
                        }
                    }
            } else {
                // With no previous list, the results are cast rather than copied, so
                // updateConversations receives the result's own list object.
                resultConversations as MutableList
            }

            viewModel.updateConversations(mergedConversations)
        }
    }

}
