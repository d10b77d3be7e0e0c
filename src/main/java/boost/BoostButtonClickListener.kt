package boost

import analytics.EventScreen
import android.view.View
import app.dialog.ActionDialogFragment
import app.premium.PremiumTrigger
import app.premium.billing.launchPremium
import com.galleren.android.home.fragments.HomeFragment
import upsell.items.PremiumItemsAdapter

/**
 * Click on the boost entry points of HomeFragment (kind 7: the boost container, kind 5: the radar's
 * boost button). With a boost left on the user's boost counter it opens the boost dialog, whose
 * primary button activates the boost; with none left it opens the boost paywall. The tag check
 * keeps a second dialog from stacking.
 */
class BoostButtonClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = target as HomeFragment
        if (!fragment.homeViewModel.hasBoostAccess()) {
            fragment.requireActivity().launchPremium(
                PremiumItemsAdapter.ItemType.BOOST_ITEM,
                EventScreen.HOME,
                PremiumTrigger.DYNAMIC_BOOST.id
            )
            return
        }
        if (fragment.childFragmentManager.findFragmentByTag(BOOST_DIALOG_TAG) == null) {
            ActionDialogFragment().show(fragment.childFragmentManager, BOOST_DIALOG_TAG)
        }
    }

    companion object {
        private const val BOOST_DIALOG_TAG = "BoostDialog"
    }
}
