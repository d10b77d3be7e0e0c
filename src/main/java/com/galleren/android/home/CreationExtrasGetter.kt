/*
 * Supplies a ComponentActivity's default ViewModel creation extras as a no-argument function,
 * reading them on each call.
 */
package com.galleren.android.home

import androidx.activity.ComponentActivity

/** ViewModel extras producer: () -> defaultViewModelCreationExtras. */
class CreationExtrasGetter(private val activity: ComponentActivity) : () -> Any {
    override fun invoke(): Any = activity.defaultViewModelCreationExtras
}
