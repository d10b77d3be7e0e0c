/*
 * Stops the chat screen's pull-to-refresh spinner when invoked and ignores the Boolean, and
 * binding must still be set or !! throws.
 */
package app.chat.ui2

import com.galleren.android.chat.fragments.InstaChatFragment

class RefreshStateCallback(
    private val fragment: InstaChatFragment,
) : (Boolean) -> Unit {
  override fun invoke(b: Boolean) {
    fragment.binding!!.refreshView.isRefreshing = false
  }
}
