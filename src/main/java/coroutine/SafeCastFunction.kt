/*
 * Casts a context element to AbstractDispatcher, yielding null for any other element.
 */
package coroutine

import kotlin.coroutines.CoroutineContext

object SafeCastFunction : Function1<CoroutineContext.Element, AbstractDispatcher?> {
    override fun invoke(element: CoroutineContext.Element) = element as? AbstractDispatcher
}
