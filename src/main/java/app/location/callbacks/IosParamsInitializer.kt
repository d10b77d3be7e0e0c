/*
 * Fills the iOS parameters of a dynamic link with an App Store id and a minimum version.
 */
package app.location.callbacks

import com.google.firebase.dynamiclinks.DynamicLink

object IosParamsInitializer : (DynamicLink.IosParameters.Builder) -> Unit {

    override fun invoke(builder: DynamicLink.IosParameters.Builder) {
        builder.apply {
            setAppStoreId("YOUR_APP_STORE_ID")
            setMinimumVersion("1.3.0")
        }
    }
}
