package app.home.callbacks

import r9.AndroidParams

/**
 * Fills the Android parameters of a short link; ShortLinkRequest applies it.
 */
object AndroidLinkParamsInit : (AndroidParams) -> Unit {
    override fun invoke(androidParams: AndroidParams) {
        androidParams.bundle.apply {
            putInt("amv", 33)
        }
    }
}
