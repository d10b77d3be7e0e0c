/*
 * Exposes the home activity found by the resolver as the owner whose store keeps the view models.
 */
package com.galleren.android.profile_new

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerWrapper(
    private val homeActivityResolver: HomeActivityResolver
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = homeActivityResolver()
}
