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

class v(
    val owner: Any
) :
    SkuDetailsResponseListener,
    OnFailureListener,
    SynchronizationGuard.CriticalSection<Any?> {
    override fun onSkuDetailsResponse(p0: BillingResult, p1: MutableList<SkuDetails>?) {
        val activity = owner as HomeActivity
        Timber.tag("BIILING").d("billingResult: $p0 billingResult: $p1")
        // A null or empty result triggers onBillingUnavailable only while the network is
        // connected. When offline it is only logged above.
        if (p1.isNullOrEmpty()) {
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

    override fun onFailure(p0: Exception) {
        val signInActivity = owner as SignUpActivity
        if (p0 is ApiException) {
            p0.status
        }
        // Every failure clears the reCAPTCHA handle, whatever the exception type.
        signInActivity.recaptchaHandle = null
    }

}
