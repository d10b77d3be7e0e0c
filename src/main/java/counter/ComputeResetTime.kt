package counter

import com.galleren.android.counters.data.models.CounterEntity
import java.util.concurrent.TimeUnit

/**
 * Reset time of a counter that carries none: one expiry period of its configuration from now, for
 * example 1 "day" gives now plus 24 hours. An unknown unit counts as zero, which gives now.
 */
fun computeResetTime(counterEntity: CounterEntity): Long {
    val expiry = counterEntity.configuration.expireConfiguration
    val unitMillis = when (expiry.unit.lowercase().removeSuffix("s")) {
        "minute" -> TimeUnit.MINUTES.toMillis(1)
        "hour" -> TimeUnit.HOURS.toMillis(1)
        "day" -> TimeUnit.DAYS.toMillis(1)
        "week" -> TimeUnit.DAYS.toMillis(7)
        else -> 0L
    }
    return System.currentTimeMillis() + expiry.value * unitMillis
}
