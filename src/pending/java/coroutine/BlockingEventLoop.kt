package coroutine

import coroutine.a_2
import coroutine.x0_2
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

class BlockingEventLoop<T>(
    context: CoroutineContext,
    val thread: Thread,
    val eventLoop: x0_2,
) : a_2<T>(context, true) {

    /**
     * Wakes the waiting thread only when completion happens on another thread; a thread that
     * completes its own wait is not parked.
     */
    override fun F(value: Any?) {
        val currentThread = Thread.currentThread()
        if (currentThread != thread) {
            LockSupport.unpark(thread)
        }
    }
}
