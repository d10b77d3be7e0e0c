package coroutine

import coroutine.n1_2
import kotlinx.coroutines.Job

class NoOpChildHandler(job: Job?) : n1_2(job) {
    /**
     * Declines every cause by always returning false, whatever throwable is passed.
     */
    override fun L(cause: Throwable): Boolean = false
}
