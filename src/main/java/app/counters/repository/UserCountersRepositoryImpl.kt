/*
 * Reads counters from the local DAO and refreshes them from the remote counters service, writing
 * server results back into the DAO before emitting them. syncUserCounters loads the user profile,
 * collects its configured counter names and hands them to getUserCounters. getUserCounters emits
 * the cached list first and then the server list. observeCounter uses the network only when no
 * cached counter exists, and saveCounter writes on the IO dispatcher.
 */
package app.counters.repository

import api.response.ApiOutcome
import app.counter.dao.CounterDao
import app.counters.usecases.UserCountersRepository
import user.UserRepository
import com.galleren.android.counters.data.models.CounterEntity
import app.mapper.toEntities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import timber.log.Timber
import com.galleren.android.counters.data.CountersService

class UserCountersRepositoryImpl(
    private val userCountersDao: CounterDao,
    private val countersService: CountersService,
    private val userRepository: UserRepository
) : UserCountersRepository {

    /**
     * Emits one DAO snapshot and then completes, so later DAO changes never reach the collector.
     */
    override fun observeCountersByIds(ids: List<String>) = flow {
        val counters = userCountersDao.getCountersByNames(ids)
        emit(counters)
    }

    override suspend fun saveCounter(counterEntity: CounterEntity) =
        withContext(Dispatchers.IO) { userCountersDao.insertCounter(counterEntity) }


    override fun syncUserCounters() = flow {
        // Errors thrown by the profile flow are logged and swallowed, so the sync then completes
        // without emitting anything.
        userRepository.getUserProfile(false).catch {
            Timber.Forest.e(it)
        }.collect {
            when (it) {
                is ApiOutcome.Success -> {
                    val user = it.data
                    // Counter names configured for the user, fetched and forwarded downstream
                    val names = listOf(
                        user.counterConfigurationNames.interactionCounterCN,
                        user.counterConfigurationNames.instachatCounterCN,
                        user.counterConfigurationNames.boostCounterCN,
                        user.counterConfigurationNames.undoCounterCN,
                        user.counterConfigurationNames.unblurCounterCN,
                        user.counterConfigurationNames.flyCounterCN,
                        user.counterConfigurationNames.nameChangeCounterCN,
                        user.counterConfigurationNames.communityCN,
                        user.counterConfigurationNames.birthdayCounterCN,
                        user.counterConfigurationNames.genderCounterCN,
                        user.counterConfigurationNames.superlikeCounterCN,
                        user.counterConfigurationNames.rewardVideosCounterCN,
                        user.counterConfigurationNames.rewardedAdUnblurCounterCN
                    )
                    // Each list from getUserCounters is re-emitted, so a collector may get a
                    // cached list followed by a fresh list from the server.
                    getUserCounters(
                        names
                    ).catch {
                        Timber.Forest.e(it)
                    }.collect {
                        emit(it)
                    }
                }

                is ApiOutcome.Error -> {
                    // Profile errors are only logged, and Loading is ignored, so neither case
                    // emits.
                    Timber.Forest.e("Error getting user profile")
                }

                is ApiOutcome.Loading -> {}
            }
        }
    }

    override fun getUserCounters(userIds: List<String>) = flow {
        // Cached counters are emitted first, then refreshed from the server
        val counters = userCountersDao.getCountersByNames(userIds)
        // A null cache result skips the first emission, but an empty list is still emitted.
        counters?.let { emit(it) }

        // The names are sent as one comma-separated string, so ["a", "b"] becomes "a,b".
        val result = countersService.getCounters(
            "love",
            userIds.joinToString(",")
        )
        if (!result.isSuccessful) {
            Timber.Forest.e("Error getting counters: ${result.errorBody()}")
            // On an HTTP failure, the collector has received only the cached list, if there was
            // one.
            return@flow
        }
        result.body()?.let { body ->
            val entities = body.toEntities()
            // The entities are stored before they are emitted, so later cache reads return the
            // server values.
            userCountersDao.insertCounters(ArrayList(entities))
            emit(entities)
        }
    }

    override fun observeCounter(id: String) = flow {
        val savedCounter = userCountersDao.getCounterByName(
            id
        )
        // A cached counter ends the flow at once, and the server is not asked for a newer value.
        savedCounter?.let {
            emit(it)
            return@flow
        }

        val result = countersService.getCounters(
            "love",
            id
        )
        if (!result.isSuccessful) {
            Timber.Forest.e("Error getting counters: ${result.errorBody()}")
            return@flow
        }
        result.body()?.let { body ->
            val entities = body.toEntities()
            userCountersDao.insertCounters(ArrayList(entities))
            // All returned entities are stored, but only the first is emitted, and an empty body
            // emits nothing.
            entities.firstOrNull()?.let { emit(it) }
        }
    }
}
