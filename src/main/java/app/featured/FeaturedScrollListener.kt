package app.featured

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.premium.PremiumTrigger
import app.premium.billing.launchPremium
import app.dialog.CardSwipeHelper
import analytics.EventScreen

/**
 * Subclasses must be CardSwipeHelper, and the layout manager must be a
 * LinearLayoutManager or a subclass of it, or the casts in onScrolled throw ClassCastException.
 */
abstract class FeaturedScrollListener(
    private val layoutManager: RecyclerView.LayoutManager,
    private val visibilityProvider: (Int) -> Pair<Int, Boolean?>,
) : RecyclerView.OnScrollListener() {

    private var hasLogged = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lastVisibleItemPosition = if (layoutManager is GridLayoutManager) {
            layoutManager.findLastCompletelyVisibleItemPosition()
        } else {
            (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        }
        // NO_POSITION means no item is fully visible, so nothing is checked.
        if (lastVisibleItemPosition != RecyclerView.NO_POSITION) {
            val (position, isBlurred) = visibilityProvider(lastVisibleItemPosition)
            // Open the premium screen once, when the reported position is at least 5
            // and the reported item is blurred.
            if (!hasLogged && position >= 5 && isBlurred == true) {
                // Set before launching, so this instance never opens the screen again.
                hasLogged = true
                (this as CardSwipeHelper).fragment.requireActivity().launchPremium(
                    eventSource = EventScreen.SCROLLED_TO_BLURRED_FEATURED_PROFILE,
                    placementId = PremiumTrigger.SCROLLED_TO_BLURRED_FEATURED_PROFILE.id
                )
            }
        }
    }
}
