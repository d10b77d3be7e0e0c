/*
 * Singleton callback that fills the Android part of a Firebase Dynamic Link, requiring app version
 * code 33 or later.
 */
package app.home.callbacks

import com.google.firebase.dynamiclinks.DynamicLink

object AndroidLinkParamsInit : (DynamicLink.AndroidParameters.Builder) -> Unit {
    override fun invoke(androidParams: DynamicLink.AndroidParameters.Builder) {
        androidParams.apply {
            setMinimumVersion(33)
        }
    }
}
