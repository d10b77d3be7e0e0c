/*
 * Sets a minimum app version on a dynamic link's Android parameter builder when invoked.
 */
package app.settings

import com.google.firebase.dynamiclinks.DynamicLink

object DynamicLinkAndroidParams : (DynamicLink.AndroidParameters.Builder) -> Unit {
    override fun invoke(androidParams: DynamicLink.AndroidParameters.Builder) {
        androidParams.setMinimumVersion(33)
    }
}
