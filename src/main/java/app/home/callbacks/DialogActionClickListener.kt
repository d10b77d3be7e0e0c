/*
 * Handles a dialog button press in one of three ways picked by clickListenerType, casting the
 * untyped activity to the host that mode expects. Mode 0 closes the activity. Mode 1 starts
 * disconnecting Instagram in the background. Any other value records a sign-out setup event in
 * both analytics systems and opens the sign-in screen through the companion helper, which logs
 * each launch.
 */
package app.home.callbacks

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.LogoutSource
import analytics2.TrackingEvent
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.home.HomeActivity
import com.galleren.android.settings.fragments.SettingsFragment
import com.galleren.android.signInWithSpotted.SignInWithSpottedActivity
import com.safedk.android.utils.Logger
import app.home.viewmodel.disconnectInstagramCoroutine
import unnamed.sendEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * activity must match clickListenerType: an Activity for 0, a HomeActivity for 1, and a
 * SettingsFragment otherwise. A mismatch throws ClassCastException at click time, and the pressed
 * button (which) is never consulted.
 */
class DialogActionClickListener(private val activity: Any, private val clickListenerType: Int): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (clickListenerType) {
            0 -> {
                (activity as Activity).finish()
            }
            1 -> {
                val owner = activity as HomeActivity
                val viewModel = owner.homeViewModel

                // Runs on the IO dispatcher inside viewModelScope, so the work is cancelled if the
                // view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO) { disconnectInstagramCoroutine(viewModel) }
            }
            else -> {
                val owner = activity as SettingsFragment
                val setupSource = LogoutSource.SIGN_OUT
                val value = setupSource.value

                // Both analytics calls receive the same value, taken from LogoutSource.SIGN_OUT,
                // and both run before the screen is opened.
                sendEvent(TrackingEvent.SETUP_SOURCE.value, value, AnalyticsEvent.SPOTTED_SETUP_YOUR_ACCOUNT_INITIATED)
                ClevertapEvents.pushEvent(ClevertapEventEnum.SPOTTED_SETUP_YOUR_ACCOUNT_INITIATED, mapOf(ClevertapEventPropertyEnum.SETUP_SOURCE.propertyName to value))

                startActivityWithLog(owner, Intent(owner.requireActivity(), SignInWithSpottedActivity::class.java).apply {
                    // The enum itself, not its value string, is stored as a Serializable extra
                    // under this key.
                    putExtra("SETUP_SOURCE", setupSource)
                })
            }
        }
    }

    companion object {
        // Logs the call before starting the activity; a null intent is ignored
        @JvmStatic
        fun startActivityWithLog(fragment: Fragment, intent: Intent?) {
            // The log line is written before the null check, so a null intent is still logged.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
