/*
 * Scrolls the conversation list to position 0 only when the conversations value is non-null and
 * non-empty.
 */
package app.chat.ui2

import com.galleren.android.chat.fragments.InstaChatFragment

class ScrollToTopCoroutine(private val fragment: InstaChatFragment) {
  suspend fun scrollToTop() {
    val isEmpty = fragment.instaChatViewModel.conversations.value?.isEmpty()
    if (isEmpty == false) {
      fragment.binding!!.recyclerView.scrollToPosition(0)
    }
  }
}
