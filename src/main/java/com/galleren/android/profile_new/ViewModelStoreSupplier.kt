/*
 * Supplies the view model store of an owner held lazily.
 */
package com.galleren.android.profile_new

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier : Function0<ViewModelStore> {
    private val viewModelLazy: Lazy<ViewModelStoreOwner>

    constructor(viewModelLazy: Lazy<ViewModelStoreOwner>) {
        this.viewModelLazy = viewModelLazy
    }

    /**
     * Reading the lazy value creates the owner on the first call, and later calls reuse that same
     * owner.
     */
    override fun invoke(): ViewModelStore {
        return viewModelLazy.value.viewModelStore
    }
}
