/*
 * Exposes the HomeActivity from HomeActivityProviderTwo through its ViewModelStoreOwner type.
 */
package com.galleren.android.chat.fragments

import androidx.lifecycle.ViewModelStoreOwner

class HomeActivityOwnerProviderTwo(private val activityProvider: HomeActivityProviderTwo) {

    operator fun invoke(): ViewModelStoreOwner = activityProvider()
}
