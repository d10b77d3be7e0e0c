/*
 * Handles the two actions of the verification bottom sheet shown from the profile screen. Picking
 * an auth method opens the settings screen at its email or phone verification destination.
 * Pressing the sheet's view button opens image verification with the user's gender and the profile
 * badge as its source, then records that start with two analytics loggers. The sheet is dismissed
 * on both paths.
 */
package com.galleren.android.profile_new

import android.content.Intent
import android.view.View
import analytics.ClevertapEvents
import analytics.EventScreen
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import auth.AuthMethod
import com.galleren.android.clevertap.ClevertapVerificationSourceValues
import com.galleren.android.image_verification.ImageVerificationActivity
import com.galleren.android.settings.SettingsActivity
import app.dialog.VerificationBottomSheet
import unnamed.AnalyticsLogger

class VerificationDialogListener(private val fragment: ProfileFragment) : VerificationBottomSheet.VerificationListener {
    override fun onTypeSelected(authMethod: AuthMethod, dialog: VerificationBottomSheet) {
        // The sheet is dismissed below whichever method was chosen.
        authMethod?.let { method ->
            val intent = Intent(fragment.requireActivity(), SettingsActivity::class.java)
            // Email and Google accounts are sent to email verification, phone and Facebook to
            // phone verification; any other method opens no screen.
            when (method) {
                AuthMethod.EMAIL, AuthMethod.GOOGLE -> {
                    intent.putExtra("SETTINGS_ACTIVITY_START_DESTINATION_INTENT", "Email_Verification")
                    fragment.startActivity(intent)
                }
                AuthMethod.PHONE, AuthMethod.FACEBOOK -> {
                    intent.putExtra("SETTINGS_ACTIVITY_START_DESTINATION_INTENT", "Phone_Verification")
                    fragment.startActivity(intent)
                }
                else -> {}
            }
        }
        dialog.dismiss()
    }

    override fun onViewClicked(button: View, dialog: VerificationBottomSheet) {
        val intent = Intent(fragment.requireContext(), ImageVerificationActivity::class.java).apply {
            // The gender comes from the shared home view model and is null until its profile value
            // has been set.
            val userGender = fragment.homeViewModel.userProfile.value?.gender
            putExtra("user_gender", userGender)
            putExtra("event_source_value", EventScreen.PROFILE_BADGE.value)
        }
        // The activity is started before the sheet is dismissed, and both analytics events are
        // sent after that.
        fragment.startActivity(intent)
        dialog.dismiss()
        ClevertapEvents.pushVerifyProfileImageInitiated(ClevertapVerificationSourceValues.BADGE.value)
        AnalyticsLogger.logEvent(TrackingEvent.IMAGE_VERIFICATION_INITIATE_PROFILE.value, 1L,
            AnalyticsEvent.INITIATE_IMAGE_VERIFICATION)
    }
}
