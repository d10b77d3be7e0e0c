/*
 * Takes a list of locations, drops every entry whose display name equals the current profile's
 * address or actual address, and shows or hides the last-locations header and list depending on
 * whether anything remains. Only the first two remaining entries reach the adapter.
 */
package app.location.ui

import android.view.View
import location.ui.LocationListAdapter
import com.galleren.android.change_location.fragments.LocationsListFragment
import com.galleren.android.change_location.models.LocationModel

class FilteredLocationsListObserver(
    private val locationsListFragment: LocationsListFragment
) : Function1<ArrayList<LocationModel>, Unit> {

    override fun invoke(locations: ArrayList<LocationModel>) {
        val currentUser = locationsListFragment.homeViewModel.userProfile.value
        val profile = currentUser?.profile

        // Drop the locations that match the profile's own addresses
        locations.removeAll(ProfileLocationMatcher(profile))

        if (locations.isEmpty()) {
            locationsListFragment.binding!!.txtLine1.visibility = View.GONE
            locationsListFragment.binding!!.recyclerLastLocations.visibility = View.GONE
        } else {
            locationsListFragment.binding!!.txtLine1.visibility = View.VISIBLE
            locationsListFragment.binding!!.recyclerLastLocations.visibility = View.VISIBLE
        }
        (locationsListFragment.binding!!.recyclerLastLocations.adapter as LocationListAdapter).updateItems(
            locations.take(2)
        )
    }
}
