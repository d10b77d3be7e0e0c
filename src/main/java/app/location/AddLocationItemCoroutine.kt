/*
 * Runs the repository's database update for a list of locations on the repository's ioDispatcher,
 * suspending the caller until the update finishes.
 */
package app.location

import app.location.repository.UpdateLocationsInDbCoroutine
import com.galleren.android.change_location.models.LocationModel
import kotlinx.coroutines.withContext

/**
 * Passes the given locations to the repository on its dispatcher.
 * */
internal class AddLocationItemCoroutine(
    private val viewModel: MyLocationsViewModel,
    private val locations: ArrayList<LocationModel>
) {

    suspend fun addLocationItem() {
        withContext(viewModel.locationsRepository.ioDispatcher) {
            // The update object is built and invoked at once, so addLocationItem returns only
            // after it completes.
            UpdateLocationsInDbCoroutine(
                viewModel.locationsRepository,
                locations
            )()
        }
    }
}
