package coroutine

import java.io.Closeable
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A dispatcher that also owns a closable resource; whoever creates one must call close when
 * finished.
 */
abstract class AbstractDispatcher : CoroutineDispatcher(), Closeable {
    // Context key that finds this dispatcher through the base dispatcher key
    @OptIn(ExperimentalStdlibApi::class)
    companion object Key : AbstractCoroutineContextKey<CoroutineDispatcher, AbstractDispatcher>(
        CoroutineDispatcher,
        SafeCastFunction
    )
}
