package app.user.coroutines

import com.galleren.android.home.models.ReferralResponse
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

/**
 * Helper class for referral coroutines
 */
class ReferralLambda(
    private val repository: UserRepository
) {

    /**
     * Function that get referral
     * @param flow collector that receives the referral
     */
    suspend operator fun invoke(flow: FlowCollector<ReferralResponse>) {
        try {
            val response = repository.userService.getReferral()

            // A non-success response emits nothing and throws nothing, so the flow completes
            // empty.
            if (response.isSuccessful) {
                flow.emit(response.body()!!)
            }
        } catch (e: Exception) {
            throw e
        }
    }

}
