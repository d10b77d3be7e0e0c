/*
 * Runnable for MatchesTabFragment. Kind 0 loads more matches, and any other kind appends a loading
 * row and scrolls to it.
 */
package app.chat.ui2

import androidx.lifecycle.lifecycleScope
import app.chat.adapters.MessagesAdapter
import com.galleren.android.chat.fragments.MatchesTabFragment
import com.galleren.android.chat.model.UserMatchesModel

class MatchesScrollRunnable(
    val fragment: MatchesTabFragment,
    val kind: Int
) : Runnable {

    override fun run() {
        when (+kind) {
            0 -> {
                // launchWhenResumed suspends the block until the lifecycle is resumed, so loading
                // waits while the fragment is paused.
                fragment.lifecycleScope.launchWhenResumed {
                    fragment.loadMoreMatches()
                }
            }
            else -> {
                val matchesAdapter = (fragment.binding!!.messagesList.adapter as MessagesAdapter).adapter
                val loadingItem: UserMatchesModel = UserMatchesModel.empty()
                loadingItem.isLoading = true
                matchesAdapter.items.add(loadingItem)
                // After the add, itemCount - 1 is the new row's index. With 10 items, the add
                // makes 11 and index 10 is notified.
                matchesAdapter.notifyItemInserted(matchesAdapter.itemCount - 1)
                // Scrolls it down to show the loading bar at the bottom.
                fragment.recyclerView?.let { rv ->
                    (fragment.binding!!.messagesList.adapter as MessagesAdapter)
                        .adapter.itemCount.let { itemCount ->
                            rv.scrollToPosition(itemCount - 1)
                        }
                }
            }
        }
    }
}
