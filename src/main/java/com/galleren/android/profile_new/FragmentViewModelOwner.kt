/*
 * Hands out the host activity as a view model store owner, asking the accessor again on every
 * call.
 */
package com.galleren.android.profile_new

import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelOwner(private val homeActivityAccessor: HomeActivityAccessor) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return homeActivityAccessor.invoke()
    }
}
