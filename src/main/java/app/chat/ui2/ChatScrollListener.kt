/*
 * Loads the next page of insta-chats when the list has been scrolled to its end. Each scroll event
 * goes through the fragment's view model: nothing happens while searchKey is null or a refresh is
 * running. The refreshing flag is set before the coroutine starts, so the load runs once even
 * though scroll events keep arriving.
 */
package app.chat.ui2

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.NetworkUtils
import com.galleren.android.chat.fragments.InstaChatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatScrollListener(
    val fragment: InstaChatFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The cast throws if the list uses any other layout manager. Grid layouts still pass
        // because they extend LinearLayoutManager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        fragment.apply {
            // Inside run, this is the non-null search key, later passed on as this@run.
            instaChatViewModel.searchKey?.takeIf { !instaChatViewModel.isRefreshing }?.run {
                val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
                // Loads the next page once the last item is fully visible.
                if (lastVisiblePosition == binding!!.recyclerView.adapter!!.itemCount - 1) {
                    // Offline, it returns before posting the runnable or touching the refreshing
                    // flag, so a later scroll can try again.
                    if (!NetworkUtils.isNetworkAvailable(requireContext())) return
                    binding!!.recyclerView.post(androidx.camera.core.impl.ListLoadingRunnable(fragment, 7))
                    instaChatViewModel.apply {
                        if (isRefreshing.not()) {
                            setRefreshing(true)
                            // The load runs on Dispatchers.Default in the view model's scope, so
                            // it outlives the fragment's view.
                            viewModelScope.launch(Dispatchers.Default) {
                                loadMoreInstaChats(this@run)
                            }
                        }
                    }
                }
            }
        }
    }
}
