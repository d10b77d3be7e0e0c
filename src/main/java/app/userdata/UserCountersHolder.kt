package app.userdata

import app.counters.usecases.UserCountersRepository

/**
 * Reads the stored counters with the given ids.
 */
class UserCountersHolder(val userCountersRepository: UserCountersRepository) {
    fun getAllCounters(ids: List<String>) = userCountersRepository.observeCountersByIds(ids)
}
