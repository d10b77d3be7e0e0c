/*
 * Predicate matching a location whose display name equals either the address or the actual address
 * of the profile fixed at construction.
 */
package app.location.ui

import com.galleren.android.base.models.Profile
import com.galleren.android.change_location.models.LocationModel

class ProfileLocationMatcher(private val profile: Profile?) : Function1<LocationModel, Boolean> {

    override fun invoke(locationModel: LocationModel): Boolean {
        return locationModel.displayName == profile?.address ||
                locationModel.displayName == profile?.actualAddress
    }
}
