package app.location.repository

import app.chat.store.LocationsDao
import com.galleren.android.api.UserService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Dependency holder only; the location coroutine classes use these fields directly.
 */
class LocationsRepository(
    val locationsDao: LocationsDao,
    val privateService: UserService,
    val ioDispatcher: CoroutineDispatcher,
    val externalScope: CoroutineScope,
)
