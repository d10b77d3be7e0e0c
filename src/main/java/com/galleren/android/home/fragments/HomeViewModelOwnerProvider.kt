package com.galleren.android.home.fragments

import androidx.lifecycle.ViewModelStoreOwner

// Supplies the hosting HomeActivity as the ViewModelStoreOwner.
class HomeViewModelOwnerProvider(private val lookup: HomeActivityLookup) : () -> ViewModelStoreOwner {
    /**
     * Throws if the fragment is detached or hosted by something other than HomeActivity.
     */
    override fun invoke(): ViewModelStoreOwner = lookup()
}
