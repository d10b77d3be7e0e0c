/*
 * Navigates from account settings to the change-name screen for code 0 and to the change-birthday
 * screen for any other code. It makes no network or counter checks.
 */
package app.settings3

import com.galleren.android.R
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.galleren.android.settings.fragments.account_settings.AccountSettingsFragment

class SettingsNavClickListener(val fragment: AccountSettingsFragment, val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // raw navigation action ids of the account settings graph
        when (code) {
            0 -> {
                val direction = ActionOnlyNavDirections(R.id.action_accountSettingsFragment_to_changeNameFragment)
                fragment.findNavController().navigate(direction)
            }
            else -> {
                // Any non-zero code, including an unexpected one, lands on the birthday screen.
                val direction = ActionOnlyNavDirections(R.id.action_accountSettingsFragment_to_changeBirthdayFragment)
                fragment.findNavController().navigate(direction)
            }
        }
    }
}
