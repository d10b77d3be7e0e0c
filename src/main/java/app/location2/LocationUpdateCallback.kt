/*
 * Receives a location fix; SingleUpdateLocationListener forwards fixes here before it unregisters
 * itself.
 */
package app.location2

import android.location.Location

interface LocationUpdateCallback {
    fun onLocationChanged(location: Location)
}
