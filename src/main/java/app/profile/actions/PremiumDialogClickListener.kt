/*
 * Routes a profile-screen click by the integer given at construction. Action 0 logs the premium
 * overview event and shows a ReasonsDialogFragment. Any other value asks the home view model to
 * handle a filter-button click and logs that click.
 */
package app.profile.actions

import android.view.View
import androidx.fragment.app.DialogFragment
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import app.dialog2.ReasonsDialogFragment
import com.galleren.android.profile_new.ProfileFragment

class PremiumDialogClickListener(
    private val profileFragment: ProfileFragment,
    private val premiumDialogAction: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (premiumDialogAction) {
            0 -> {
                logEnumEvent(
                    AnalyticsEvent.PREMIUM_OVERVIEW
                )
                val dialog: DialogFragment = ReasonsDialogFragment()
                // When the fragment has no fragment manager, the dialog is silently not shown, but
                // the event above has already been logged.
                profileFragment.fragmentManager?.beginTransaction()?.let { dialog.show(it, "dialog") }
            }
            else -> {
                profileFragment.homeViewModel.onFilterButtonClicked()
                logEnumEvent(AnalyticsEvent.FILTER_BUTTONCLICK)
            }
        }
    }
}
