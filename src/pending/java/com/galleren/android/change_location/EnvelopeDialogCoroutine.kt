package com.galleren.android.change_location

import analytics.EventScreen
import com.galleren.android.views.EnvelopeDialog

class EnvelopeDialogCoroutine(private val activity: ChangeLocationActivity) {

    suspend fun invokeSuspend() {
        // This tag must match the one passed to show() below, or repeated calls would stack
        // duplicate dialogs.
        val dialogFragment =
                activity.supportFragmentManager.findFragmentByTag("EnvelopeDialog")

        // Show the envelope dialog only if it is not already showing
        if (dialogFragment == null) {
            val country = activity.viewModel.country.toString()
            EnvelopeDialog.newInstance(
                    country,
                    EventScreen.CHANGE_LOCATION.value
            ).show(activity.supportFragmentManager, "EnvelopeDialog")
        }
    }
}
