// Stand-in for the Purchasely SDK (io.purchasely, served by no registry): a paywall presentation and
// the plans it offers. The stand-in hands out plain ones with no plan (see Purchasely.fetchPresentation).
package io.purchasely.ext

import android.content.Context
import io.purchasely.views.presentation.PLYPresentationView

class PLYPresentation(
    val placementId: String? = null,
    val abTestVariantId: String? = null,
    val type: PLYPresentationType = PLYPresentationType.DEACTIVATED,
    val plans: List<PLYPresentationPlan> = emptyList(),
) {
    /** A plain paywall view: nothing is for sale, so it holds no plan. */
    fun buildView(context: Context): PLYPresentationView? = PLYPresentationView(context)
}

data class PLYPresentationPlan(
    val planVendorId: String? = null,
    val storeProductId: String? = null,
)

enum class PLYPresentationType {
    NORMAL, FALLBACK, DEACTIVATED, CLIENT
}

enum class PLYPresentationAction {
    PURCHASE, CLOSE, RESTORE, LOGIN, NAVIGATE, PROMO_CODE, OPEN_PRESENTATION
}

data class PLYPresentationViewProperties(
    val placementId: String? = null,
)

class PLYPresentationInfo(
    val placementId: String? = null,
)

class PLYPresentationActionParameters(
    val plan: io.purchasely.models.PLYPlan? = null,
    val subscriptionOffer: PLYSubscriptionOffer? = null,
)

/** The store offer of a subscription plan, with the token the billing flow takes. */
data class PLYSubscriptionOffer(
    val offerToken: String? = null,
)
