/*
 * Applies two kinds of LiveData updates to the matches tab fragment, chosen by the integer kind.
 * Kind 0 takes a Boolean empty flag: true shows the no-recent-users view, hides the list, grid,
 * header and counters, and makes the search anchor tint transparent. False reverses this, shows
 * each counter only when its text qualifies, and scrolls the list to the top. Other kinds take a
 * conversation list and pass it to the adapter unless a search is running.
 */
package app.chat.ui2

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.galleren.android.R
import com.galleren.android.chat.fragments.MatchesTabFragment
import com.galleren.android.chat.model.ConversationModel

/**
 * Values are cast by kind, so kind 0 must receive a Boolean and any other kind a List.
 */
class MatchesTabObserver(val fragment: MatchesTabFragment, val kind: Int) : Observer<Any?> {
	override fun onChanged(k: Any?) {
		when (this.kind) {
			0 -> {
				k as Boolean

				if (k) {
					this.fragment.firstItemView?.findViewById<View>(R.id.no_recent_users)?.visibility = View.VISIBLE
					this.fragment.searchAnchorView?.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this.fragment.requireContext(), android.R.color.transparent))
					this.fragment.recyclerView?.visibility = View.GONE
					this.fragment.firstItemView?.findViewById<View>(R.id.matches_grid)?.visibility = View.GONE
					this.fragment.unreadCounterView?.visibility = View.GONE
					this.fragment.firstItemView?.findViewById<View>(R.id.match_header)?.visibility = View.GONE
					this.fragment.matchesCounterView?.visibility = View.GONE
				} else {
					this.fragment.firstItemView?.findViewById<View>(R.id.no_recent_users)?.visibility = View.GONE
					this.fragment.searchAnchorView?.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this.fragment.requireContext(), R.color.green))
					this.fragment.recyclerView?.visibility = View.VISIBLE
					this.fragment.firstItemView?.findViewById<View>(R.id.matches_grid)?.visibility = View.VISIBLE
					this.fragment.firstItemView?.findViewById<View>(R.id.match_header)?.visibility = View.VISIBLE
					val unreadCounterView = this.fragment.unreadCounterView
					val counterView = unreadCounterView?.findViewById<TextView>(R.id.counter)
					val counter = counterView?.text
					// The unread badge is shown only for non-empty text other than "0": "3" shows
					// it, while "" or "0" leaves its visibility as it was.
					if (counter.isNullOrEmpty().not()) {
						if (counterView?.text.toString() != "0" && unreadCounterView != null) {
							unreadCounterView.visibility = View.VISIBLE
						}
					}
					val matchesCounterView = this.fragment.matchesCounterView
					val likesCounter = matchesCounterView?.findViewById<TextView>(R.id.counter)?.text
					// Unlike the unread badge, the matches counter is shown for any non-empty
					// text, "0" included.
					if (likesCounter.isNullOrEmpty().not()) {
						matchesCounterView?.visibility = View.VISIBLE
					}
					this.fragment.scrollListToTop()
				}
			}
			else -> {
				val list = k as List<*>
				// While a search is running, list emissions are dropped and the adapter keeps its
				// current items.
				if (!this.fragment.matchesViewModel.isSearching) {
					// The adapter gets a new ArrayList copy, and the flag is true while the view
					// model still holds a next cursor.
					this.fragment.messagesAdapter.updateItems(ArrayList(list as List<ConversationModel>), this.fragment.matchesViewModel.nextCursor != null)
					this.fragment.matchesViewModel.onListUpdated()
				}
			}
		}
	}
}
