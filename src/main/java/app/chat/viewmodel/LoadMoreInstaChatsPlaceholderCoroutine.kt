/*
 * Inserts ad placeholder conversations into the loaded list at fixed intervals. It clears
 * isRefreshing and does nothing more when the boolean preference is set. Otherwise it copies the
 * current list, finds the last ad or ad shimmer item and adds a new isMobAd item every adFrequency
 * positions after it. The result goes to setConversations.
 */
package app.chat.viewmodel

import com.galleren.android.R
import com.galleren.android.chat.model.ConversationModel
import app.social.ConversationKind
import app.util2.RemoteConfigUtils
import java.util.ArrayList
import java.util.UUID

internal class LoadMoreInstaChatsPlaceholderCoroutine(
    private val viewModel: InstaChatViewModel
) {

    suspend operator fun invoke() {
        viewModel.isRefreshing = false

        // The preference key is given by its resource id
        if (!viewModel.duaSharedPrefs.getBooleanPref(R.string.pref_key_load_more_conversations_text, false, false)) {
            val adFrequency = RemoteConfigUtils.getChatListAdFrequency()

            // Works on a copy so the list held by conversations is not changed in place; a null
            // value skips insertion.
            val listConversations = viewModel.conversations.value?.let { ArrayList(it) }

            listConversations?.let { c ->
                val lastPlaceholderItem =
                    c.lastOrNull { it.isMobAd || it.isMobAdShimmer }

                // The next ad slot is adFrequency items after the last ad or ad placeholder, or after
                // index 2 when there is none.
                var counter =
                    (lastPlaceholderItem?.let { c.indexOf(it) } ?: 2) + adFrequency

                // With adFrequency 5 and no earlier ad, counter starts at 7. For 20 items, ads go
                // in at 7, 13 and 19 and the list grows to 23.
                while (counter < c.size) {
                    // The random UUID keeps each placeholder's id distinct.
                    val item = ConversationModel(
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
                        false
                    ).apply {
                        isMobAd = true
                    }

                    c.add(counter, item)
                    // The extra 1 steps over the ad just inserted, so adFrequency ordinary items
                    // stay between ads.
                    counter += adFrequency + 1
                }

                viewModel.setConversations(c)
            }
        }
    }

}
