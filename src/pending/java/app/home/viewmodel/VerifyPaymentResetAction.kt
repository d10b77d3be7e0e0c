package app.home.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class VerifyPaymentResetAction(private val home: HomeViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Clears any pending user update event. The scope is unused.
        home.userUpdateEvent.value = null
    }
}
