/*
 * Shows an EnvelopeDialog on the change-location screen with the home view model's interaction
 * limit as text, unless a fragment tagged "EnvelopeDialog" is already present in the activity's
 * fragment manager.
 */
package com.galleren.android.change_location

import analytics.EventScreen
import com.galleren.android.views.EnvelopeDialog

class EnvelopeDialogCoroutine(private val activity: ChangeLocationActivity) {

    suspend fun invokeSuspend() {
        // This lookup tag must stay identical to the tag passed to show(), or repeated calls will
        // stack duplicate dialogs.
        val dialogFragment =
                activity.supportFragmentManager.findFragmentByTag("EnvelopeDialog")

        // Show the envelope dialog only if it is not already showing
        if (dialogFragment == null) {
            val interactionLimit = activity.homeViewModel.interactionLimit.toString()
            EnvelopeDialog.newInstance(
                    interactionLimit,
                    EventScreen.CHANGE_LOCATION.value
            ).show(activity.supportFragmentManager, "EnvelopeDialog")
        }
    }
}
