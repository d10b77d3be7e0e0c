/*
 * Yields the creation extras for a lazily obtained ViewModelStoreOwner, or CreationExtras.Empty
 * when that owner has no default factory.
 */
package com.galleren.android.chat.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProviderThree(private val owner: Lazy<ViewModelStoreOwner>) {

    operator fun invoke(): CreationExtras {
        // Reading value initializes the Lazy on the first invoke.
        val parent = this.owner.value
        return if (parent is HasDefaultViewModelProviderFactory)
            parent.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
