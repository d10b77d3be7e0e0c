/*
 * When the user has profile data, builds a LocationModel from the profile address and coordinates.
 * It inserts that model unless a stored location already matches it by display name or by both
 * coordinates. The stored list is read with getAll on the caller's context. Only the insert
 * switches to the repository's io dispatcher, where it runs as InsertLocationCoroutine.
 */
package app.home.viewmodel

import com.galleren.android.base.models.UserModel
import com.galleren.android.change_location.models.LocationModel
import app.location.repository.InsertLocationCoroutine
import kotlinx.coroutines.withContext

class UpdatePreselectedLocation(private val userModel: UserModel, private val viewModel: HomeViewModel) {
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    suspend fun run() {
        // takeIf yields null without profile data, so nothing is read or written.
        userModel.takeIf { it.hasProfileData() }
        ?.let {
            viewModel.locationsRepository.locationsDao.getAll().let {
                // For the address "Springfield, State, Country", the first field is "Springfield"
                // and the second is "State, Country". An address without ", " gives an empty
                // second field, and a null address gives two empty fields.
                val newLocation = LocationModel(
                    userModel.profile.address?.let { address -> address.substringBefore(",") } ?: "",
                    userModel.profile.address?.let { address -> address.substringAfter(", ", "") } ?: "",
                    userModel.profile.latitude.toString(),
                    userModel.profile.longitude.toString(),
                    System.currentTimeMillis()
                )

                var existing = false

                // A stored location counts as the same one if its name or both coordinates match
                for (location in it) {
                    // The coordinates are compared as the strings made by toString, so both must
                    // match exactly as text.
                    if (newLocation.displayName == location.displayName ||
                        (newLocation.latitude == location.latitude && newLocation.longitude == location.longitude)
                    ) {
                        existing = true
                    }
                }

                if (!existing) {
                    // InsertLocationCoroutine serves as the suspend block that withContext runs.
                    withContext(
                        viewModel.locationsRepository.ioDispatcher,
                        InsertLocationCoroutine(viewModel.locationsRepository, newLocation)
                    )
                }
            }
        }
    }
}
