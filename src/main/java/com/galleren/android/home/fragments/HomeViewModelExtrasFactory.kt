/*
 * Produces ViewModel creation extras from a lazily resolved store owner, falling back to empty
 * extras when that owner has no default provider factory.
 */
package com.galleren.android.home.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// ViewModel extras producer backed by the lazily resolved store owner.
class HomeViewModelExtrasFactory(private val lazy: Lazy<ViewModelStoreOwner>) : () -> Any {
    override fun invoke(): Any {
        // Reading lazy.value resolves the owner only on the first call, when extras are first
        // requested.
        val owner = lazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
