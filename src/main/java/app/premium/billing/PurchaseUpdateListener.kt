/*
 * Receives Play's purchase updates for the premium screen and sends each completed purchase to the
 * server through the activity's view model. Only an OK response is handled, so cancelled or failed
 * flows do nothing here. The payment type mapped from the first SKU picks the route. Premium
 * subscriptions go to launchPurchaseVerification, the call also used when subscriptions are
 * restored on setup. Everything else goes to verifyPayment along with the screen's event source.
 */
package app.premium.billing

import app.data.models.PlayStorePurchaseBody
import app.log.Logs
import app.util2.mapPackageToPaymentType
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.galleren.android.home.models.PaymentType
import com.galleren.android.premium_subscription.PremiumActivity

class PurchaseUpdateListener(private val activity: PremiumActivity) : PurchasesUpdatedListener {
	override fun onPurchasesUpdated(resultCode: com.android.billingclient.api.BillingResult, purchases: MutableList<Purchase>?) {
		if (resultCode.responseCode == BillingClient.BillingResponseCode.OK) {
			Logs.broadcaster.also { log ->
					log.setTag("BILLING")
					log.debug("purchases: $purchases")
				}

			if (!purchases.isNullOrEmpty()) {
				Logs.broadcaster.also { log ->
							log.setTag("BILLING")
							log.debug("purchases: $purchases")
						}

				// Null entries are skipped, and only PURCHASED purchases are sent, so pending ones
				// are only logged.
				for (purchase in purchases) purchase?.let {
								Logs.broadcaster.also { log ->
											log.setTag("BILLING")
											log.debug("purchaseState: ${it.purchaseState}")
										}

								if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
									Logs.broadcaster.also { log ->
												log.setTag("BILLING")
												log.debug("purchaseState: ${it.purchaseState}")
											}

									val paymentType = mapPackageToPaymentType(it.skus[0])

									if (paymentType == PaymentType.PREMIUM.type) {
										val playstoreBodyToSend = PlayStorePurchaseBody(
											product = it.skus.first(),
											transactionId = it.orderId,
											transactionDate = it.purchaseTime.toString(),
											token = it.purchaseToken,
											packageType = mapPackageToPaymentType(it.skus.first()),
										)
										activity.purchaseViewModel.launchPurchaseVerification(
											playstoreBodyToSend,
											it,
										)
									} else {
										val playStoreBodyToSend = PlayStorePurchaseBody(
											product = it.skus[0],
											transactionId = it.orderId,
											transactionDate = it.purchaseTime.toString(),
											token = it.purchaseToken,
											packageType = paymentType,
										)
										// If the event_source_value extra is absent, null is
										// passed as the event source.
										activity.purchaseViewModel.verifyPayment(
											playStoreBodyToSend,
											it,
											activity.intent.getStringExtra("event_source_value"),
										)
									}
								}
							}
			}
		}
	}
}
