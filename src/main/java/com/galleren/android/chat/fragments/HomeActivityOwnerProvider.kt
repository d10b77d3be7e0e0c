/*
 * Exposes the HomeActivity from HomeActivityProvider through its ViewModelStoreOwner type.
 */
package com.galleren.android.chat.fragments

import androidx.lifecycle.ViewModelStoreOwner

class HomeActivityOwnerProvider(private val activityProvider: HomeActivityProvider) {

    operator fun invoke(): ViewModelStoreOwner = activityProvider()
}
