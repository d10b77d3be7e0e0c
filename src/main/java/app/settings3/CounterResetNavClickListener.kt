/*
 * Routes clicks on two account settings rows to the community or gender editing screen, and both
 * rows are gated the same way. With a network connection, it finds the counter entity whose
 * configuration name matches the user's counter name for that row. It navigates only when that
 * counter has no reset time, so a non-null reset time makes the click do nothing. Without a
 * network, it posts a network alert to the main looper instead.
 */
package app.settings3

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.util2.NetworkUtils
import com.galleren.android.R
import com.galleren.android.settings.fragments.account_settings.AccountSettingsFragment
import unnamed.LogHelper

class CounterResetNavClickListener(
    val fragment: AccountSettingsFragment,
    val code: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (code) {
            0 -> {
                if (NetworkUtils.isNetworkAvailable(fragment.requireContext())) {

                    val configurationName =
                        fragment.accountViewModel.user.value?.counterConfigurationNames?.communityCN
                    val resetTime = fragment.homeViewModel.counterEntities
                        ?.firstOrNull { it.configurationName == configurationName }?.counter?.resetTime
                    // A pending reset time falls into the empty let block, so the click is
                    // silently ignored.
                    resetTime?.let {

                    } ?: run {

                        // Passes the user's current community info under the user_community key,
                        // and that value is null if the user is not loaded.
                        fragment.findNavController().navigate(
                            R.id.action_account_settings_fragment_to_profile_community,
                            bundleOf("user_community" to fragment.accountViewModel.user.value?.communityInfo)
                        )
                    }
                } else {
                    LogHelper.postEvent(R.string.network_alert, 0,
                        Handler(Looper.getMainLooper()))
                }
            }
            else -> {
                // Any code other than 0 takes this gender path.
                if (NetworkUtils.isNetworkAvailable(fragment.requireContext())) {


                    val configurationName =
                        fragment.accountViewModel.user.value?.counterConfigurationNames?.genderCounterCN
                    val resetTime = fragment.homeViewModel.counterEntities
                        ?.firstOrNull { it.configurationName == configurationName }?.counter?.resetTime

                    resetTime?.let {

                    } ?: run {
                        fragment.findNavController().navigate(
                            ActionOnlyNavDirections(R.id.action_account_settings_fragment_to_profile_gender)
                        )
                    }
                } else {
                    LogHelper.postEvent(R.string.network_alert, 0,
                        Handler(Looper.getMainLooper()))
                }
            }
        }
    }
}
