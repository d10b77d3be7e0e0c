package com.galleren.android.home.fragments

import androidx.lifecycle.ViewModelStoreOwner

// ViewModel store producer backed by the lazily resolved store owner.
class HomeViewModelStoreGetter(private val lazy: Lazy<ViewModelStoreOwner>) : () -> Any {
    /**
     * The first call resolves the lazy owner; later calls reuse that same owner.
     */
    override fun invoke(): Any = lazy.value.viewModelStore
}
