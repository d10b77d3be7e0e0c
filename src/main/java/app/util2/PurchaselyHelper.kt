package app.util2

import com.galleren.android.application.DuaApplication
import io.purchasely.ext.Purchasely

/**
 * Starts the Purchasely SDK once per process, so paywalls and deep links to them can open.
 */
object PurchaselyHelper {

    @JvmStatic
    fun init() {
        Purchasely.Builder(DuaApplication.instance.applicationContext)
            .apiKey("YOUR_PURCHASELY_API_KEY")
            .readyToOpenDeeplink(true)
            .build()
        Purchasely.start()
    }
}
