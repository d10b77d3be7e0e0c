package app.location.ui

import com.galleren.android.change_location.fragments.ConfirmLocationFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MarkerOptions

/**
 * Prepares the preview map once it is ready and marks the chosen location on it.
 */
class ConfirmLocationMapCallback(
    val fragment: ConfirmLocationFragment
) : OnMapReadyCallback {

    /**
     * Runs once the map is ready; the marker goes on the preview location.
     */
    override fun onMapReady(p0: GoogleMap) {
        // Stored so that a later location update can add its marker to this same map.
        fragment.googleMap = p0
        // The map's UI settings are changed directly through the settings object.
        p0.uiSettings.isMapToolbarEnabled = false
        p0.uiSettings.isRotateGesturesEnabled = false
        p0.moveCamera(CameraUpdateFactory.newLatLng(fragment.initialLatLng))
        val markerOptions = MarkerOptions()
        markerOptions.position(fragment.initialLatLng)
        p0.addMarker(markerOptions)
    }
}
