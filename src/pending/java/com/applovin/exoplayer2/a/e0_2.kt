package com.applovin.exoplayer2.a

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.galleren.android.premium_subscription.PremiumActivity
import com.galleren.android.settings.fragments.verify_account.VerifyPhoneFragment
import com.galleren.android.settings.fragments.verify_account.VerifyPhoneFragment.PhoneValidationCoroutine
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import app.binding.PhoneInputBinding
import coroutine.e_2
import coroutine.s0_2
import java.util.ArrayList

/**
 * One object serves several callback interfaces. Each callback casts owner and target to different
 * types, so the pair passed in must match the interface that will actually be invoked.
 */
class e0_2(
    val owner: Any,
    val target: Any
) :
    com.applovin.exoplayer2.l.p_2.a_2,
    ProductDetailsResponseListener,
    CountryCodePicker.a_2 {

    override fun a(p0: BillingResult, p1: ArrayList<*>) {
        val premiumActivity = target as PremiumActivity
        val offerToken = owner as String
        // Only the first product is used. An empty list throws IndexOutOfBoundsException before
        // any flow is launched.
        val chosenProduct = p1[0] as ProductDetails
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
        val log = mf.a_2.a
        log.i("PremiumActivity")
        log.b("launchBillingFlow: responseCode: ${responseCode?.responseCode}")
    }

    override fun b() {
        val fragment = owner as VerifyPhoneFragment
        val binding = target as PhoneInputBinding
        // The picked code is written to the view model before the validation coroutine is started.
        fragment.viewModel.phoneCountryCode = binding.countryPicker.selectedCountryCodeAsInt
        e_2.b(
            fragment.lifecycleScope,
            s0_2.b_4,
            null,
            PhoneValidationCoroutine(binding, fragment, null),
            2
        )
    }

    override fun invoke(obj: Any?) =
        a_2.j0(
            owner as b.a_2,
            target as com.applovin.exoplayer2.c.e_2,
            obj as b
        )

}
