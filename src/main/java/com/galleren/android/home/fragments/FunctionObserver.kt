package com.galleren.android.home.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Generic LiveData-observer adapter. Wraps any kotlin lambda `(T) -> Unit`
 * into a `androidx.lifecycle.Observer<T>` so kotlin source can call
 * `liveData.observe(owner, lambda)` against the framework `observe(owner, Observer)`
 * overload.
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    /**
     * Two adapters are equal when they wrap equal lambdas, so observer lookup matches by the
     * wrapped function.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    /**
     * The hash comes from the wrapped lambda, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }
}
