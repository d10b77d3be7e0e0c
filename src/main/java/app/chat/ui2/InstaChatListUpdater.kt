/*
 * Applies a new conversation list to the InstaChatFragment's RecyclerView through DiffUtil and
 * switches between the list and an empty-state header. A lone item that is empty or loading is not
 * shown; the view model's conversations are reset to an empty list instead. Otherwise the list
 * from adapter.items is replaced in place after the diff is taken. The header text then depends on
 * the active filter.
 */
package app.chat.ui2

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.chat.adapters.InstaChatAdapter
import com.galleren.android.R
import com.galleren.android.chat.fragments.InstaChatFragment
import com.galleren.android.chat.model.ConversationModel

class InstaChatListUpdater(private val fragment: InstaChatFragment) : Function1<List<ConversationModel>, Unit> {
  override fun invoke(conversations: List<ConversationModel>) {
    if (conversations.size == 1 && (conversations.get(0).isEmpty || conversations.get(0).isLoading)) {
      fragment.instaChatViewModel.setConversations(ArrayList())
    } else {
      val binding = fragment.binding!!
      val adapter = binding.recyclerView.adapter as InstaChatAdapter
      val updatedItems = ArrayList(conversations)
      // Keep the adapter's placeholder item at the top of the list
      if (!updatedItems.isEmpty() && !updatedItems.get(0).isFilterItem) {
        updatedItems.add(0, adapter.placeholder)
      }
      val currentItems = adapter.items
      // The diff must be computed before currentItems is cleared, because it is the same list that
      // gets refilled; otherwise the new list would be compared with itself.
      val diffResult = DiffUtil.calculateDiff(InstaChatAdapter.ConversationDiffCallback(
        currentItems,
        updatedItems
      ))
      currentItems.clear()
      currentItems.addAll(updatedItems)
      diffResult.dispatchUpdatesTo(adapter)
      // The empty state needs an empty incoming list and a loaded profile that is not
      // shadow-banned; a null user or profile keeps the list visible.
      val shouldShowEmpty = conversations.isEmpty() &&
        fragment.homeViewModel.currentUser.value?.profile?.let { !it.isShadowBanned } == true
      if (shouldShowEmpty) {
        binding.headerLayout.contentLayout.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        val header = binding.headerLayout
        val titleView = header.titleView
        val subtitleView = header.subtitleView
        val footerView = header.labelView
        // Ordinals outside 0 to 2 leave the header's texts as they were.
        when (fragment.instaChatViewModel.instaChatFilter.ordinal) {
          0 -> {
            titleView.visibility = View.GONE
            subtitleView.setText(fragment.getString(R.string.emptyStateOneMessageV5))
            footerView.setText(fragment.getString(R.string.emptyStateTwoMessageV5))
          }
          1 -> {
            titleView.visibility = View.VISIBLE
            subtitleView.setText(fragment.getString(R.string.noNeNChatsV7))
            footerView.setText(fragment.getString(R.string.bumpConversations))
          }
          2 -> {
            titleView.visibility = View.VISIBLE
            subtitleView.setText(fragment.getString(R.string.noNeNChatsV7))
            footerView.setText(fragment.getString(R.string.bumpConversationsLt14Days))
          }
        }
      } else {
        binding.headerLayout.contentLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
      }
    }
  }
}
