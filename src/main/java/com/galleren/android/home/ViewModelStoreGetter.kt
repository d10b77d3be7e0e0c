/*
 * Supplies a ComponentActivity's ViewModelStore as a no-argument function, read on each call.
 */
package com.galleren.android.home

import androidx.activity.ComponentActivity

/** ViewModel store producer: () -> viewModelStore. */
class ViewModelStoreGetter(private val activity: ComponentActivity) : () -> Any {
    override fun invoke(): Any = activity.viewModelStore
}
