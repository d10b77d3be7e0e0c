/*
 * Fetches the Purchasely presentation for a placement and acts on the paywall fragment by the
 * presentation's type. A client presentation is reported as displayed and its plan vendor IDs are
 * sent to the offers view model. A deactivated one is only logged, and any other type dismisses
 * the paywall. A null result does nothing at all.
 */
package app.dialogs

import app.log.Logs
import io.purchasely.ext.PLYPresentationType
import io.purchasely.ext.PLYPresentationViewProperties
import io.purchasely.ext.Purchasely

fun fetchPaywall(placementId: String, paywallFragment: PaywallDialogFragment) {
    Purchasely.fetchPresentation(
        PLYPresentationViewProperties(placementId = placementId)
    ) { result, plan ->
        result?.apply {
            Logs.broadcaster.setTag("Purchasely")
            Logs.broadcaster.debug("result $this plan $plan")
            Logs.broadcaster.setTag("Purchasely")
            Logs.broadcaster.debug(
                    """presentation $this 
                             placementId ${this.placementId} 
                             type $type 
                             plans $plans 
                             abTestId $abTestVariantId"""
                )
            // The presentation is stored for every non-null result, including the types that then
            // dismiss the dialog.
            paywallFragment.presentation = this
            when (type) {
                PLYPresentationType.CLIENT -> {
                    Purchasely.clientPresentationDisplayed(this)

                    // Every plan needs a vendor ID: a null one throws at !! before any request
                    // starts, even though the display has already been reported.
                    paywallFragment.offersViewModel.startPendingRequest(ArrayList(this.plans.map { it.planVendorId!! }))
                    Logs.broadcaster.setTag("Purchasely")
                    Logs.broadcaster.debug(this.plans.toString())
                }
                PLYPresentationType.DEACTIVATED -> {
                    Logs.broadcaster.setTag("Purchasely")
                    Logs.broadcaster.debug("Paywall is deactivated")
                }
                else -> {
                    // dismissAllowingStateLoss closes the dialog without throwing when the
                    // fragment's state has already been saved.
                    paywallFragment.dismissAllowingStateLoss()
                }
            }
        }
    }
}
