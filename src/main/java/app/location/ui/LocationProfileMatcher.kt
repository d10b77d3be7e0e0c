/*
 * Predicate matching a location whose display name equals the current user's profile address,
 * which is read from the home view model on every call.
 */
package app.location.ui

import com.galleren.android.change_location.fragments.LocationsListFragment
import com.galleren.android.change_location.models.LocationModel

class LocationProfileMatcher(private val locationsListFragment: LocationsListFragment) :
    Function1<LocationModel, Boolean> {

    override fun invoke(location: LocationModel): Boolean {
        return location.displayName ==
                locationsListFragment.homeViewModel.userProfile.value?.profile?.address
    }

}
