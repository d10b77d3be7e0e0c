package com.applovin.exoplayer2.a

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsResponseListener
import com.galleren.android.application.DuaApplication
import com.galleren.android.home.HomeActivity
import com.galleren.android.signup.SignUpActivity
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils
import app.util2.NetworkUtils
import java.util.ArrayList

class v(
    val owner: Any
) :
    com.applovin.exoplayer2.l.p_2.a_2,
    SkuDetailsResponseListener,
    OnFailureListener,
    SynchronizationGuard.CriticalSection<Any?>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    Continuation<
    Any?,
    Any?
    > {
    override fun a(p0: BillingResult, p1: ArrayList<*>?) {
        val activity = owner as HomeActivity
        val log = mf.a_2.a
        log.i("BIILING")
        log.b("billingResult: $p0 billingResult: $p1")
        // A null or empty result triggers onBillingUnavailable only while the network is
        // connected. When offline it is only logged above.
        if (p1.isNullOrEmpty()) {
            if (NetworkUtils.isConnected(activity)) {
                log.i("BILLING")
                log.b("isNullOrEmpty BILLING_UNAVAILABLE")
                DuaApplication.getInstance().onBillingUnavailable()
            }
        }
    }

    /**
     * The guard's result is whatever d() returns.
     */
    override fun execute(): Any? = (owner as ClientHealthMetricsStore).d()

    override fun invoke(obj: Any?) =
        a_2.c0(
            owner as b.a_2,
            obj as b
        )

    override fun onFailure(p0: Exception) {
        val signInActivity = owner as SignUpActivity
        if (p0 is ApiException) {
            p0.status
        }
        // Every failure clears the access token, whatever the exception type.
        signInActivity.accessToken = null
    }

    /**
     * The work is delegated to Utils.d with the owner's TaskCompletionSource and the finished
     * task. Its return value becomes the continuation's result.
     */
    override fun then(p0: Task<Any?>): Any? = Utils.d(owner as TaskCompletionSource<Any?>, p0)

}
