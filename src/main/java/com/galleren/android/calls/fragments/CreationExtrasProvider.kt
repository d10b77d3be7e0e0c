/*
 * Returns creation extras for building a view model: the lazily held owner's defaults if it
 * provides a default factory, otherwise CreationExtras.Empty; the lazy is forced on each call.
 */
package com.galleren.android.calls.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val viewModelLazy: Lazy<*>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return ((viewModelLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
