package com.applovin.exoplayer2.a

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.galleren.android.premium_subscription.PremiumActivity
import com.galleren.android.settings.fragments.verify_account.VerifyPhoneFragment
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import app.binding.PhoneInputBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.ButtonState
import timber.log.Timber

/**
 * Product details listener that launches PremiumActivity's billing flow with the offer token, and
 * country change listener of VerifyPhoneFragment's phone input. One object serves several callback
 * interfaces. Each callback casts owner and target to different
 * types, so the pair passed in must match the interface that will actually be invoked.
 */
class BillingFlowOrCountryListener(
    val owner: Any,
    val target: Any
) :
    ProductDetailsResponseListener,
    CountryCodePicker.a_2 {

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
        val premiumActivity = target as PremiumActivity
        val offerToken = owner as String
        // Only the first product is used. An empty list throws IndexOutOfBoundsException before
        // any flow is launched.
        val chosenProduct = productDetailsList[0]
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(chosenProduct)
                .setOfferToken(offerToken)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        // With a null billingClient, no flow is launched and the log line prints a null response
        // code.
        val responseCode =
            premiumActivity.billingClient?.launchBillingFlow(premiumActivity, billingFlowParams)
        Timber.tag("PremiumActivity").d("launchBillingFlow: responseCode: ${responseCode?.responseCode}")
    }

    override fun b() {
        val fragment = owner as VerifyPhoneFragment
        val binding = target as PhoneInputBinding
        // The picked code is written to the view model before the validation coroutine is started.
        fragment.viewModel.resendCountdown = binding.countryPicker.selectedCountryCodeAsInt
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            val isValid = binding.countryPicker.isValid()
            withContext(Dispatchers.Main) { fragment.viewModel.onResult(if (isValid) ButtonState.SHOWN else ButtonState.DISABLED) }
        }
    }

}
