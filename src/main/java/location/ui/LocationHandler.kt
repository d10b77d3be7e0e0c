package location.ui

import com.galleren.android.change_location.models.LocationModel

/**
 * Told which location the user picked in the location search list.
 */
interface LocationHandler {
    fun onClick(location: LocationModel)
}
