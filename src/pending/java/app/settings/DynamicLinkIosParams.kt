package app.settings

import android.os.BaseBundle
import dynamiclinks.IosParamsBuilder

object DynamicLinkIosParams : (IosParamsBuilder) -> Unit {
    /**
     * putString replaces any existing "isi" and "imv" entries on each call.
     */
    override fun invoke(iosParams: IosParamsBuilder) {
        val parameters: BaseBundle = iosParams.parameters
        parameters.putString("isi", "YOUR_APP_STORE_ID")
        parameters.putString("imv", "1.3.0")
    }
}
