/*
 * Looks up the store where view models are kept, through an owner held behind a lazy value.
 */
package com.galleren.android.profile_new

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLookup : Function0<ViewModelStore> {
    private val viewModelLazy: Lazy<ViewModelStoreOwner>

    constructor(viewModelLazy: Lazy<ViewModelStoreOwner>) {
        this.viewModelLazy = viewModelLazy
    }

    /**
     * The owner is read on each call, and the lazy resolves it the first time.
     */
    override fun invoke(): ViewModelStore {
        return viewModelLazy.value.viewModelStore
    }
}
