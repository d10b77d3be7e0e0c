/*
 * A callback that ignores its nullable argument and does nothing, shared through one static
 * instance.
 */
package com.galleren.android.profile_new

import kotlin.Unit

class UnitVoidCallback : Function1<Void?, Unit> {
    override fun invoke(v: Void?) {}

    companion object {
        @JvmField
        val INSTANCE = UnitVoidCallback()
    }
}
