package counterutils

import com.galleren.android.counters.data.models.CounterEntity
import java.util.concurrent.TimeUnit

/**
 * When a counter that starts running now resets: now plus its configured expiry (value and unit,
 * e.g. 12 "hours").
 */
fun CounterEntity.getResetDueTime(): Long {
    val expiry = configuration.expireConfiguration
    val unit = when (expiry.unit.lowercase().removeSuffix("s")) {
        "second" -> TimeUnit.SECONDS
        "minute" -> TimeUnit.MINUTES
        "hour" -> TimeUnit.HOURS
        else -> TimeUnit.DAYS
    }
    return System.currentTimeMillis() + unit.toMillis(expiry.value.toLong())
}
