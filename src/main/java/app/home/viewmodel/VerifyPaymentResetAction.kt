package app.home.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class VerifyPaymentResetAction(private val home: HomeViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Signals the insta-chat purchase. The scope is unused.
        home.onInstachatsPurchased()
    }
}
