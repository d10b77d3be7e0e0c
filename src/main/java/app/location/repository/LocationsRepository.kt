package app.location.repository

import app.chat.store.LocationsDao
import com.galleren.android.api.UserService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Dependency holder; the location coroutine classes use these fields directly.
 */
class LocationsRepository(
    val locationsDao: LocationsDao,
    val privateService: UserService,
    val ioDispatcher: CoroutineDispatcher,
    val externalScope: CoroutineScope,
) {
    // Sends the new coordinates as a location change of the given type.
    suspend fun updateLocation(type: String, params: Map<String, Any>) = UpdateLocationFlowCoroutine(params, this, type)()
}
