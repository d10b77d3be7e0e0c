/*
 * Returns the fragment from FragmentProvider, typed as a ViewModelStoreOwner.
 */
package com.galleren.android.chat.fragments

import androidx.lifecycle.ViewModelStoreOwner

class FragmentOwnerProvider(private val fragmentProvider: FragmentProvider) {

    operator fun invoke() = fragmentProvider.invoke() as ViewModelStoreOwner
}
