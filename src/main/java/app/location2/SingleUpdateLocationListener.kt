/*
 * A LocationListener that forwards a fix to a LocationUpdateCallback and then unregisters the
 * listener held in locationRef from the LocationManager. Its other callbacks are empty.
 */
package app.location2

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import kotlin.jvm.internal.Ref

class SingleUpdateLocationListener(
    val callback: LocationUpdateCallback,
    val locationRef: Ref.ObjectRef<LocationListener>,
    val locationManager: LocationManager
) : LocationListener {

    override fun onLocationChanged(location: Location) {
        callback.onLocationChanged(location)
        // Clean up the listener
        locationRef.element?.let { listener ->
            locationManager.removeUpdates(listener)
        }
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }
}
