/*
 * Bundles three activity callbacks. Reselecting the profile tab calls the profile fragment's
 * onDone. A chosen payment type runs reconnectInstagram on the IO dispatcher in the home view
 * model's scope. Billing updates are filtered and sent for server verification: only while the
 * activity is at least STARTED, the result is OK and the list is non-empty.
 */
package app.home.callbacks

import android.view.MenuItem
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.galleren.android.R
import com.galleren.android.home.HomeActivity
import com.galleren.android.home.models.PaymentType
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.data.models.PlayStorePurchaseBody
import app.home.viewmodel.reconnectInstagram
import app.log.Logs
import app.login2.OnPaymentTypeSelectedListener
import app.util2.mapPackageToPaymentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeNavigationCallbacks(private val activity: HomeActivity) :
	BottomNavigationView.OnNavigationItemReselectedListener, OnPaymentTypeSelectedListener, PurchasesUpdatedListener {

	override fun onNavigationItemReselected(item: MenuItem) {
		when (item.itemId) {
			// Reselecting any other tab does nothing, as does a null profile fragment.
			R.id.profileFragment -> {
				activity.profileFragment?.onDone()
			}
		}
	}

	override fun onPaymentTypeSelected(sysId: String) {
		activity.homeViewModel.viewModelScope.launch(Dispatchers.IO) {
			activity.homeViewModel.reconnectInstagram(sysId)
		}
	}

	override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
		Logs.tag("PurchasesListener")
		Logs.debug("purchases: $purchases")
		// Updates arriving while the activity is below STARTED are dropped, not queued.
		if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
			return
		}
		if (billingResult.responseCode != 0) {
			return
		}
		Logs.tag("BILLING")
		Logs.debug("purchases: $purchases")
		if (purchases.isNullOrEmpty()) {
			return
		}
		Logs.tag("BILLING")
		Logs.debug("purchases: $purchases")

		for (purchase in purchases) {
			if (purchase != null) {
				Logs.tag("BILLING")
				Logs.debug("purchaseState: ${purchase.purchaseState}")
				// Only the first SKU is used, both to map the payment type and in the request
				// body.
				val originalPaymentType = mapPackageToPaymentType(purchase.skus[0])
				// Premium purchases are skipped here; others are verified only once their state is
				// PURCHASED, so pending ones are not sent.
				if (originalPaymentType != PaymentType.PREMIUM.type) {
					if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
						val paymentBody =
							PlayStorePurchaseBody(
								purchase.skus[0],
								purchase.orderId,
								purchase.purchaseTime.toString(),
								purchase.purchaseToken,
								originalPaymentType,
							)
							activity.homeViewModel.verifyPayment(paymentBody, purchase, null)
					}
				}
			}
		}
	}
}
