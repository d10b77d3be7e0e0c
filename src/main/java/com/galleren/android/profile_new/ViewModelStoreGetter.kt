/*
 * Returns the view model store of the lazily held owner. Reading the lazy value resolves that
 * owner if it has not been resolved yet.
 */
package com.galleren.android.profile_new

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreGetter : Function0<ViewModelStore> {
    private val viewModelLazy: Lazy<ViewModelStoreOwner>

    constructor(viewModelLazy: Lazy<ViewModelStoreOwner>) {
        this.viewModelLazy = viewModelLazy
    }

    override fun invoke(): ViewModelStore {
        return viewModelLazy.value.viewModelStore
    }
}
