package app.userdata

import app.counters.usecases.UserCountersRepository

/**
 * Only holds the repository and adds no behaviour of its own.
 */
class UserCountersHolder(val userCountersRepository: UserCountersRepository)
