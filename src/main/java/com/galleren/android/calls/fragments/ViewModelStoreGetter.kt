/*
 * Returns the view model store of the owner held in a lazy value; the first call creates that
 * value, which must be a ViewModelStoreOwner.
 */
package com.galleren.android.calls.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreGetter(private val viewModelLazy: Lazy<*>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return (viewModelLazy.value as ViewModelStoreOwner).viewModelStore
    }
}
