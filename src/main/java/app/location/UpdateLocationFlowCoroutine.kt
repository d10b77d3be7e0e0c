/*
 * Sends a location update for the chosen coordinates and item type, then applies the result to the
 * view model. UpdateLocationFlowCoroutine is built from the coordinates, the repository and the
 * type name, and invoking it yields a flow that is caught and then collected. Each error and
 * result is handled on Dispatchers.Main, while database writes are launched separately on
 * Dispatchers.IO in viewModelScope. On success, the FLY type also updates the flying counter,
 * reports a change-location event and maintains the recent-locations list. Every success then
 * sends an analytics event, rewrites the user's profile coordinates, persists the user and clears
 * refreshEvent.
 */
package app.location

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import analytics.ClevertapEvents
import analytics.LocationSource
import analytics2.AnalyticsEvent
import api.response.ApiResult
import app.location.repository.UpdateLocationFlowCoroutine
import com.galleren.android.change_location.models.LocationModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.exceptions.LimitReachedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import location.ItemType
import androidx.lifecycle.viewModelScope
import unnamed.sendEvent
import unnamed.ToastUtils

/**
 * locationModel supplies the requested coordinates and list entry, while currentLocation only
 * fills the profile's actual address fields at the end.
 */
suspend fun updateLocationFlow(
    viewModel: MyLocationsViewModel,
    locationModel: LocationModel,
    type: ItemType,
    currentLocation: LocationModel
) {
    // The map carries latitude and longitude as request parameters, and the trailing call operator
    // produces the flow that is consumed below.
    UpdateLocationFlowCoroutine(
        mapOf(
            "latitude" to locationModel.latitude,
            "longitude" to locationModel.longitude
        ),
        viewModel.locationsRepository,
        type.typeName
    )().catch {
        // Errors are handled on the main thread so view-model state and the toast are updated
        // there.
        withContext(Dispatchers.Main) {
            // A limit error refreshes the flying counter and publishes the exception through
            // errorEvent, while any other error only shows a short toast.
            if (it is LimitReachedException) {
                viewModel.getFlyingCounter()
                viewModel.errorEvent.value = it
            } else {
                ToastUtils.showToast(
                    Toast.LENGTH_SHORT,
                    1,
                    "An error occurred",
                    Handler(Looper.getMainLooper())
                )
            }
        }
    }.collect { response ->
        withContext(Dispatchers.Main) {
            // A result that is not a Success changes nothing, and refreshEvent is left as it was.
            if (response is ApiResult.Success) {

                if (type == ItemType.FLY)
                    with(viewModel) {
                        // The in-memory count rises before the limit check, so with flyingLimit 3
                        // a count going from 2 to 3 makes 3 >= 3 true and triggers
                        // getFlyingCounter.
                        flyingCount++
                        viewModelScope.launch(Dispatchers.IO) {
                            IncreaseFlyingCountCoroutine(viewModel).increaseFlyingCount()
                        }
                        flyingCountUpdated.value = true
                        if (flyingCount >= flyingLimit) {
                            getFlyingCounter()
                        }
                        val isCurrent = ClevertapEvents.resolvePremiumType(currentUser.value)

                        //check if location is in the locations list
                        val isInList = locationsList.value?.any { it.city == locationModel.city } ?: false

                        //check what type of source is the location
                        val source = when {
                            // The popular list is checked first, so a city found in both lists is
                            // reported as a popular location.
                            isInList -> LocationSource.POPULAR_LOCATION.value
                            myLocations.value?.any { it.city == locationModel.city } == true -> LocationSource.LAST_LOCATION.value
                            else -> LocationSource.NEW_LOCATION.value
                        }

                        //send the change location event
                        ClevertapEvents.pushEvent(
                            ClevertapEventEnum.CHANGE_LOCATION,
                            mapOf(
                                ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to isCurrent,
                                ClevertapEventPropertyEnum.CHANGE_LOCATION_TYPE.propertyName to source,
                                ClevertapEventPropertyEnum.CITY_CHOSEN.propertyName to locationModel.displayName
                            )
                        )
                        //add new used location to my locations
                        val locations = myLocations.value
                        // A null list gives null, which is not true, so nothing is added or saved;
                        // duplicates are matched by displayName, whereas the source check above
                        // matches by city.
                        val isNewLocation = locations?.none { it.displayName == locationModel.displayName } == true
                        if (isNewLocation) locations?.add(0, locationModel)

                        // The profile still holds its previous address at this point, because it
                        // is overwritten further down, so that location is also put at the front
                        // whenever actualAddress is set.
                        currentUser.value?.profile?.takeIf { it.actualAddress != null }?.let {
                            // For "Tirana, Albania" this gives city "Tirana" and country "Albania".
                            // Without a comma, the city holds the whole address and the country is
                            // empty.
                            LocationModel(
                                city = it.address?.substringBefore(",") ?: "",
                                country = it.address?.substringAfter(",", "")?.trim().orEmpty(),
                                latitude = it.latitude.toString(),
                                longitude = it.longitude.toString(),
                                time = System.currentTimeMillis()
                            )
                        }?.also {
                            locations?.add(0, it)
                        }
                        // Only the first two entries are written to the database, so a list of
                        // four saves two, and a list of two or fewer is copied whole.
                        var auxList = ArrayList(locations.orEmpty())
                        if (isNewLocation && locations != null) {
                            if (locations.size > 2) {
                                auxList = ArrayList(locations.take(2))
                            }
                            //save item to local db
                            viewModelScope.launch(Dispatchers.IO) {
                                AddLocationItemCoroutine(viewModel, auxList).addLocationItem()
                            }
                            // Observers receive the full list, not the two-entry copy that was
                            // saved.
                            myLocations.value = locations
                        }
                    }

                //capture analytics data
                sendEvent(
                    "city",
                    locationModel.displayName,
                    AnalyticsEvent.CHANGE_LOCATION
                )

                //update user in memory and in db
                viewModel.currentUser.value?.also { user ->
                    user.profile?.apply {
                        // The server's location becomes the profile's address and coordinates, and
                        // currentLocation fills the actual address and coordinates.
                        response.data.toLocationModel().also { location ->
                            address = location.displayName
                            latitude = location.latitude.toDouble()
                            longitude = location.longitude.toDouble()
                            actualAddress = currentLocation.displayName
                            actualLatitude = currentLocation.latitude.toDouble()
                            actualLongitude = currentLocation.longitude.toDouble()
                        }
                    }
                    // The same user object that was just changed in memory is written to the
                    // database on the IO dispatcher.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.userRepository.updateUserInDb(user)
                    }
                }
                //clear live data
                viewModel.refreshEvent.value = null
            }

        }
    }
}
