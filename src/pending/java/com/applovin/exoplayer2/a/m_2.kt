package com.applovin.exoplayer2.a

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.applovin.impl.mediation.debugger.ui.review.d_2
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity
import com.galleren.android.signInWithSpotted.fragments.UserDetailsFragment
import com.galleren.android.signInWithSpotted.fragments.UserDetailsFragment.DelayedValidateCoroutine
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import app.binding.PhoneFormBinding
import coroutine.e_2
import coroutine.s0_2
import app.location2.LocationBaseActivity
import app.location2.SingleUpdateLocationListener
import kotlin.jvm.internal.Ref

/**
 * kind only selects the invoke branch: 0 goes to a_2.x and any other value goes to a_2.c.
 */
class m_2(
    val kind: Int,
    val owner: Any,
    val payload: Any
) :
    com.applovin.exoplayer2.l.p_2.a_2,
    com.applovin.impl.sdk.utils.b.a_2,
    OnSuccessListener<LocationSettingsResponse>,
    CountryCodePicker.a_2,
    SynchronizationGuard.CriticalSection<Any?> {
    override fun b() {
        val fragment = owner as UserDetailsFragment
        val binding = payload as PhoneFormBinding

        // The picked code is stored before the delayed validation coroutine is launched.
        fragment.viewModel.selectedCountryCode = binding.countryPicker.selectedCountryCodeAsInt
        e_2.b(
            fragment.lifecycleScope,
            s0_2.b_4,
            null,
            DelayedValidateCoroutine(fragment, null),
            2
        )
    }

    override fun execute(): Any? {
        val uploader = owner as Uploader
        // payload must be a Map<String, Int>. Each count is widened to Long and recorded as
        // dropped with reason INVALID_PAYLOD under its key. An empty map records nothing.
        for ((key, value) in payload as Map<String, Int>) {
            uploader.i.e(
                value.toLong(),
                LogEventDropped.Reason.INVALID_PAYLOD,
                key
            )
        }
        // This critical section yields no value to the guard's caller.
        return null
    }

    override fun invoke(obj: Any?) =
        when (kind) {
            0 -> a_2.x(
                owner as b.a_2,
                payload as Exception,
                obj as b
            )
            else -> a_2.c(
                owner as b.a_2,
                payload as String,
                obj as b
            )
        }

    override fun onActivityCreated(p0: Activity?) {
        d_2.d(
            owner as com.applovin.impl.mediation.debugger.b.a.a_2,
            payload as com.applovin.impl.sdk.o_2,
            p0 as MaxDebuggerAdUnitWaterfallsListActivity
        )
    }

    override fun onSuccess(p0: LocationSettingsResponse?) {
        val activity = owner as LocationBaseActivity
        val request = payload as LocationRequest

        // With fine location granted, updates come from the platform LocationManager's network
        // provider. Otherwise the fused client delivers them to activity.presenter on the main
        // looper.
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val fastLocationInterface = activity.locationCallback
            // The listener is handed a reference to itself.
            val listener = Ref.ObjectRef<LocationListener>()
            val lm = activity
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // The ref is still empty while SingleUpdateLocationListener is constructed. It holds
            // the listener only after this assignment.
            listener.element =
                SingleUpdateLocationListener(fastLocationInterface, listener, lm)
            // LocationManager.requestLocationUpdates throws SecurityException without the
            // permission, so it is checked again right at the call.
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // A minimum time of 0 ms and a minimum distance of 0 m ask for every update the
                // provider produces.
                lm.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    0L,
                    0f, listener.element
                )
            }
        } else activity.fusedLocationClient.requestLocationUpdates(
            request,
            activity.presenter, Looper.getMainLooper()
        )
    }

}
