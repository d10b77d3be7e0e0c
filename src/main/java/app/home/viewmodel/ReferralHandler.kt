/*
 * Records the outcome of a referral check, depending on the shared changedRef flag.
 */
package app.home.viewmodel

import com.galleren.android.R
import com.galleren.android.home.models.ReferralResponse
import kotlin.jvm.internal.Ref

internal class ReferralHandler(
    private val changedRef: Ref.BooleanRef,
    private val viewModel: HomeViewModel,
    private val response: ReferralResponse
) {
    operator fun invoke() {
        // When the flag is false, the referral id is posted as an event, the stored values are
        // cleared, and the check runs again.
        if (!changedRef.element) {
            viewModel.referralEvent.value = response.referralId
            viewModel.duaSharedPrefs.setCreatedAt("")
            // resource id naming the stored preference
            viewModel.duaSharedPrefs.putLong(R.string.pref_key_referral_text, 0L)
            viewModel.checkIfHasReferralId()
        } else {
            // When the flag is true, the referral id is stored as createdAt and the current time
            // in milliseconds is stored under the referral key.
            viewModel.duaSharedPrefs.setCreatedAt(response.referralId)
            viewModel.duaSharedPrefs.putLong(
                R.string.pref_key_referral_text,
                System.currentTimeMillis()
            )
        }
    }
}
