/*
 * Returns the store owner's default ViewModel creation extras, resolving the owner lazily and
 * using CreationExtras.Empty when it lacks HasDefaultViewModelProviderFactory.
 */
package com.galleren.android.home.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** ViewModel extras producer backed by the lazily resolved store owner. */
class HomeViewModelExtrasProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> Any {
    override fun invoke(): Any {
        val owner = lazy.value
        // The as? cast yields null for owners without a default factory, and the elvis turns that
        // into empty extras.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
