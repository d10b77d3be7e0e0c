/*
 * Sets only the minimum version on a dynamic link's Android parameters builder.
 */
package app.location.callbacks

import com.google.firebase.dynamiclinks.DynamicLink

object AndroidParamsInitializer : (DynamicLink.AndroidParameters.Builder) -> Unit {
    override fun invoke(builder: DynamicLink.AndroidParameters.Builder) {
        builder.setMinimumVersion(33)
    }
}
