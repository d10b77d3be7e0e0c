package coroutine

import kotlin.coroutines.resume
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelFutureOnCancellation
import kotlinx.coroutines.disposeOnCancellation

/**
 * Dispatcher that runs its tasks on [executor] and also uses it for delays
 * when it is a [ScheduledExecutorService].
 */
@OptIn(InternalCoroutinesApi::class)
class ExecutorDispatcher(val executor: Executor): AbstractDispatcher(), Delay {
    init {
        val removeOnCancel: ((ScheduledThreadPoolExecutor, Boolean) -> Unit)? =
            ScheduledThreadPoolExecutor::setRemoveOnCancelPolicy

        try {
            (executor as? ScheduledThreadPoolExecutor)?.also {
                // Only a ScheduledThreadPoolExecutor is configured; any other executor is left
                // untouched.
                removeOnCancel?.invoke(it, true)
            }
        } catch (e: Throwable) {
            // any exception in this optional operation should be ignored.
        }
    }

    /**
     * Only an ExecutorService can be shut down; a plain Executor is left as is.
     */
    override fun close() {
        (executor as? ExecutorService)?.shutdown()
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            // On rejection, the job is cancelled with the rejection as its cause, and the block
            // still runs on Dispatchers.IO so it is not lost.
            executor.execute(block)
        } catch (e: RejectedExecutionException) {
            CancellationException("The task was rejected").apply {
                initCause(e)
                context[Job]?.cancel(this)
            }

            Dispatchers.IO.dispatch(context, block)
        }
    }

    /**
     * Equality goes by executor identity, so two dispatchers wrapping the same executor are equal;
     * hashCode uses identity to match.
     */
    override fun equals(other: Any?): Boolean = other is ExecutorDispatcher && other.executor === executor
    override fun hashCode() = System.identityHashCode(executor)
    override fun toString() = executor.toString()

    override fun scheduleResumeAfterDelay(
        timeMillis: Long,
        continuation: CancellableContinuation<Unit>,
    ) {
        // Attempt to schedule the task in the executor service. Cancelling the
        // job on failure
        val future =
            (executor as? ScheduledExecutorService)?.let { service ->
                val task = Runnable { with(continuation) { resumeUndispatched(Unit) } }
                // A rejected schedule cancels the job and yields null, which sends the delay to
                // the shared handler below.
                try {
                    service.schedule(
                        task,
                        timeMillis,
                        TimeUnit.MILLISECONDS,
                    )
                } catch (e: RejectedExecutionException) {
                    CancellationException("The task was rejected").apply {
                        initCause(e)
                        continuation.context[Job]?.cancel(this)
                    }
                    null
                }
            }
        // Otherwise, fall back to the shared delay handler
        if (future != null) {
            // Ties the scheduled future to the continuation, so cancelling the continuation
            // reaches the future.
            continuation.cancelFutureOnCancellation(future)
        } else {
            // Taken when the executor cannot schedule, or when its schedule call was rejected.
            continuation.disposeOnCancellation(super<Delay>.invokeOnTimeout(timeMillis, Runnable { continuation.resume(Unit) }, continuation.context))
        }
    }

    override fun invokeOnTimeout(
        timeMillis: Long,
        block: Runnable,
        context: CoroutineContext,
    ): DisposableHandle =
        // Attempt to schedule the task in the executor service. Cancelling the
        // job on failure
        (executor as? ScheduledExecutorService)
            ?.let { service ->
                try {
                    // The same rejection rule applies: the job is cancelled and the shared handler
                    // takes over the timeout.
                    service.schedule(block, timeMillis, TimeUnit.MILLISECONDS)
                } catch (e: RejectedExecutionException) {
                    CancellationException("The task was rejected").apply {
                        initCause(e)
                        context[Job]?.cancel(this)
                    }
                    null
                }
            }
            // Otherwise, fall back to the shared delay handler
            ?.let { future -> DisposableHandle { future.cancel(false) } }
            ?: super<Delay>.invokeOnTimeout(timeMillis, block, context)
}
