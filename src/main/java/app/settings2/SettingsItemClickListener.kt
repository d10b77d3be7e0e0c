/*
 * Routes a tap on a settings row to its action. It chooses the branch first by the row's section
 * and then by its item type. Each branch works through the hosting SettingsFragment: its
 * navigation controller changes screens, its link list supplies web pages, and its child fragment
 * manager shows dialogs. Survey and referral work goes through the home view model of either the
 * activity or the fragment. Between taps, the only state kept is the share observers attached by
 * the invite branch and the invite counter in shared preferences.
 */
package app.settings2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import analytics.ClevertapEvents
import analytics.EventScreen
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import app.data.models.PollfishSurveyState
import app.home.callbacks.DialogActionClickListener
import app.premium.PremiumTrigger
import app.premium.billing.launchPremium
import app.preferences.PreferenceHelper
import app.profile.watchers.NavigationDialogClickListener
import app.settings.ReferralLinkCallback
import app.settings.SettingsSection
import app.settings.ShareLinkAction
import app.settings.items.SettingsItem
import app.settings.items.SettingsItemType
import state.ButtonState
import app.util2.navigateIfAvailable
import app.util2.openSettingsWebView
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.clevertap.ClevertapEventEnum
import app.contracts.ResultListener
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.home.fragments.FunctionObserver
import com.galleren.android.settings.fragments.SettingsFragment
import com.galleren.android.signup.fragment.guidelines.GuidelinesDialogFragment
import unnamed.ToastUtils
import upsell.items.PremiumItemsAdapter

/**
 * Used as the settings list's click callback. Because it is a function type, calling
 * listener(item) runs invoke. The fragment must be attached when a tap arrives, since the branches
 * call requireContext and requireActivity, which throw otherwise.
 */
class SettingsItemClickListener(
    private val fragment: SettingsFragment,
) : (SettingsItem) -> Unit {
    override fun invoke(settingsItem: SettingsItem) {
        when (settingsItem.section) {
            SettingsSection.ACCOUNT -> {
                // Maps the account item type to a navigation action id. Any type other than these
                // seven gives null, and the next step turns that null into a toast instead of a
                // navigation.
                val settingsId = when (settingsItem.settingsItemType) {
                    SettingsItemType.VERIFY_YOUR_PROFILE -> R.id.action_settingsFragment_to_accountVerificationFragment
                    SettingsItemType.CHANGE_PASSWORD -> R.id.action_settingsFragment_to_inputCurrentPasswordFragment
                    SettingsItemType.ACCOUNT_SETTINGS -> R.id.action_settingsFragment_to_accountSettingsFragment
                    SettingsItemType.NOTIFICATIONS -> R.id.action_settingsFragment_to_notificationsFragment
                    SettingsItemType.APPEARANCE -> R.id.action_settingsFragment_to_appearanceFragment
                    SettingsItemType.LANGUAGES -> R.id.action_settingsFragment_to_languageFragment
                    SettingsItemType.PREMIUM_SETTINGS -> R.id.action_settingsFragment_to_premiumSettingsFragment
                    else -> null
                }

                if (settingsId == null) {
                    ToastUtils.showToast(0, 1, "Else", Handler(Looper.getMainLooper()))
                } else if (settingsItem.settingsItemType == SettingsItemType.PREMIUM_SETTINGS) {
                    // Premium settings navigates at once, without the destination check that the
                    // other account rows go through below.
                    val directions: NavDirections = ActionOnlyNavDirections(settingsId)
                    fragment.findNavController().navigate(directions)
                } else {
                    val directions: NavDirections = ActionOnlyNavDirections(settingsId)
                    // The current destination is read before navigating. A null destination, or
                    // any screen other than settings, skips the navigation. The Navigation library
                    // throws when an action is fired from a destination that lacks it, so this
                    // check turns a quick second tap, arriving after the first has already moved
                    // on, into a no-op.
                    val currentDestination = fragment.findNavController().currentDestination

                    // Only navigate while the settings screen is still shown
                    if (currentDestination != null && currentDestination.id == R.id.settingsFragment) {
                        fragment.findNavController().navigate(directions)
                        if (settingsItem.settingsItemType == SettingsItemType.CHANGE_PASSWORD) {
                            // Runs only after navigating to the password screen. The cast requires
                            // the fragment's settings view model to implement ResultListener, and
                            // otherwise throws ClassCastException. The view model is handed
                            // DISABLED.
                            val viewModel = fragment.settingsViewModel as ResultListener
                            viewModel.onResult(ButtonState.DISABLED)
                        }
                    }
                }
            }
            SettingsSection.CONNECT -> {
                when (settingsItem.settingsItemType) {
                    SettingsItemType.INVITE_FRIENDS -> {
                        // The cast requires the host to be SettingsActivity. Its home view model
                        // carries the user, the survey state and the referral data used below.
                        val activity = fragment.requireActivity() as SettingsActivity
                        activity.homeViewModel.run {
                            // The !! requires the user to be loaded, and a null value throws
                            // NullPointerException. Only users with no premium type go through the
                            // survey check; other users go straight to the refresh and sharing
                            // below.
                            userLiveData.value!!.let { user ->
                                if (user.premiumType == null) {
                                    when (pollfishSurveyState()) {
                                        PollfishSurveyState.POLLFISH_SURVEY_SHOULD_SHOW -> {
                                            activity.homeViewModel.markPollfishSurveyShown()
                                            activity.homeViewModel.startPollfishSurvey()
                                            // Reset the Pollfish invite friend counter
                                            PreferenceHelper.setIntPref(
                                                duaSharedPrefs,
                                                R.string.pref_key_click_number,
                                                0
                                            )
                                            // Because run and let are inline, this return leaves
                                            // invoke itself. A started survey therefore replaces
                                            // the profile refresh and referral sharing for this
                                            // tap.
                                            return
                                        }
                                        // Example: a stored count of 2 becomes 3, and a missing
                                        // value reads as 0 and becomes 1. Any other survey state
                                        // leaves the count as it is.
                                        PollfishSurveyState.POLLFISH_SURVEY_SHOULD_NOT_SHOW -> {
                                            // Count this invite towards the Pollfish invite friend counter
                                            PreferenceHelper.setIntPref(
                                                duaSharedPrefs,
                                                R.string.pref_key_click_number,
                                                PreferenceHelper.getIntPref(
                                                    duaSharedPrefs,
                                                    R.string.pref_key_click_number,
                                                    0
                                                ) + 1
                                            )
                                        }
                                        else -> {}
                                    }
                                }
                            }
                        }

                        // Reload the profile and share the referral link once it arrives.
                        activity.homeViewModel.refreshProfile()
                        // The observers are bound to the activity's lifecycle, so they are removed
                        // when it is destroyed. They react to whatever the refresh above posts.
                        // Observers from an earlier tap are replaced, so each event is handled once.
                        activity.homeViewModel.referralEvent.removeObservers(activity)
                        activity.homeViewModel.shareLink.removeObservers(activity)
                        // Referral events go to ReferralLinkCallback and share links go to
                        // ShareLinkAction, each wrapped in a FunctionObserver that serves as the
                        // LiveData observer.
                        activity.homeViewModel.referralEvent.observe(
                            activity,
                            FunctionObserver(
                                ReferralLinkCallback(activity),
                            )
                        )
                        activity.homeViewModel.shareLink.observe(
                            activity,
                            FunctionObserver(
                                ShareLinkAction(activity),
                            )
                        )
                    }
                    SettingsItemType.RATE_US -> {
                        // Logged before either store intent is tried, so the event is recorded
                        // even if no store or browser opens.
                        logEnumEvent(AnalyticsEvent.RATE_APP_BUTTONCLICK)
                        val packageName = fragment.requireActivity().packageName
                        // The store app scheme is tried first. If no installed app can handle it,
                        // the ActivityNotFoundException switches to the same listing on the web.
                        try {
                            fragment.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=$packageName")
                                )
                            )
                        } catch (e: ActivityNotFoundException) {
                            fragment.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                                )
                            )
                        }
                    }
                    SettingsItemType.DUA_TOKEN -> {
                        val context = fragment.requireContext()
                        // Uses the fixed entry at position 3 of the fragment's link list. The list
                        // must hold at least four entries here, and at least six for the
                        // HELP_CENTER and FAQ rows, which read positions 4 and 5.
                        context.openSettingsWebView(
                            fragment.linkItems[3].url,
                            fragment.linkItems[3].title,
                            fragment.requireActivity(),
                        )
                    }
                    SettingsItemType.SOCIAL_MEDIA -> {
                        logEnumEvent(AnalyticsEvent.SOCIAL_MEDIA_BUTTONCLICK)
                        // Logged before navigating. Like premium settings, this navigation skips
                        // the current-destination check.
                        val directions: NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_socialMediaFragment)
                        fragment.findNavController().navigate(directions)
                    }
                    else -> {}
                }
            }
            SettingsSection.HELP -> {
                when (settingsItem.settingsItemType) {
                    SettingsItemType.DUA_WALKTHROUGH -> {
                        val directions: NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_walkthroughFragment)
                        fragment.findNavController().navigate(directions)
                    }
                    SettingsItemType.IMAGE_GUIDELINES -> {
                        // The tag lookup stops repeated taps from stacking a second guidelines
                        // dialog while one with the same tag is still attached.
                        if (fragment.childFragmentManager.findFragmentByTag("guidelinesDialog") == null) {
                            GuidelinesDialogFragment.newInstance(
                                isFromSettings = true
                            ).show(fragment.childFragmentManager, "guidelinesDialog")
                        }
                    }
                    SettingsItemType.HELP_CENTER -> {
                        val context = fragment.requireContext()
                        context.openSettingsWebView(
                            fragment.linkItems[4].url,
                            fragment.linkItems[4].title,
                            fragment.requireActivity(),
                        )
                    }
                    SettingsItemType.FAQ -> {
                        val context = fragment.requireContext()
                        context.openSettingsWebView(
                            fragment.linkItems[5].url,
                            fragment.linkItems[5].title,
                            fragment.requireActivity(),
                        )
                    }
                    else -> {}
                }
            }
            SettingsSection.LEGAL -> {
                val context = fragment.requireContext()
                // Legal rows map to links by position, offset by one. An item index of 1 opens
                // linkItems[0], and an index of 3 opens linkItems[2]. An index of 0, or one beyond
                // the list size, throws IndexOutOfBoundsException.
                val link = fragment.linkItems[settingsItem.index - 1]
                context.openSettingsWebView(
                    link.url,
                    link.title,
                    fragment.requireActivity(),
                )
            }
            SettingsSection.BOTTOM -> {
                // Only an explicit false shows the sign-out confirmation dialog. Any other value
                // skips the dialog and the two popup events, and opens the login-info bottom sheet
                // instead.
                if (DuaApplication.getInstance().cachedPremium == false) {
                    val builder =
                        AlertDialog.Builder(
                            fragment.requireContext(),
                            com.google.android.material.R.style.ThemeOverlay_MaterialComponents_Dialog_Alert
                        )
                    val signOut = fragment.resources.getString(com.galleren.android.R.string.sign_out)
                    // Both events are logged just before the popup is built, so they are recorded
                    // whichever button the user later picks, or if the dialog is dismissed.
                    logEnumEvent(AnalyticsEvent.SPOTTED_SING_OUT_POPUP)
                    ClevertapEvents.pushEventWithCommunity(ClevertapEventEnum.SPOTTED_SING_OUT_POPUP)
                    // The button actions are handled by the two listener objects built with this
                    // fragment. This method returns as soon as the dialog is shown and sees no
                    // result.
                    builder.setTitle(fragment.resources.getString(com.galleren.android.R.string.sign_out))
                        .setMessage(fragment.resources.getString(R.string.settings_item_click_text_1))
                        .setNegativeButton(signOut, NavigationDialogClickListener(fragment, 3))
                        .setPositiveButton(
                            fragment.resources.getString(R.string.settings_item_click_text_2),
                            DialogActionClickListener(fragment, 2),
                        )
                    builder.create().show()
                } else {
                    fragment.findNavController().navigateIfAvailable(R.id.action_settingsFragment_to_loginInfoBottomSheetFragment)
                }
            }
            SettingsSection.PREMIUM -> {
                // A due Pollfish survey is shown instead of the premium screen.
                when (fragment.homeViewModel.pollfishSurveyState()) {
                    // A due survey is marked as shown before it starts, so reading the state again
                    // on a later tap reflects that it has been shown.
                    PollfishSurveyState.POLLFISH_SURVEY_SHOULD_SHOW -> {
                        fragment.homeViewModel.run {
                            markPollfishSurveyShown()
                            startPollfishSurvey()
                        }
                        // Leaves invoke, so when the survey starts, neither the premium event nor
                        // the premium screen follows.
                        return
                    }
                    // A survey that is not due is marked skipped, then flow continues to the
                    // premium launch. Any other state launches premium without touching the
                    // survey.
                    PollfishSurveyState.POLLFISH_SURVEY_SHOULD_NOT_SHOW -> fragment.homeViewModel.run {
                        skipPollfishSurvey()
                    }
                    else -> {}
                }
                logEnumEvent(AnalyticsEvent.GO_PREMIUM_BUTTONCLICK_SETTINGS)
                val activity = fragment.requireActivity()
                // Opens the premium flow from the host activity. The unblurred item type, the
                // settings screen and the settings call-to-action trigger id are passed as its
                // source details.
                activity.launchPremium(
                    PremiumItemsAdapter.ItemType.UNBLURRED_ITEM,
                    EventScreen.SETTINGS,
                    PremiumTrigger.SETTINGS_CALL_TO_ACTION_BUTTON.id,
                )
            }
        }
    }
}
