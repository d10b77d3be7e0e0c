package app.location.ui

import android.os.RemoteException
import com.galleren.android.change_location.fragments.ConfirmLocationFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException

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
        // The map's UI settings are changed directly through the settings delegate.
        val settings = p0.uiSettings
        try {
            // Each settings call turns a RemoteException into the unchecked
            // RuntimeRemoteException.
            settings.a.o2()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val settings1 = p0.uiSettings
        try {
            settings1.a.E4()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val settings2 = p0.uiSettings
        try {
            settings2.a.b4()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        p0.c(CameraUpdateFactory.newLatLng(fragment.initialLatLng))
        val markerOptions = MarkerOptions()
        // A null location throws here, so no marker is ever added without a position.
        val position = fragment.initialLatLng
            ?: throw IllegalArgumentException("latlng cannot be null - a position is required.")
        markerOptions.c = position
        p0.addMarker(markerOptions)
    }
}
