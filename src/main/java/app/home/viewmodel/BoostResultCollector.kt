/*
 * Handles each result of the boost flow, but only a Success does anything. It logs analytics,
 * bumps the view model's rewind counter and starts a BoostIncreaser on the default dispatcher.
 * When a user is cached, it also marks that user's profile as boosted, syncs it and calls
 * onBoostPurchased. Error and Loading results are ignored.
 */
package app.home.viewmodel

import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import androidx.lifecycle.viewModelScope
import api.response.ApiResult
import app.log.Logs
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.home.models.BoostResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

 internal class BoostResultCollector(private val viewModel: HomeViewModel) : FlowCollector<ApiResult<BoostResponseModel>> {
    override suspend fun emit(value: ApiResult<BoostResponseModel>) {
        when (value) {
            is ApiResult.Success -> {
                // Analytics are sent before any state changes, using the premium type of the user
                // as cached at this moment.
                logEnumEvent(AnalyticsEvent.ACTIVATE_BOOST)
                val premiumTypeValue = ClevertapEvents.resolvePremiumType(viewModel.currentUser.value)
                ClevertapEvents.pushEvent(
                    ClevertapEventEnum.ACTIVATE_BOOST,
                    hashMapOf(ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumTypeValue)
                )
                // Incremented on every Success, whether or not a user is cached.
                viewModel.rewindUsed++
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    // The launch is not awaited, so BoostIncreaser runs concurrently while emit
                    // carries on.
                    viewModel.apply {
                        BoostIncreaser(this)()
                    }
                }
                // With no cached user, the profile is not updated and the boost event is not
                // sent.
                viewModel.currentUser.value?.let {
                    it.profile.isBoostActive = true
                    // The cached user is changed in place with the response's expiry values before
                    // launchUserSync receives it.
                    it.profile.boostedUntil = value.data.boostedUntil
                    it.profile.boostedUntilTime = value.data.boostedUntilTime
                    viewModel.launchUserSync(it)

                    // onBoostPurchased is run on the main dispatcher.
                    withContext(Dispatchers.Main) {
                        viewModel.onBoostPurchased()
                    }
                }

                Logs.tag("HomeViewModelTag")
                Logs.debug("activateBoost: Success")
            }

            is ApiResult.Error -> {
            }

            ApiResult.Loading -> {}
        }
    }
}
