/*
 * Collects the repository's verification flow into VerifySubscriptionCollector; exceptions thrown
 * upstream go to VerifySubscriptionErrorHandler and end the flow.
 */
package app.home.viewmodel

import app.data.models.PlayStorePurchaseBody
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.catch

suspend fun HomeViewModel.verifySubscription(
    model: PlayStorePurchaseBody, purchase: Purchase
) {
    userRepository.verifySubscription(model).catch { HomeViewModel.VerifySubscriptionErrorHandler(this@verifySubscription, model).handle(it) }
        .collect(VerifySubscriptionCollector(purchase, this, model))
}
