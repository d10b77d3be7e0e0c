package app.home.viewmodel

import kotlinx.coroutines.flow.FlowCollector

// Catch handler for the referral flow: failures are ignored.
class ReferralErrorHandler : suspend (FlowCollector<*>, Throwable) -> Unit {
    /**
     * Empty body swallows every error, so the flow just completes without emitting.
     */
    override suspend fun invoke(p0: FlowCollector<*>, p1: Throwable) {
    }
}
