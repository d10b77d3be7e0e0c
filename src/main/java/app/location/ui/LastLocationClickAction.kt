/*
 * Handles a tap on a last-locations entry. It logs the tap and rebuilds a LocationModel from the
 * tapped entry's city, country, latitude and longitude. It then navigates to the user home
 * destination, passing that model under the chosen_location argument. Last, it records a
 * LAST_LOCATIONS analytics event.
 */
package app.location.ui

import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.log.Logs
import com.galleren.android.R
import com.galleren.android.change_location.fragments.LocationsListFragment
import com.galleren.android.change_location.models.LocationModel

class LastLocationClickAction(private val locationsListFragment: LocationsListFragment) :
    Function1<LocationModel, Unit> {

    override fun invoke(locationModel: LocationModel) {
        Logs.broadcaster.tag(TAG)
        Logs.broadcaster.debug("Last Locations clicked: $locationModel")
        // Only these four fields are copied into the navigation argument; any other state on the
        // tapped model is not carried over.
        val firstLocation =
            LocationModel(
                locationModel.city,
                locationModel.country,
                locationModel.latitude,
                locationModel.longitude
            )
        val args = Bundle()
        args.putParcelable("chosen_location", firstLocation)
        locationsListFragment.findNavController()
            .navigate(R.id.action_myLocationsFragment_to_userHomeFragment, args)
        logEnumEvent(AnalyticsEvent.LAST_LOCATIONS)
    }

    companion object {
        private const val TAG = "MyLocationsFragment"
    }
}
