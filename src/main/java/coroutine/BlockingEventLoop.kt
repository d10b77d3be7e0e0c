/*
 * Coroutine tied to a target thread and dispatcher that, on completion, wakes the target thread
 * through LockSupport.
 */
package coroutine

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class)
class BlockingEventLoop<T>(
    context: CoroutineContext,
    val thread: Thread,
    val eventLoop: CoroutineDispatcher,
) : AbstractCoroutine<T>(context, true, true) {

    override fun afterCompletion(value: Any?) {
        val currentThread = Thread.currentThread()
        // No unpark is needed when completion runs on the target thread itself, since that thread
        // is running rather than parked.
        if (currentThread != thread) {
            LockSupport.unpark(thread)
        }
    }
}
