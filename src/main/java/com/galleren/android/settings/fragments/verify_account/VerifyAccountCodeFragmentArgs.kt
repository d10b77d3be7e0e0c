package com.galleren.android.settings.fragments.verify_account

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the verify-account-code screen, as Safe Args generates them from the settings
 * navigation graph.
 */
data class VerifyAccountCodeFragmentArgs(
    val hasFloatingButton: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyAccountCodeFragmentArgs {
            bundle.setClassLoader(VerifyAccountCodeFragmentArgs::class.java.classLoader)
            val hasFloatingButton = if (bundle.containsKey("hasFloatingButton")) {
                bundle.getBoolean("hasFloatingButton")
            } else {
                false
            }
            return VerifyAccountCodeFragmentArgs(hasFloatingButton)
        }
    }
}
