/*
 * Gives the extras used to create a view model. They are the owner's default creation extras when
 * it has a default factory, and empty otherwise.
 */
package com.galleren.android.profile_new

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelDefaultExtrasSupplier : Function0<CreationExtras> {
    private val viewModelLazy: Lazy<ViewModelStoreOwner>

    constructor(viewModelLazy: Lazy<ViewModelStoreOwner>) {
        this.viewModelLazy = viewModelLazy
    }

    override fun invoke(): CreationExtras {
        val owner = viewModelLazy.value
        // An owner that only implements ViewModelStoreOwner, with no default factory, falls
        // through to CreationExtras.Empty.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
