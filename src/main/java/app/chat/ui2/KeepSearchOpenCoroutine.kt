/*
 * After a 250 ms pause, reopens the matches search from the first item view, marks it open in the
 * view model, and restores any saved query without submitting it.
 */
package app.chat.ui2

import android.view.View
import com.galleren.android.R
import com.galleren.android.chat.fragments.MatchesTabFragment
import kotlinx.coroutines.delay

suspend fun MatchesTabFragment.keepSearchOpen() {
	delay(250)
	firstItemView?.findViewById<View>(R.id.matches_search_text)?.performClick()
	matchesViewModel.searchOpen = true
	if (searchQuery != null) {
		searchView?.setQuery(searchQuery, false)
	}
}
