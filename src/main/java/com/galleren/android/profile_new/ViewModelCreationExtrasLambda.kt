package com.galleren.android.profile_new

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the owner's default creation extras, or empty extras when the owner has no default factory.
 */
class ViewModelCreationExtrasLambda : Function0<CreationExtras> {
    /**
     * Held as a Lazy so the owner is resolved only when extras are first requested.
     */
    private val viewModelLazy: Lazy<ViewModelStoreOwner>

    constructor(viewModelLazy: Lazy<ViewModelStoreOwner>) {
        this.viewModelLazy = viewModelLazy
    }

    override fun invoke(): CreationExtras {
        val owner = viewModelLazy.value
        // Owners without a default factory get CreationExtras.Empty, so this never returns null.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
