/*
 * Turns a one-argument function into a lifecycle Observer. onChanged hands each value to the
 * function. Equality and hash code go by the wrapped function, so another adapter around the same
 * function counts as the same observer.
 */
package com.galleren.android.calls.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) function == (other as FunctionAdapter).getFunctionDelegate() else false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
