/*
 * Sets up the map once it is ready. It turns off the map toolbar and rotate gestures, centers the
 * camera on the fragment's current location and adds one marker there.
 */
package app.location.ui

import com.galleren.android.change_location.fragments.LocationsListFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class LocationMapReadyCallback(
    private val locationsListFragment: LocationsListFragment
) : OnMapReadyCallback {

    override fun onMapReady(googleMap: GoogleMap) {
        with(googleMap) {
            uiSettings.isMapToolbarEnabled = false
            uiSettings.isRotateGesturesEnabled = false

            // Each !! throws a NullPointerException if currentLocation, its latitude or its
            // longitude is null, so currentLocation must be set before the map becomes ready.
            val latLng = LatLng(
                locationsListFragment.currentLocation?.latitude?.toDouble()!!,
                locationsListFragment.currentLocation?.longitude?.toDouble()!!
            )
            moveCamera(CameraUpdateFactory.newLatLng(latLng))
            addMarker(MarkerOptions().position(latLng))
        }
    }
}
