package app.home.viewmodel

import com.galleren.android.exceptions.PremiumSyncException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Retries a PremiumSyncException while the attempt is at most 10, waiting (attempt + 1) seconds first.
class PremiumSyncRetryHandler : suspend (FlowCollector<*>, Throwable, Long) -> Boolean {
    override suspend fun invoke(p0: FlowCollector<*>, error: Throwable, attempt: Long): Boolean {
        if (error is PremiumSyncException && attempt <= 10) {
            // Linear backoff: attempt 0 waits 1 s and attempt 10 waits 11 s, so there are at most
            // 11 retries.
            delay((attempt + 1) * 1000)
            return true
        }
        return false
    }
}
