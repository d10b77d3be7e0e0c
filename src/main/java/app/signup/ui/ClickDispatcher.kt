/*
 * Routes clicks from several sign-up and home screens through one listener: onClick casts target
 * according to kind and runs that screen's action, such as choosing a gender, opening the image
 * guidelines, moving the community step on, or passing the click to c3_2 or n2_2. The
 * out-of-impressions path (kind 2) may update a survey click counter in shared preferences and
 * refreshes the profile. It also registers link observers once per ChangeLocationActivity through
 * a weak companion set, then logs invite analytics and dismisses the dialog.
 */
package app.signup.ui

import com.galleren.android.R
import android.view.View
import analytics.ClevertapEvents
import analytics.EventScreen
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEvent
import analytics2.logEnumEventWithParams
import analytics2.logSignUpOrSignIn
import app.data.models.PollfishSurveyState
import app.location.callbacks.InviteLinkHandler
import app.location.callbacks.ShareLinkHandler
import app.preferences.PreferenceHelper
import app.util2.Gender
import com.galleren.android.application.DuaApplication
import com.galleren.android.change_location.ChangeLocationActivity
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.home.HomeActivity
import com.galleren.android.home.fragments.FunctionObserver
import com.galleren.android.home.models.InteractionType
import com.galleren.android.signup.SignUpActivity
import com.galleren.android.signup.fragment.GenderFragment
import com.galleren.android.signup.fragment.UploadPhotosFragment
import com.galleren.android.signup.fragment.guidelines.GuidelinesDialogFragment
import com.galleren.android.views.OutOfImpressionsDialog
import com.pollfish.internal.c3_2
import com.pollfish.internal.n2_2
import unnamed.AnalyticsLogger
import unnamed.LogHelper
import java.util.Collections
import java.util.WeakHashMap

// Shared click listener; [kind] selects the handler that runs for [target].
class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * kind picks the cast and the handler, so target must have the type expected for that kind or
     * the cast throws ClassCastException. Any kind other than 0–3 and 22 goes to n2_2.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 stores Gender.MAN in the GenderFragment's view model.
            0 -> (target as GenderFragment).also { fragment -> fragment.viewModel.setStatus(Gender.MAN) }

            // Kind 1 logs one way inside sign-up and another way elsewhere, but opens the
            // guidelines dialog in both cases.
            1 -> (target as UploadPhotosFragment).also { fragment ->
                if (fragment.activity is SignUpActivity) {
                    logSignUpOrSignIn(fragment.signUpViewModel.authMethod, AnalyticsEvent.IMAGE_GUIDELINES, null)
                    // If authMethod is null, the safe call passes a null method name as the
                    // property value.
                    LogHelper.pushEvent(ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName, fragment.signUpViewModel.authMethod?.methodName, ClevertapEventEnum.SEE_GUIDELINES_BUTTONCLICK)
                } else {
                    logEnumEvent(AnalyticsEvent.IMAGE_GUIDELINES)
                }
                // The dialog is shown through childFragmentManager, so it belongs to the upload
                // fragment rather than to the activity.
                GuidelinesDialogFragment.newInstance().show(fragment.childFragmentManager, "dialog")
            }

            2 -> {
                (target as OutOfImpressionsDialog).also { dialog ->
                    if (dialog.interactionType == InteractionType.IS_FLYING) run flying@{
                        // In flying mode the host activity must be a ChangeLocationActivity, while
                        // the else branch expects a HomeActivity.
                        val activity = dialog.requireActivity() as ChangeLocationActivity
                        // Only users with no premium type take part in the survey counting;
                        // premium users go straight to the profile refresh.
                        if (activity.homeViewModel.user.value!!.premiumType == null) {
                            when (activity.homeViewModel.pollfishSurveyState()) {
                                // return@flying ends only the run block, so the invite analytics
                                // and the dismiss below still run.
                                PollfishSurveyState.POLLFISH_SURVEY_SHOULD_SHOW -> {
                                    activity.homeViewModel.markPollfishSurveyShown()
                                    PreferenceHelper.setIntPref(activity.homeViewModel.duaSharedPrefs, R.string.pref_key_click_number, 0)
                                    // Leaves the flying branch without requesting the invite link.
                                    return@flying
                                }
                                PollfishSurveyState.POLLFISH_SURVEY_SHOULD_NOT_SHOW -> {
                                    activity.homeViewModel.duaSharedPrefs.let {
                                        // A missing preference reads as 0, so the first such click
                                        // stores 1, and a stored 4 becomes 5.
                                        val number = PreferenceHelper.getIntPref(it, R.string.pref_key_click_number, 0) + 1
                                        PreferenceHelper.setIntPref(it, R.string.pref_key_click_number, number)
                                    }
                                }
                                else -> {}
                            }
                        }
                        activity.homeViewModel.refreshProfile()
                        // Observers are bound to the activity lifecycle and are added once per
                        // activity instance.
                        if (observedActivities.add(activity)) {
                            // referralEvent values go to InviteLinkHandler and shareLink values go
                            // to ShareLinkHandler, each wrapped in a FunctionObserver built for
                            // this activity.
                            activity.homeViewModel.referralEvent.observe(activity, FunctionObserver(InviteLinkHandler(activity)))
                            activity.homeViewModel.shareLink.observe(activity, FunctionObserver(ShareLinkHandler(activity)))
                        }
                    } else {
                        (dialog.requireActivity() as HomeActivity).handleSurveyAndInvite()
                        // Only LIKE, DISLIKE and INSTA_CHAT add a count of 1 to a referral
                        // tracking event; other interaction types log nothing here.
                        when (dialog.interactionType) {
                            InteractionType.LIKE,
                            InteractionType.DISLIKE -> AnalyticsLogger.logEvent(TrackingEvent.REFER_FRIENDS_IMPRESSIONS_COUNT.value, 1L, AnalyticsEvent.REFER_FRIENDS_BUTTONCLICK_IMPRESSIONS)
                            InteractionType.INSTA_CHAT -> AnalyticsLogger.logEvent(TrackingEvent.REFER_FRIENDS_BUTTONCLICK_INSTACHAT_COUNT.value, 1L, AnalyticsEvent.REFER_FRIENDS_BUTTONCLICK_INSTACHAT)
                            else -> {}
                        }
                    }

                    // Billing availability is sent here as a string, and a null inviteType falls
                    // back to OTHER's value.
                    logEnumEventWithParams(AnalyticsEvent.INVITE_A_FRIEND_INITIATED, mapOf(TrackingEvent.BILLING_AVAILABLE.value to DuaApplication.getInstance().canShowBuyImpressions().toString(), TrackingEvent.INVITE_TYPE.value to (dialog.inviteType?.value ?: OutOfImpressionsDialog.InviteType.OTHER.value)))
                    // The CleverTap copy sends billing as a Boolean, adds the premium type
                    // resolved from the user in the dialog's own view model, and fixes the source
                    // to IMPRESSIONS.
                    ClevertapEvents.pushEvent(ClevertapEventEnum.INVITE_A_FRIEND_INITIATED, mapOf(ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to ClevertapEvents.resolvePremiumType(dialog.homeViewModel.user.value), ClevertapEventPropertyEnum.BILLING_AVAILABLE.propertyName to DuaApplication.getInstance().canShowBuyImpressions(), ClevertapEventPropertyEnum.INVITE_TYPE.propertyName to (dialog.inviteType?.value ?: OutOfImpressionsDialog.InviteType.OTHER.value), ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName to EventScreen.IMPRESSIONS.value))
                    // dialog may be null, and in that case nothing is dismissed.
                    dialog.dialog?.dismiss()
                }
            }

            // Kind 3 hands the cast target and the clicked view to c3_2.b.
            3 -> c3_2.b(target as c3_2, view)

            // The community screen's next: the chosen community is kept in the shared view model and
            // SignUpActivity moves on to the pictures step on stepEvent.
            22 -> (target as com.galleren.android.signup.fragment.CommunitySignUpFragment).communityViewModel.stepEvent.value = null

            else -> n2_2.a(target as n2_2, view)
        }
    }

    /**
     * Every ClickDispatcher shares this set. Its WeakHashMap backing lets an activity drop out
     * once nothing else references it, so the once-per-activity check does not keep destroyed
     * activities alive.
     */
    private companion object {
        val observedActivities: MutableSet<ChangeLocationActivity> =
            Collections.newSetFromMap(WeakHashMap<ChangeLocationActivity, Boolean>())
    }
}
