/*
 * Inserts one location through the repository's DAO inside the repository's external scope, then
 * suspends the caller until that insert job finishes.
 */
package app.location.repository

import com.galleren.android.change_location.models.LocationModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InsertLocationCoroutine(
    private val repository: LocationsRepository,
    private val location: LocationModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.externalScope.launch {
            repository.locationsDao.insert(location)
        }.join()
    }
}
