/*
 * Pages the Liked You grid. On each scroll, if no page load is running, the view model holds a
 * next-page user id and the last item is fully visible, it appends a loading placeholder, scrolls
 * to it, sets the pending flag and launches LoadMoreLikesTask on IO. The flag stops repeat
 * launches while scroll events keep arriving; nothing here clears it.
 */
package app.chat.ui2

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapters.LikesAdapter
import app.chat.viewmodel.LoadMoreLikesTask
import app.util2.NetworkUtils
import com.galleren.android.chat.fragments.LikedYouFragment
import com.galleren.android.chat.model.UserLikesModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Pagination listener — fetch more likes once the last item of the list is fully visible */
class LikedYouScrollListener(
    private val fragment: LikedYouFragment,
    private val adapter: LikesAdapter
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The cast throws if the list uses any layout manager other than GridLayoutManager.
        val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
        val pendingUserIdString = fragment.likedYouViewModel.pendingUserId

        // With no pending next-page id there is nothing more to load, so scrolling does nothing.
        if (!fragment.likedYouViewModel.isPendingRefresh && pendingUserIdString != null) {
            val lastCompletelyVisibleItemPosition =
                gridLayoutManager.findLastCompletelyVisibleItemPosition()

            // With 10 items, position 9 matches. An empty list also matches, since itemCount - 1
            // is -1 and the lookup returns NO_POSITION (-1) when no item is fully visible.
            if (lastCompletelyVisibleItemPosition == adapter.itemCount - 1) {
                // Offline, it returns before setting the flag, so a later scroll tries again.
                if (!NetworkUtils.isNetworkAvailable(fragment.requireContext())) return

                // Uses the adapter currently set on the list, not the constructor one.
                val loadMoreLikesAdapter = fragment.binding!!.list.adapter as LikesAdapter
                loadMoreLikesAdapter.items.add(
                    UserLikesModel.empty().apply { isLoading = true }
                )
                // The placeholder sits at the new last index, e.g. 10 after growing from 10 items
                // to 11.
                loadMoreLikesAdapter.notifyItemInserted(loadMoreLikesAdapter.itemCount - 1)
                fragment.binding!!.list.scrollToPosition(loadMoreLikesAdapter.itemCount - 1)
                // Set before the launch so scroll events that arrive meanwhile skip this block.
                fragment.likedYouViewModel.isPendingRefresh = true

                fragment.likedYouViewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = LoadMoreLikesTask(
                        viewModel = fragment.likedYouViewModel,
                        nextUserId = pendingUserIdString
                    )
                )
            }
        }
    }
}
