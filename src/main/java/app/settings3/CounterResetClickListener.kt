/*
 * Handles clicks on account settings rows by opening a profile editing screen. Code 0 needs a
 * network connection. It looks up the birthday counter entry in the home view model and navigates
 * only when that counter has no reset time. Without a network it posts a network alert instead.
 * Any other code goes straight to the name screen with no checks.
 */
package app.settings3

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.util2.NetworkUtils
import com.galleren.android.R
import com.galleren.android.settings.fragments.account_settings.AccountSettingsFragment
import unnamed.LogHelper

class CounterResetClickListener(val fragment: AccountSettingsFragment, val code: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (code) {
            0 -> {
                if(NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                    val configurationName =
                        fragment.accountViewModel.user.value?.counterConfigurationNames?.birthdayCounterCN
                    // If the user or its counter names are null, the search still runs and matches
                    // an entry whose configuration name is null.
                    val resetTime = fragment.homeViewModel.counterEntities
                        ?.firstOrNull { it.configurationName == configurationName }?.counter?.resetTime

                    // only navigate while no counter reset is pending
                    resetTime?.let {
                    } ?: run {
                        val direction =
                            ActionOnlyNavDirections(R.id.action_account_settings_fragment_to_profile_birthday)
                        fragment.findNavController().navigate(direction)
                    }
                } else {
                    LogHelper.postEvent(R.string.network_alert, 0,
                        Handler(Looper.getMainLooper()))
                }

            }
            else -> {
                val direction = ActionOnlyNavDirections(R.id.action_account_settings_fragment_to_profile_name)
                fragment.findNavController().navigate(direction)
            }
        }

    }
}
