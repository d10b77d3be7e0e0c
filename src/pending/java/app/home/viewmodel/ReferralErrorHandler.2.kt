package app.home.viewmodel

import com.galleren.android.home.models.ReferralResponse
import kotlinx.coroutines.flow.FlowCollector

class ReferralErrorHandler {
    /**
     * Errors are dropped and nothing is emitted to the collector.
     */
    suspend operator fun invoke(collector: FlowCollector<ReferralResponse?>, error: Throwable) {
        // Referral errors are ignored.
    }
}
