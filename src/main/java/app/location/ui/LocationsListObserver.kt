/*
 * Renders the all-locations section. It hides the header and list when the incoming list is null
 * or empty and shows them otherwise. The adapter gets a copy without the location matching the
 * profile's address.
 */
package app.location.ui

import android.view.View
import location.ui.LocationListAdapter
import com.galleren.android.change_location.fragments.LocationsListFragment
import com.galleren.android.change_location.models.LocationModel

class LocationsListObserver(private val locationsListFragment: LocationsListFragment) :
    Function1<List<LocationModel>?, Unit> {

    override fun invoke(locations: List<LocationModel>?) {
        // Visibility is decided before filtering, so a list holding only the profile's own
        // location still shows the section with no rows.
        val isEmptyList = locations.isNullOrEmpty()

        if (isEmptyList) {
            locationsListFragment.binding!!.txtOptionalLine1.visibility = View.GONE
            locationsListFragment.binding!!.recyclerAllLocations.visibility = View.GONE
        } else {
            locationsListFragment.binding!!.txtOptionalLine1.visibility = View.VISIBLE
            locationsListFragment.binding!!.recyclerAllLocations.visibility = View.VISIBLE
        }


        // orEmpty turns null into an empty list, and the mutable copy leaves the observed list
        // unchanged.
        val clonedList = locations.orEmpty().toMutableList()
        // Leave out the location the profile currently uses
        clonedList.removeAll(LocationProfileMatcher(locationsListFragment))
        (locationsListFragment.binding!!.recyclerAllLocations.adapter as LocationListAdapter).updateItems(clonedList)
    }
}
