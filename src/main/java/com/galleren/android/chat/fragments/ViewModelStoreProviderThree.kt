/*
 * Resolves the lazy owner on invoke and returns its ViewModelStore.
 */
package com.galleren.android.chat.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProviderThree(private val owner: Lazy<ViewModelStoreOwner>) {

    operator fun invoke() = this.owner.value.viewModelStore
}
