/*
 * Exposes a CallActivityProvider's result as a ViewModelStoreOwner, so the host CallActivity owns
 * the view models.
 */
package com.galleren.android.calls.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerLookup(private val lookup: CallActivityProvider) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return lookup()
    }
}
