package app.home.callbacks

import r9.IosParams

/**
 * Fills the iOS parameters of a short link; ShortLinkRequest applies it.
 */
object IosLinkParamsInit : (IosParams) -> Unit {
    override fun invoke(iosParams: IosParams) {
        iosParams.bundle.apply {
            putString("isi", "YOUR_APP_STORE_ID")
            putString("imv", "1.3.0")
        }
    }
}
