/*
 * Returns the fragment from FragmentProviderTwo, typed as a ViewModelStoreOwner.
 */
package com.galleren.android.chat.fragments

import androidx.lifecycle.ViewModelStoreOwner

class FragmentOwnerProviderTwo(private val fragmentProvider: FragmentProviderTwo) {

    operator fun invoke() = fragmentProvider.invoke() as ViewModelStoreOwner
}
