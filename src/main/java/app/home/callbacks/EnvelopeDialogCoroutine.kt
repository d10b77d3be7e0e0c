/*
 * Shows the envelope dialog fragment with the view model's interaction limit as text and the home
 * screen value as source.
 */
package app.home.callbacks

import analytics.EventScreen
import com.galleren.android.home.HomeActivity
import com.galleren.android.views.EnvelopeDialog

class EnvelopeDialogCoroutine(private val activity: HomeActivity) {

    fun invokeSuspend() {
        // The same tag is used to show the dialog, so a repeat call while one is attached adds
        // nothing.
        if (activity.supportFragmentManager.findFragmentByTag("EnvelopeDialog") == null) {
            EnvelopeDialog.newInstance(activity.homeViewModel.interactionLimit.toString(), EventScreen.HOME.value)
                .show(activity.supportFragmentManager, "EnvelopeDialog")
        }
    }
}
