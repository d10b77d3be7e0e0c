/*
 * Merges a page of recent conversations into the matches tab list on a successful load: it stores
 * the next-page cursor, appends to or replaces the current rows, and publishes them through
 * updateList. Unless a boolean preference is set, it then inserts ad placeholder rows at a fixed
 * spacing and publishes the list again before clearing loadingEvent. Results other than Success
 * are ignored, which leaves both loading flags untouched.
 */
package app.chat.viewmodel

import com.galleren.android.R
import api.response.ApiResult
import app.social.ConversationsResponse
import com.galleren.android.chat.model.ConversationModel
import java.util.UUID
import app.util2.RemoteConfigUtils
import app.social.ConversationKind

internal class LoadMoreConversationsResultHandler(
    private val result: ApiResult<ConversationsResponse>,
    private val viewModel: MatchesTabViewModel,
    private val replace: Boolean,
) {
    suspend fun invokeSuspend() {
        if (result is ApiResult.Success) {
            viewModel.setLoading(false)
            // The cursor for the next request comes from the page's last conversation, and an
            // empty page stores null.
            val nextCursor = if (result.data.recentConversations.isEmpty()) null else
                result.data.recentConversations.last().nextCursor
            viewModel.conversationsNextCursor = nextCursor
            val models = mutableListOf<ConversationModel>()
            val liveData = viewModel.conversationsLiveData
            // When appending, the live data must already hold a list, because the !! throws if its
            // value is null; with replace set, the old rows are dropped.
            if (!replace) {
                models.addAll(liveData.value!!)
            }
            models.addAll(result.data.recentConversations)
            run {
                viewModel.updateList(models)
                if (!viewModel.featureToggles.getBooleanPref(
                        R.string.pref_key_load_more_conversations_text,
                        false,
                        false,
                    )
                ) {
                    val instantFrequency = RemoteConfigUtils.getChatListAdFrequency()
                    // Ads are placed over the live data's value as it stands after updateList, not
                    // over models directly.
                    val current = liveData.value
                    if (current != null) {
                        val items = ArrayList(current)
                        val lastAd = items.lastOrNull { it.isMobAd || it.isMobAdShimmer }
                        // Insert a placeholder item every (frequency + 1) positions after the last one
                        var i = (if (lastAd != null) items.indexOf(lastAd) else 2) + instantFrequency
                        while (i < items.size) {
                            items.add(
                                i,
                                ConversationModel(
                                    UUID.randomUUID().toString(),
                                    "",
                                    "txt",
                                    0L,
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    0,
                                    0,
                                    ConversationKind.DEFAULT.value,
                                    false,
                                    "",
                                    false,
                                    false,
                                    false,
                                ).apply {
                                    isMobAd = true
                                },
                            )
                            i += instantFrequency + 1
                        }
                        viewModel.updateList(items)
                    }
                }
                viewModel.loadingEvent.value = false
            }
        }
    }
}
