package coroutine

import kotlinx.coroutines.CopyableThreadContextElement
import kotlin.coroutines.CoroutineContext

internal object ContainsJobFold :
    (@JvmSuppressWildcards Boolean, @JvmSuppressWildcards CoroutineContext.Element) -> Boolean {
    /**
     * Fold step: becomes true once any element is a CopyableThreadContextElement and stays true
     * for the rest of the fold.
     */
    override fun invoke(left: Boolean, right: CoroutineContext.Element): Boolean =
        left || right is CopyableThreadContextElement<*>
}
