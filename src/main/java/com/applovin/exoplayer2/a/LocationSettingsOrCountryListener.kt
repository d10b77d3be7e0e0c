/*
 * Two callbacks share one object, and each casts owner and payload to its own pair of types, so a
 * listener built for one interface fails with a cast error if invoked through the other. The
 * location path picks the platform manager or the fused client from the fine-location permission,
 * and the country path refreshes the form's submit button.
 */
package com.applovin.exoplayer2.a

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.galleren.android.signInWithSpotted.fragments.UserDetailsFragment
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import app.binding.PhoneFormBinding
import app.location2.LocationBaseActivity
import app.location2.SingleUpdateLocationListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Success listener of LocationBaseActivity's location settings check, which starts the location
 * updates; also the country change listener of UserDetailsFragment's phone form.
 */
class LocationSettingsOrCountryListener(
    val kind: Int,
    val owner: Any,
    val payload: Any
) :
    OnSuccessListener<LocationSettingsResponse>,
    CountryCodePicker.a_2 {
    /**
     * The picked country code is stored as an int in the view model before the button is
     * recomputed, so the recompute sees the new value.
     */
    override fun b() {
        val fragment = owner as UserDetailsFragment
        val binding = payload as PhoneFormBinding

        fragment.viewModel.resendAttempts = binding.countryPicker.selectedCountryCodeAsInt
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // Null phone input or country code are passed as empty strings, so
                // updateSubmitButton always gets non-null text.
                fragment.updateSubmitButton(fragment.viewModel.phoneInput.value ?: "", fragment.viewModel.countryCode.value ?: "")
            }
        }
    }

    /**
     * The response itself is not read; only the permission state decides which source starts
     * updates.
     */
    override fun onSuccess(response: LocationSettingsResponse?) {
        val activity = owner as LocationBaseActivity
        val request = payload as LocationRequest

        // With fine location granted, updates come from the platform LocationManager's network
        // provider. Otherwise the fused client delivers them to activity.locationCallback on the
        // main looper.
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val fastLocationInterface = activity.presenter
            // The listener is handed a reference to itself.
            val listener = Ref.ObjectRef<LocationListener>()
            val lm = activity
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // The Ref is filled only after the listener is built, so the listener holds the same
            // Ref that now points to it, plus the manager.
            listener.element =
                SingleUpdateLocationListener(fastLocationInterface, listener, lm)
            // This repeats the outer permission check right before the request.
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // A minimum time of 0 ms and distance of 0 m ask for updates as often as the
                // network provider delivers them.
                lm.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    0L,
                    0f, listener.element
                )
            }
        } else activity.fusedLocationClient.requestLocationUpdates(
            request,
            activity.locationCallback, Looper.getMainLooper()
        )
    }

}
