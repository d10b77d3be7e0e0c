package com.galleren.android.chat.fragments

import kotlinx.coroutines.delay

class MatchesTabRefreshCoroutine(private var fragment: MatchesTabFragment) {

    /**
     * Cancelling the caller during the delay skips the refresh.
     */
    suspend fun refresh() {
        // Short pause before the view model refreshes
        delay(500L)
        fragment.matchesViewModel.refreshMatches()
    }
}
