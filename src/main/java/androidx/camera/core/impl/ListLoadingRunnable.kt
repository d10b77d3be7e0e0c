package androidx.camera.core.impl

import app.chat.adapters.InstaChatAdapter
import com.galleren.android.chat.fragments.InstaChatFragment
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.home.fragments.HomeFragment

/**
 * Runs the action chosen by type on its target, from the message queue of the view it was posted
 * on. The target must be of the class its branch casts to.
 */
class ListLoadingRunnable(val target: Any?, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            7 -> {
                // After a scroll to the end: a loading row is appended; the next list from the view
                // model replaces it.
                val binding = (target as InstaChatFragment).binding!!
                val adapter = binding.recyclerView.adapter as InstaChatAdapter
                adapter.items.add(ConversationModel.ConversationModelFactory.createDefault().apply { isLoading = true })
                adapter.notifyItemInserted(adapter.itemCount - 1)
                binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
            }
            // After a featured pull-to-refresh: the refresh listener disabled swiping, this allows
            // the next pull.
            9 -> (target as HomeFragment).binding?.featuredSwipeRefresh?.isEnabled = true
        }
    }
}
