/*
 * Wraps a Kotlin function as a lifecycle Observer whose equality and hash code follow the wrapped
 * function, so two adapters built from the same function compare equal.
 */
package com.galleren.android.chat.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter<T : Any?>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = this.function.invoke(value)
    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter with an equal delegate counts as equal.
        return other is Observer<*>
                && other is FunctionAdapter
                && this.function == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = this.function
    override fun hashCode() = this.function.hashCode()
}
