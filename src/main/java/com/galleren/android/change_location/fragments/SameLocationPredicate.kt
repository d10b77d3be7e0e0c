/*
 * Tests whether a location's display name equals the current user's profile address, read through
 * the given search fragment's home view model.
 */
package com.galleren.android.change_location.fragments

import com.galleren.android.change_location.models.LocationModel

class SameLocationPredicate(
    private val fragment: LocationSearchFragment
) :
    (LocationModel) -> Boolean {
    override fun invoke(newLocation: LocationModel): Boolean {
        return newLocation.displayName == fragment.homeViewModel.currentUser.value?.profile?.address
    }

}
