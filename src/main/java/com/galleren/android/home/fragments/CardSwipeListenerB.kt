package com.galleren.android.home.fragments

/**
 * PageChangeListener that also moves the photo position of the top card.
 * - onPageSelected(position): step the top card's photo position back (if above 0),
 *   then trackOtherPhotos when position <= 1
 * - onTabsReady(): step the top card's photo position forward (if below the photo
 *   count), then trackOtherPhotos
 */
class CardSwipeListenerB(private val fragment: HomeFragment) : UserProfileFragment.PageChangeListener {

    override fun onPageSelected(index: Int) {
        val adapter = fragment.adapter
        if (adapter != null) {
            // Throws if the adapter exists but cardStackLayoutManager is null.
            val currentPos = fragment.cardStackLayoutManager!!.topPosition
            val card = adapter.users[currentPos]
            val photoRank = card.sortRank
            // Clamped at 0: a sortRank of 3 becomes 2, and 0 stays 0.
            if (photoRank > 0) {
                card.sortRank = photoRank - 1
                adapter.notifyItemChanged(currentPos)
            }
        }
        val currentUser = fragment.homeViewModel.currentUser.value
        val isMaxProfileVisibility = currentUser?.isProfileEmpty() ?: false
        if (index <= 1) {
            fragment.trackOtherPhotos(isMaxProfileVisibility)
        }
    }

    override fun onTabsReady() {
        val adapter = fragment.adapter
        if (adapter != null) {
            val currentPos = fragment.cardStackLayoutManager!!.topPosition
            val card = adapter.users[currentPos]
            // The bound is photos.size itself, so with 4 photos sortRank can reach 4.
            if (card.sortRank < card.profile.pictures.size) {
                card.sortRank += 1
                // Only the top card's row is rebound.
                adapter.notifyItemChanged(currentPos)
            }
        }
        val currentUser = fragment.homeViewModel.currentUser.value
        val isMaxProfileVisibility = currentUser?.isProfileEmpty() ?: false
        fragment.trackOtherPhotos(isMaxProfileVisibility)
    }
}
