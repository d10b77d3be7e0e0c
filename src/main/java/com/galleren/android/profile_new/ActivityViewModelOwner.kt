/*
 * Returns the profile fragment's hosting activity, fetched through the provider on each call, as a
 * view model store owner.
 */
package com.galleren.android.profile_new

import androidx.lifecycle.ViewModelStoreOwner

class ActivityViewModelOwner(private val homeActivityProvider: HomeActivityProvider) : Function0<ViewModelStoreOwner>{
    override fun invoke(): ViewModelStoreOwner = homeActivityProvider()
}
