/*
 * Job that always returns false from childCancelled, declining every child's cancellation cause.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine

import kotlinx.coroutines.JobImpl
import kotlinx.coroutines.Job

internal class NoOpChildHandler(job: Job?) : JobImpl(job) {
    override fun childCancelled(cause: Throwable): Boolean = false
}
