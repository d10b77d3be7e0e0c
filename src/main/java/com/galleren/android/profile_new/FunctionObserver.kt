/*
 * Wraps a one-argument function as a LiveData observer that passes each changed value straight to
 * the function.
 */
package com.galleren.android.profile_new

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: Function1<*, *>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        (function as Function1<Any?, *>).invoke(value)
    }

    /**
     * Two observers are equal when both wrap equal functions, so the same function wrapped twice
     * counts as one observer.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate()
        else false

    override fun getFunctionDelegate(): Function<*> = function


    override fun hashCode(): Int = function.hashCode()
}
