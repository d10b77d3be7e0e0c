// Stand-in for the Purchasely SDK (io.purchasely, served by no registry). It answers unpaid: there are
// no products, a fetch hands back a plain paywall presentation with no plan to buy, and there is no
// subscription to synchronize. It keeps what the app tells it (user, language, attributes,
// interceptor) so the app reads back what it set.
package io.purchasely.ext

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import io.purchasely.models.PLYError
import io.purchasely.models.PLYPlan
import io.purchasely.models.PLYProduct
import java.util.Date
import java.util.Locale

typealias PLYPaywallActionsInterceptor =
    (PLYPresentationInfo?, PLYPresentationAction, PLYPresentationActionParameters, (Boolean) -> Unit) -> Unit

object Purchasely {
    @JvmStatic
    var readyToOpenDeeplink: Boolean = false

    private var apiKey: String? = null
    private val attributes = LinkedHashMap<String, Any>()
    private var userId: String? = null
    private var language: Locale? = null
    private var paywallActionsInterceptor: PLYPaywallActionsInterceptor? = null

    /** Configures the SDK; nothing is sold whatever the key, so no store is reached. */
    class Builder(private val context: Context) {
        private var apiKey: String? = null
        private var readyToOpenDeeplink = false

        fun apiKey(apiKey: String): Builder = apply { this.apiKey = apiKey }

        fun readyToOpenDeeplink(ready: Boolean): Builder = apply { readyToOpenDeeplink = ready }

        fun build(): Purchasely {
            Purchasely.apiKey = apiKey
            Purchasely.readyToOpenDeeplink = readyToOpenDeeplink
            return Purchasely
        }
    }

    /** Reports the SDK configured, with no subscription to restore. */
    @JvmStatic
    fun start(onConfigured: ((Boolean, PLYError?) -> Unit)? = null) {
        Handler(Looper.getMainLooper()).post {
            onConfigured?.invoke(apiKey != null, null)
        }
    }

    @JvmStatic
    fun setUserAttribute(key: String, value: String) {
        attributes[key] = value
    }

    @JvmStatic
    fun setUserAttribute(key: String, value: Int) {
        attributes[key] = value
    }

    @JvmStatic
    fun setUserAttribute(key: String, value: Boolean) {
        attributes[key] = value
    }

    @JvmStatic
    fun setUserAttribute(key: String, value: Date) {
        attributes[key] = value
    }

    @JvmStatic
    fun userAttributes(): Map<String, Any> = LinkedHashMap(attributes)

    @JvmStatic
    fun setLanguage(locale: Locale?) {
        language = locale
    }

    @JvmStatic
    fun userLogin(userId: String) {
        this.userId = userId
    }

    @JvmStatic
    fun userLogout() {
        userId = null
        attributes.clear()
    }

    /** No store purchase exists to send to Purchasely. */
    @JvmStatic
    fun synchronize() {
    }

    @JvmStatic
    fun clientPresentationDisplayed(presentation: PLYPresentation) {
    }

    @JvmStatic
    fun clientPresentationClosed(presentation: PLYPresentation) {
    }

    @JvmStatic
    fun setPaywallActionsInterceptor(interceptor: PLYPaywallActionsInterceptor?) {
        paywallActionsInterceptor = interceptor
    }

    /** Nothing is for sale: every purchase ends in onError, unpaid. */
    @JvmStatic
    fun purchase(
        activity: Activity,
        plan: PLYPlan,
        onSuccess: (PLYPlan?) -> Unit,
        onError: (PLYError?) -> Unit,
    ) {
        Handler(Looper.getMainLooper()).post {
            onError(PLYError("No store purchase for plan ${plan.vendorId}"))
        }
    }

    /** No product is for sale. */
    suspend fun allProducts(): List<PLYProduct> = emptyList()

    @JvmStatic
    fun fetchPresentation(
        properties: PLYPresentationViewProperties,
        fetchCompletion: ((PLYPresentation?, PLYError?) -> Unit)?,
    ) {
        plainPresentation(properties.placementId, fetchCompletion)
    }

    @JvmStatic
    fun fetchPresentationForPlacement(
        placementId: String,
        fetchCompletion: ((PLYPresentation?, PLYError?) -> Unit)?,
    ) {
        plainPresentation(placementId, fetchCompletion)
    }

    /** A plain paywall for the placement: it shows, and offers no plan, so nothing can be bought through it. */
    private fun plainPresentation(placementId: String?, fetchCompletion: ((PLYPresentation?, PLYError?) -> Unit)?) {
        Handler(Looper.getMainLooper()).post {
            fetchCompletion?.invoke(PLYPresentation(placementId, type = PLYPresentationType.NORMAL), null)
        }
    }

    /**
     * R8-named dialog callback of the SDK's own screens, named by the app's merged click dispatcher.
     * The stand-in shows no such screen, so it is never reached and does nothing.
     */
    @JvmStatic
    fun a(dialog: DialogInterface?, which: Int) {
    }
}
