/*
 * Writes a list of locations through the DAO's updateData in the repository's external scope,
 * suspending until that job completes.
 */
package app.location.repository

import com.galleren.android.change_location.models.LocationModel
import kotlinx.coroutines.launch

class UpdateLocationsInDbCoroutine(
    private val repository: LocationsRepository,
    private val locations: List<LocationModel>,
) {
    suspend operator fun invoke() {
        repository.externalScope.launch {
            repository.locationsDao.updateData(locations)
        }.join()
    }
}
