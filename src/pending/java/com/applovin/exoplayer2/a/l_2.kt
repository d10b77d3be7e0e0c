package com.applovin.exoplayer2.a

import android.app.Activity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.applovin.exoplayer2.am
import com.applovin.impl.mediation.debugger.ui.review.d_2
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.galleren.android.home.fragments.HomeFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import coroutine.e_2
import viewmodel.RefreshCoroutine
import java.util.Date

/**
 * kind picks the invoke branch: 0 goes to a_2.k and any other value goes to h0. The other
 * callbacks ignore kind.
 */
class l_2(
    val kind: Int,
    val holder: Any,
    val payload: Any
) :
    com.applovin.exoplayer2.l.p_2.a_2,
    com.applovin.impl.sdk.utils.b.a_2,
    SwipeRefreshLayout.OnRefreshListener,
    Continuation<
    Any?,
    Any?
    > {

    override fun invoke(obj: Any?) =
        when (kind) {
            0 -> a_2.k(
                holder as b.a_2,
                payload as am,
                obj as b
            )
            else -> a_2.h0(
                holder as b.a_2,
                payload as com.applovin.exoplayer2.h.m_2,
                obj as b
            )
        }

    override fun onActivityCreated(p0: Activity?) {
        d_2.b(
            holder as com.applovin.impl.mediation.debugger.b.a.a_2,
            payload as com.applovin.impl.sdk.o_2,
            p0 as MaxDebuggerAdUnitDetailActivity
        )
    }

    override fun onRefresh() {
        val swipeLayout = holder as SwipeRefreshLayout
        val fragment = payload as HomeFragment
        // The spinner is stopped and swiping is disabled at once. The refresh itself runs in the
        // view model's scope.
        swipeLayout.setRefreshing(false)
        swipeLayout.setEnabled(false)
        // A null homeViewModel starts no refresh, but binding!! below still throws if binding is
        // null.
        fragment.homeViewModel?.let {
            e_2.b(it.scope, null, null, RefreshCoroutine(it, null), 3)
        }
        val binding = fragment.binding!!
        // The runnable runs later, from the card stack view's message queue, not inside this call.
        binding.cardStackView.post(androidx.camera.core.impl.n_2(fragment, 9))
    }

    override fun then(p0: Task<Any?>): Any? {
        val remoteConfig = holder as com.google.firebase.remoteconfig.internal.a_2
        val finalFetchTime = payload as Date
        val finishedAsyncFetch = p0.isSuccessful
        // On success, the status -1 and the fetch time go into one editor commit while holding
        // metadataClient.b.
        if (finishedAsyncFetch) {
            val metadataClient = remoteConfig.h
            synchronized(metadataClient.b) {
                metadataClient.a.edit().putInt("last_fetch_status", -1)
                    .putLong(
                        "last_fetch_time_in_millis",
                        finalFetchTime.time
                    )
                    .apply()
            }
        } else {
            val error = p0.exception
            // A failed task without an exception updates nothing. Throttling goes to d() and every
            // other error goes to c().
            if (error != null) {
                if (error is FirebaseRemoteConfigFetchThrottledException) {
                    remoteConfig.h.d()
                } else {
                    remoteConfig.h.c()
                }
            }
        }
        // The same task is returned, so the chain keeps its result or failure.
        return p0
    }
}
