package com.galleren.android.home.fragments

import androidx.lifecycle.ViewModelStoreOwner

/** Supplies the HomeActivity returned by [HomeActivityGetter] as the ViewModelStoreOwner. */
class HomeViewModelOwnerProvider2(private val getter: HomeActivityGetter) : () -> ViewModelStoreOwner {
    /**
     * Throws if the fragment has no HomeActivity host when this is invoked.
     */
    override fun invoke(): ViewModelStoreOwner = getter()
}
