/*
 * Reacts to the billing client finishing its connection for the premium screen. When setup
 * succeeds and the signed-in user has no premium type yet, it asks Play for the user's existing
 * subscription purchases on an IO coroutine. Each purchased one is then sent for server
 * verification through the activity's view model. When billing or its service is unavailable, it
 * turns Play billing off for the whole application instead. The user, billing client and view
 * model it reads all belong to the PremiumActivity it wraps.
 */
package app.premium.billing

import androidx.lifecycle.lifecycleScope
import app.log.Logs
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.galleren.android.application.DuaApplication
import com.galleren.android.premium_subscription.PremiumActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.data.models.PlayStorePurchaseBody
import app.util2.mapPackageToPaymentType

class BillingReadyListener(
	private val activity: PremiumActivity,
) : BillingClientStateListener {
	override fun onBillingSetupFinished(resultCode: com.android.billingclient.api.BillingResult): Unit = with(activity) {
		when (resultCode.responseCode) {
			BillingClient.BillingResponseCode.OK -> {
				// Both checks matter: a null user skips the restore, and a user who already has a
				// premium type is not verified again.
				if (purchaseViewModel.currentUser.value != null &&
					purchaseViewModel.currentUser.value?.premiumType == null
				) {
					// lifecycleScope ties the query to the activity, so it is cancelled if the
					// activity is destroyed before Play answers.
					lifecycleScope.launch(Dispatchers.IO) {
						val paramsInApp = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()

						// uses queryPurchasesAsync Kotlin extension function to query with BillingClient.ProductType.SUBS
						val subscriptionPurchasesList = billingClient?.queryPurchasesAsync(paramsInApp)

						// A null billing client yields a null result here, so nothing is queried,
						// verified or logged.
						subscriptionPurchasesList?.let {
								if (it.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
									val purchases = it.purchasesList

									if (!purchases.isNullOrEmpty()) {
										Logs.broadcaster.also { log ->
													log.setTag("BILLING")
													log.debug("subscription Purchases: $purchases")
												}

										for (purchase in purchases) {
											purchase?.let {
														// Each PURCHASED subscription is resent through
														// launchPurchaseVerification, the same call
														// PurchaseUpdateListener uses for premium.
														if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
															val playstoreBodyToSend = PlayStorePurchaseBody(
																product = it.skus.first(),
																transactionId = it.orderId,
																transactionDate = it.purchaseTime.toString(),
																token = it.purchaseToken,
																packageType = mapPackageToPaymentType(it.skus.first()),
															)
															purchaseViewModel.launchPurchaseVerification(
																playstoreBodyToSend,
																it,
															)
														}
													}
										}
									}
								}

								// This log runs for every non-null result, including non-OK
								// response codes and empty purchase lists.
								Logs.broadcaster.also { log ->
									log.setTag("PremiumActivity")
									log.debug(" Subscription queryPurchases: $it")
								}
							}
					}
				}
			}


			// Any response code not listed in this when is ignored, and a disconnect below is only
			// logged, with no reconnect.
			BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
			BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
			-> {
				Logs.broadcaster.also { log ->
					log.setTag("BILLING")
					log.debug("BILLING_UNAVAILABLE")
				}
				DuaApplication.getInstance().disablePlayBilling()
			}
		}
	}

	override fun onBillingServiceDisconnected() {
		Logs.broadcaster.also { log ->
			log.setTag("BILLING")
			log.debug("onBillingServiceDisconnected")
		}
	}
}
