/*
 * Reports other-photo tracking to the home fragment when the profile pager's tabs become ready or
 * one of its first two pages is selected.
 */
package com.galleren.android.home.fragments

/**
 * Handles tab transitions around the current profile card.
 * - onTabsReady(): trackOtherPhotos(isProfileEmpty)
 * - onPageSelected(position): trackOtherPhotos(isProfileEmpty), only when position <= 1
 */
class CardSwipeListenerA(private val fragment: HomeFragment) : UserProfileFragment.PageChangeListener {

    override fun onPageSelected(position: Int) {
        val currentUser = fragment.homeViewModel.currentUser.value
        // A missing current user counts as a non-empty profile, so false is passed.
        val isMaxProfileVisibility = currentUser?.isProfileEmpty() ?: false
        // Only positions 0 and 1 report, so selecting page 2 or later tracks nothing.
        if (position <= 1) {
            fragment.trackOtherPhotos(isMaxProfileVisibility)
        }
    }

    override fun onTabsReady() {
        val currentUser = fragment.homeViewModel.currentUser.value
        val isMaxProfileVisibility = currentUser?.isProfileEmpty() ?: false
        fragment.trackOtherPhotos(isMaxProfileVisibility)
    }
}
