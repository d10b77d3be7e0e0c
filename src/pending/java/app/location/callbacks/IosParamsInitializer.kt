package app.location.callbacks

import links.IosParams

object IosParamsInitializer : (IosParams) -> Unit {

    /**
     * Fixed values, identical for every link built.
     */
    override fun invoke(builder: IosParams) {
        builder.bundle.apply {
            putString("isi", "YOUR_APP_STORE_ID")
            putString("imv", "1.3.0")
        }
    }
}
