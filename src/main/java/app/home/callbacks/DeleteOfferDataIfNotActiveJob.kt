/*
 * Waits three seconds, then reads the stored special offer and, if its end time has already
 * passed, overwrites the stored value with Gson's JSON for null; it runs as a suspending extension
 * on HomeActivity.
 */
package app.home.callbacks

import com.galleren.android.R
import com.galleren.android.home.HomeActivity
import com.galleren.android.premium_subscription.models.SpecialOfferDataModel
import com.google.gson.Gson
import kotlinx.coroutines.delay
import timber.log.Timber

suspend fun HomeActivity.deleteOfferDataIfNotActive() {
    delay(3 * 1000L)
    val specialOfferDataModel: SpecialOfferDataModel? = duaSharedPrefs.getSpecialOfferData()
    specialOfferDataModel?.let {
        // The end time is compared with the wall clock in milliseconds; an offer whose end time
        // equals now is kept.
        if (System.currentTimeMillis() > it.endTime) {
            Timber.tag("SPECIAL_OFFER")
            Timber.d("Setting special Offer NULL")
            duaSharedPrefs.setString(
                R.string.gcm_special_offer_model_key,
                Gson().toJson(null),
                false
            )
        }
    }
}
