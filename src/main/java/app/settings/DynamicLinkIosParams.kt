/*
 * Fills a dynamic link's iOS parameter builder with an App Store id and a minimum app version
 * string.
 */
package app.settings

import com.google.firebase.dynamiclinks.DynamicLink

object DynamicLinkIosParams : (DynamicLink.IosParameters.Builder) -> Unit {
    override fun invoke(iosParams: DynamicLink.IosParameters.Builder) {
        iosParams.setAppStoreId("YOUR_APP_STORE_ID")
        iosParams.setMinimumVersion("1.3.0")
    }
}
