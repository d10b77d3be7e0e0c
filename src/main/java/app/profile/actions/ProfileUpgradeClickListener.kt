/*
 * Handles a profile-screen click by the integer given at construction. Action 0 opens the premium
 * purchase flow from the host activity, using the unblurred item, the profile screen and the
 * go-premium-button trigger. Any other value turns ghost mode off through the profile view model.
 */
package app.profile.actions

import android.view.View
import androidx.lifecycle.viewModelScope
import analytics.EventScreen
import analytics.ProfileSettingsAction
import app.premium.PremiumTrigger
import app.premium.billing.launchPremium
import com.galleren.android.profile_new.ProfileFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import upsell.items.PremiumItemsAdapter

class ProfileUpgradeClickListener(
    private val profileFragment: ProfileFragment,
    private val profileAction: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (profileAction) {
            0 -> {
                profileFragment.requireActivity().launchPremium(
                    PremiumItemsAdapter.ItemType.UNBLURRED_ITEM,
                    EventScreen.PROFILE,
                    PremiumTrigger.PROFILE_GO_PREMIUM_BUTTON.id
                )
            }
            else -> {
                val profileViewModel = profileFragment.profileViewModel
                val eventSource = ProfileSettingsAction.PROFILE
                // Switches ghost mode off in the profile settings
                val profileSettings = mapOf("profile" to mapOf("isGhost" to false))
                // The toggle runs in the view model's scope on the IO dispatcher. It therefore
                // outlives the click and the fragment's view, but is cancelled when the view model
                // is cleared. The false flag and the nested isGhost entry both carry the same
                // value and are passed together.
                profileViewModel.viewModelScope.launch(Dispatchers.IO) {
                    profileViewModel.toggleGhostMode(false, profileSettings, eventSource)
                }
            }
        }
    }
}
