package app.home.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class VerifyPaymentRefreshAction(private val home: HomeViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only signals the boost event. The scope is unused.
        home.onBoostPurchased()
    }
}
