/*
 * Builds the creation extras for a view model from the lazily held owner. An owner with a default
 * factory gives its default extras, any other owner gives empty extras. Reading the lazy value
 * resolves the owner if that has not happened yet.
 */
package com.galleren.android.profile_new

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelDefaultExtras : Function0<CreationExtras> {
    private val viewModelLazy: Lazy<ViewModelStoreOwner>

    constructor(viewModelLazy: Lazy<ViewModelStoreOwner>) {
        this.viewModelLazy = viewModelLazy
    }

    override fun invoke(): CreationExtras {
        val owner = viewModelLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
