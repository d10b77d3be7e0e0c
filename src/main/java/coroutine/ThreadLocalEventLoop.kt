/*
 * Gives each thread one event loop, created on first request as a blocking loop for the calling
 * thread and cached in a thread-local.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine

import kotlinx.coroutines.BlockingEventLoop
import kotlinx.coroutines.EventLoop

internal object ThreadLocalEventLoop {
    val eventLoopHolder: ThreadLocal<EventLoop> = ThreadLocal()

    fun currentEventLoop(): EventLoop = eventLoopHolder.get() ?: BlockingEventLoop(Thread.currentThread()).also(eventLoopHolder::set)
}
