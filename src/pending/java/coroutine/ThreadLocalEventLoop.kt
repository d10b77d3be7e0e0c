package coroutine

import coroutine.d_2
import coroutine.x0_2

object ThreadLocalEventLoop {
    val eventLoopHolder: ThreadLocal<x0_2> = ThreadLocal()

    /**
     * Creates a loop for each thread on first use and caches it, so later calls on the same thread
     * return the same instance.
     */
    fun currentEventLoop(): x0_2 = eventLoopHolder.get() ?: d_2(Thread.currentThread()).also(eventLoopHolder::set)
}
