/*
 * Scope contract whose only member is the coroutine context implementers expose.
 */
package coroutine

import kotlin.coroutines.CoroutineContext

interface CoroutineScope {
    val coroutineContext: CoroutineContext
}
