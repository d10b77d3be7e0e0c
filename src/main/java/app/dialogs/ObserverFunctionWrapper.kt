/*
 * Adapts a Kotlin function to a LiveData Observer, forwarding each value to it. Any observer
 * adapter wrapping the same function counts as equal, so it can be removed with an equal wrapper.
 */
package app.dialogs

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionWrapper(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Equal to any other observer adapter that wraps the same function
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter
            && function == other.functionDelegate
    }

    /**
     * The hash uses the wrapped function so that it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
