/*
 * Returns the ViewModelStore of a store owner that is resolved lazily on first call.
 */
package com.galleren.android.home.fragments

import androidx.lifecycle.ViewModelStoreOwner

// Same backing as HomeViewModelStoreGetter.
class HomeViewModelStoreGetter2(private val lazy: Lazy<ViewModelStoreOwner>) : () -> Any {
    override fun invoke(): Any = lazy.value.viewModelStore
}
