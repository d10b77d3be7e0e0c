/*
 * Singleton callback that fills the iOS part of a Firebase Dynamic Link with an App Store id and a
 * minimum app version.
 */
package app.home.callbacks

import com.google.firebase.dynamiclinks.DynamicLink

object IosLinkParamsInit : (DynamicLink.IosParameters.Builder) -> Unit {
    override fun invoke(iosParams: DynamicLink.IosParameters.Builder) {
        iosParams.apply {
            setAppStoreId("YOUR_APP_STORE_ID")
            setMinimumVersion("1.3.0")
        }
    }
}
