/*
 * Receives Play Billing purchase updates for the location change screen and sends each completed
 * purchase to the home view model for verification. Only an OK response with a non-empty list is
 * handled, and purchases in any state other than PURCHASED are passed over.
 */
package app.location.callbacks

import app.data.models.PlayStorePurchaseBody
import app.log.Logs
import app.util2.mapPackageToPaymentType
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.galleren.android.change_location.ChangeLocationActivity

class ChangeLocationPurchaseListener(val activity: ChangeLocationActivity) :
  PurchasesUpdatedListener {
  override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
    if (billingResult.responseCode == BillingResponseCode.OK) {
      Logs.setTag("BILLING")
      Logs.debug("purchases: $purchases")
      if (!purchases.isNullOrEmpty()) {
        Logs.setTag("BILLING")
        Logs.debug("purchases: $purchases")
        purchases!!.forEach {
          it?.let {
            Logs.setTag("BILLING")
            Logs.debug("purchaseState: ${it.purchaseState}")
            if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
              // The first SKU fills the product field and also decides the payment type. The
              // purchase time is sent as its millisecond value in string form.
              val body = PlayStorePurchaseBody(
                it.skus.first(),
                it.orderId,
                it.purchaseTime.toString(),
                it.purchaseToken,
                mapPackageToPaymentType(it.skus.first())
              )

              activity.homeViewModel.verifyPayment(body, it, null)
            }
          }
        }
      }
    }
  }
}
