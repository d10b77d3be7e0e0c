/*
 * Context element that sets per-thread state from a context, then restores the prior state.
 */
package coroutine

import kotlin.coroutines.CoroutineContext

interface ThreadContextElement<S> : CoroutineContext.Element {

    fun updateThreadContext(context: CoroutineContext): S

    fun restoreThreadContext(oldState: Any?)
}
