package com.applovin.exoplayer2.a

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsResponseListener
import com.galleren.android.application.DuaApplication
import com.galleren.android.home.HomeActivity
import com.galleren.android.signup.SignUpActivity
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import app.util2.NetworkUtils
import com.android.billingclient.api.SkuDetails
import timber.log.Timber

/**
 * SKU details listener of HomeActivity's billing set-up; also a failure listener that clears
 * SignUpActivity's reCAPTCHA handle, and a critical section that loads client metrics.
 */
class SkuDetailsOrFailureListener(
    val owner: Any
) :
    SkuDetailsResponseListener,
    OnFailureListener,
    SynchronizationGuard.CriticalSection<Any?> {
    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        val activity = owner as HomeActivity
        Timber.tag("BIILING").d("billingResult: $billingResult billingResult: $skuDetailsList")
        // A null or empty result triggers onBillingUnavailable only while the network is
        // connected. When offline it is only logged above.
        if (skuDetailsList.isNullOrEmpty()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                Timber.tag("BILLING").d("isNullOrEmpty BILLING_UNAVAILABLE")
                DuaApplication.getInstance().onBillingUnavailable()
            }
        }
    }

    /**
     * The guard's result is the store's client metrics.
     */
    override fun execute(): Any? = (owner as ClientHealthMetricsStore).loadClientMetrics()

    override fun onFailure(exception: Exception) {
        val signInActivity = owner as SignUpActivity
        if (exception is ApiException) {
            exception.status
        }
        // Every failure clears the reCAPTCHA handle, whatever the exception type.
        signInActivity.recaptchaHandle = null
    }

}
