/*
 * Applies each value emitted for a matches tab fragment, and the constructor's type decides how
 * the value is read. A false flag hides the no-internet layout and paints the search anchor white.
 * A true flag shows the first item's profile-viewed container and clears that tint. A list
 * replaces the adapter's matches and then asks for the next page.
 */
package app.chat.ui2

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.galleren.android.R
import com.galleren.android.chat.fragments.MatchesTabFragment
import com.galleren.android.chat.model.UserMatchesModel

// type 0 reacts to the no-internet state, any other type to a new conversation list
class MatchesObserver2(
	val fragment: MatchesTabFragment,
	val type: Int,
) : Observer<Any?> {

	override fun onChanged(value: Any?) {
		when (type) {
			0 -> {
				// In this mode the value must be a non-null Boolean and the fragment's binding
				// must exist, or the cast and the !! throw.
				if (!(value as Boolean)) {
					val binding = fragment.binding!!
					binding.noInternetLayout.visibility = View.GONE
					val searchContainer = fragment.searchAnchorView
					if (searchContainer != null) {
						searchContainer.backgroundTintList = ColorStateList.valueOf(
							ContextCompat.getColor(fragment.requireContext(), R.color.white)
						)
					}
				} else {
					val view = fragment.firstItemView
					view?.findViewById<View>(R.id.profileViewedContainer)?.visibility = View.VISIBLE
					val searchContainer = fragment.searchAnchorView
					if (searchContainer != null) {
						searchContainer.backgroundTintList = ColorStateList.valueOf(
							ContextCompat.getColor(fragment.requireContext(), android.R.color.transparent)
						)
					}
				}
			}
			else -> {
				// Lists that arrive while a page load is running are dropped, so each accepted
				// list refreshes the adapter and then calls loadNextPage once.
				if (!fragment.matchesViewModel.isLoadingMore) {
					fragment.messagesAdapter.setMatches(ArrayList(value as List<UserMatchesModel>))
					fragment.matchesViewModel.loadNextPage()
				}
			}
		}
	}
}
