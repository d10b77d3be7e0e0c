package com.galleren.android.home.fragments

import com.galleren.android.base.models.UserModel
import api.response.ApiOutcome

/**
 * LiveData result handler for fetchInvisibleStatus — captures the current user
 * model so the lambda can un-hide the profile on success.
 *
 * On success it clears the profile's hidden flag, syncs the user and resets
 * the SuperLike event; error and loading results are ignored.
 */
class FeaturedRevealObserver(
    private val model: UserModel,
    private val fragment: HomeFragment,
) : (ApiOutcome<*>) -> Unit {
    override fun invoke(outcome: ApiOutcome<*>) {
        when (outcome) {
            is ApiOutcome.Success -> {
                // The hidden flag is cleared locally before the sync, so the synced model carries
                // the unhidden state.
                model.profile.isInvisible = false
                fragment.homeViewModel.launchUserSync(model)
                // Setting null resets the SuperLike event; Error and Loading results leave
                // everything unchanged.
                fragment.homeViewModel.superLikeEvent.setValue(null)
            }
            is ApiOutcome.Error -> {}
            is ApiOutcome.Loading -> {}
        }
    }
}
