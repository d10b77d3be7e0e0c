/*
 * Saves the referral id of each emitted ReferralResponse with setCreatedAt, then stamps the
 * referral status key with the current epoch milliseconds.
 */
package app.home.viewmodel

import app.preferences.PreferenceHelper
import com.galleren.android.R
import com.galleren.android.home.models.ReferralResponse
import kotlinx.coroutines.flow.FlowCollector

class ReferralResponseCollector<T>(private val viewmodel: HomeViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a ReferralResponse makes this cast throw a ClassCastException.
        val result = value as ReferralResponse
        viewmodel.duaSharedPrefs.setCreatedAt(result.referralId)
        PreferenceHelper.setLongPref(viewmodel.duaSharedPrefs, R.string.key_is_status_referral, System.currentTimeMillis())
    }
}
