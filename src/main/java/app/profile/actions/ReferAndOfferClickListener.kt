/*
 * Handles a profile-screen click by the integer given at construction. Action 0 starts the
 * survey-and-invite flow on the HomeActivity host and logs a refer-friends event with a count of
 * 1. Any other value opens the premium purchase flow with the don't-let-go trigger when a network
 * is available, and otherwise shows a no-connection toast.
 */
package app.profile.actions

import android.os.Handler
import android.os.Looper
import android.view.View
import analytics.EventScreen
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEvent
import app.premium.PremiumTrigger
import app.premium.billing.launchPremium
import app.util2.NetworkUtils
import com.galleren.android.R
import com.galleren.android.home.HomeActivity
import com.galleren.android.home.models.PremiumOfferTypes
import com.galleren.android.profile_new.ProfileFragment
import unnamed.AnalyticsLogger
import unnamed.ToastUtils
import upsell.items.PremiumItemsAdapter

class ReferAndOfferClickListener(private val profileFragment: ProfileFragment,
    private val referAction: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (referAction) {
            // The host activity must be a HomeActivity, or the cast below throws
            // ClassCastException.
            0 -> {
                (profileFragment.requireActivity() as HomeActivity).handleSurveyAndInvite()
                AnalyticsLogger.logEvent(
                    TrackingEvent.REFER_FRIENDS_HOME_COUNT.value,
                    1,
                    AnalyticsEvent.REFER_FRIENDS_BUTTONCLICK_HOME
                )
            }
            else -> {
                // The redeem event is logged only when the current offer is the don't-let-go
                // offer. It is logged before the network check, so it fires even when the purchase
                // flow then cannot open.
                if (profileFragment.homeViewModel.currentOfferType() == PremiumOfferTypes.DONT_LET_GO.offerType ){
                    logEnumEvent(AnalyticsEvent.REDEEM_OFFER_INITIATED_PROFILE)
                }
                if (NetworkUtils.isNetworkAvailable(profileFragment.requireContext())) {
                    profileFragment.requireActivity().launchPremium(
                        PremiumItemsAdapter.ItemType.UNBLURRED_ITEM,
                        EventScreen.PROFILE,
                        PremiumTrigger.DONT_LET_GO.id
                    )
                } else {
                    // The toast is posted through a Handler on the main looper.
                    ToastUtils.showToast(
                        0,
                        1,
                        profileFragment.getString(R.string.no_internet_connection),
                        Handler(Looper.getMainLooper())
                    )
                }
            }
        }
    }
}
