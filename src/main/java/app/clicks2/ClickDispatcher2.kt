/*
 * Routes a click to one of twenty-eight screen-specific actions, picked by the integer type fixed
 * at construction. Values 0 to 27 each cast the stored target to one concrete fragment, dialog or
 * activity, and any other value treats it as a paywall dialog. Each branch reaches into that
 * target's view model, binding, navigation controller or listener, so the right pairing of type
 * and target is a precondition. A wrong pair fails with a ClassCastException when the view is
 * clicked, not when the listener is built. Most branches also log analytics events next to the UI
 * action, and only branches 3, 20 and 21 use the clicked view.
 */
package app.clicks2

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.BillingClient
import com.galleren.android.application.DuaApplication
import com.galleren.android.change_location.ChangeLocationActivity
import com.galleren.android.change_location.fragments.ConfirmLocationFragment
import com.galleren.android.change_location.fragments.LocationsListFragment
import com.galleren.android.chat.fragments.InstaChatFragment
import com.galleren.android.chat.fragments.LikedYouFragment
import com.galleren.android.chat.fragments.MessageOptionsFragment
import com.galleren.android.chat.fragments.UnblurProfileFragment
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.clevertap.ClevertapVerificationTypeValues
import com.galleren.android.disabled.ui.WrongProfileInformationFragment
import com.galleren.android.home.HomeActivity
import com.galleren.android.home.fragments.GhostModeDialog
import com.galleren.android.home.fragments.InstaChatDialogFragment
import com.galleren.android.home.fragments.ReportCardDialogFragment
import com.galleren.android.home.fragments.UserProfileFragment
import com.galleren.android.home.fragments.VerifyYourProfileDialog
import com.galleren.android.image_verification.ImageVerificationActivity
import com.galleren.android.image_verification.fragments.CameraImageVerificationFragment
import com.galleren.android.image_verification.fragments.IsPoseRightDialogFragment
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.fragments.SubscriptionAlreadyExistsBottomSheet
import com.galleren.android.settings.fragments.account_settings.AccountSettingsFragment
import com.galleren.android.settings.fragments.account_settings.adjust_profile_info.ChangeGenderFragment
import com.galleren.android.settings.fragments.account_settings.delete_account.DeleteAccountPermanentlyFragment
import com.galleren.android.settings.fragments.premium.PremiumSettingsFragment
import com.galleren.android.settings.fragments.verify_account.AccountVerificationFragment
import com.galleren.android.signup.SignUpActivity
import com.galleren.android.signup.fragment.BirthdayFragment
import com.galleren.android.signup.fragment.BirthdayFragment.DateRangeValidator
import com.galleren.android.signup.fragment.GenderFragment
import com.galleren.android.signup.fragment.UploadPhotosFragment
import com.google.android.material.card.MaterialCardView
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.switchmaterial.SwitchMaterial
import com.galleren.android.R
import watchers.DialogCancelListener
import analytics.ClevertapEvents
import analytics.EventScreen
import analytics.ProfileSettingsAction
import auth.AuthMethod
import app.premium.billing.showStoreUnavailableDialog
import app.signup.ui.BirthdayPickerListener
import app.signup.ui.BirthdaySelectionHandler
import app.dialog.FilterBottomSheetFragment
import app.dialogs.PaywallDialogFragment
import unnamed.AnalyticsLogger
import unnamed.LogHelper
import app.imageverification.viewmodel.UploadImageCoroutine
import app.util2.hideKeyboard
import app.location2.ButtonTextColorListener
import app.profile.watchers.DialogDismissListener
import app.location2.SettingsDialogClickListener
import app.log.Logs
import app.login2.LoginDialog
import app.chat.ui2.ObserverDispatcher
import app.billing.QueryPurchasedListener
import app.home.callbacks.StoreRedirectDialogListener
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEvent
import analytics2.logSignUpOrSignIn
import app.util.AppUtils
import app.permissions.OpenSettingsListener
import java.io.File
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click listener shared by many screens: [type] selects which handler runs on [target].
 */
class ClickDispatcher2(
    val target: View.OnCreateContextMenuListener,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any value outside 0..27, negatives included, falls through to the paywall branch at the
        // end, so an unexpected type still needs a PaywallDialogFragment target.
        when (type) {
            // The state-loss variant dismisses without throwing even if the host has already saved
            // its instance state.
            0 -> (target as WatchAdBottomSheetFragment).dismissAllowingStateLoss()
            1 -> (target as ConfirmLocationFragment).requireActivity().onBackPressed()
            2 -> {
                val fragment = target as LocationsListFragment
                val activity = fragment.activity as ChangeLocationActivity
                // With permission already granted the click goes straight to location selection;
                // otherwise it either explains the request or asks for the permission.
                if (!activity.hasLocationPermission()) {
                    // The rationale check is true when the user has denied the permission before
                    // but can still be asked again, so a non-cancelable dialog is shown instead of
                    // a new system prompt.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_FINE_LOCATION")) {
                        val source = EventScreen.CHANGE_LOCATION.value
                        val dialog = AlertDialog.Builder(activity).setTitle(R.string.click_dialog)
                            .setCancelable(false).setMessage(R.string.click_message)
                            .setPositiveButton(R.string.click_positive, OpenSettingsListener(fragment, 0))
                            .setNegativeButton(R.string.cancel, DialogDismissListener()).create()
                        // The show listener is set before show(), so it runs once the dialog's
                        // buttons exist.
                        dialog.setOnShowListener(ButtonTextColorListener(activity, dialog))
                        dialog.show()
                    } else {
                        val source = EventScreen.CHANGE_LOCATION.value
                        // This repeats the negated outer check, so inside this else it always
                        // holds and the request is always made.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_FINE_LOCATION")) {
                            val logger = Logs.broadcaster
                            logger.tag("LocationBaseActivity")
                            logger.debug("Requesting permission")
                            // The screen name is passed along as the source of the permission
                            // request.
                            activity.requestLocationPermission(source)
                        }
                    }
                } else {
                    fragment.selectProfileLocation()
                }
            }
            // The view is force-unwrapped, so a null view throws here; a null listener makes the
            // click do nothing.
            3 -> (target as MessageOptionsFragment).listener?.onOptionClick(view!!, target)
            4 -> (target as InstaChatFragment).filterChats()
            5 -> (target as LikedYouFragment).homeViewModel.onLikedYouClicked()
            6 -> {
                (target as UnblurProfileFragment).viewModel.refreshEvents.setValue(null)
                logEnumEvent(AnalyticsEvent.GO_PREMIUM_UNBLUR_PROFILE)
            }
            7 -> {
                val fragment = target as WrongProfileInformationFragment
                // Expands or collapses the guidelines and turns the arrow accordingly
                if (fragment.binding!!.guidelinesLayout.visibility == View.VISIBLE) {
                    fragment.binding!!.guidelinesLayout.visibility = View.GONE
                    fragment.binding!!.guidelinesArrow.animate().rotation(0.0F).setDuration(200L).start()
                } else {
                    fragment.binding!!.guidelinesLayout.visibility = View.VISIBLE
                    fragment.binding!!.guidelinesArrow.animate().rotation(180.0F).setDuration(200L).start()
                    logEnumEvent(AnalyticsEvent.DISABLED_PROFILE_GUIDELINES)
                }
            }
            8 -> {
                val activity = target as HomeActivity
                // Shows a sign-out confirmation in which cancel only closes the dialog and the
                // positive button hands the activity to StoreRedirectDialogListener with mode 1.
                val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                builder.setTitle(activity.getString(R.string.sign_out)).setMessage(activity.getString(R.string.click_text_2))
                    .setNegativeButton(activity.getString(R.string.cancel), DialogCancelListener())
                    .setPositiveButton(activity.getString(R.string.click_text_1), StoreRedirectDialogListener(activity, 1))
                builder.create().show()
            }
            9 -> {
                val fragment = target as FilterBottomSheetFragment
                // The current user is read before the request, so the observer gets the model as
                // it was at click time.
                val currentUserModel = fragment.viewModel.currentUser.value
                val viewModel = fragment.viewModel
                val checked = fragment.binding!!.secondSwitch.isChecked
                // With the switch on, the request body is {"profile": {"hasFriendshipEnabled":
                // true}}.
                val profile = mapOf("hasFriendshipEnabled" to checked)
                val body = mapOf("profile" to profile)
                // Observing with the view lifecycle owner stops delivery once the fragment's view
                // is destroyed.
                viewModel.userRepository.updateUserProfile(body).observe(fragment.viewLifecycleOwner, ObserverDispatcher(2, currentUserModel, fragment))
            }
            10 -> {
                val dialog = target as InstaChatDialogFragment
                // Sends the text as typed at the moment of the click; with no listener nothing
                // happens, and the dialog stays open.
                dialog.listener?.onMessageSubmitted(dialog, dialog.editText.text.toString())
            }
            11 -> {
                val dialog = target as ReportCardDialogFragment
                (dialog.getParentFragment() as ReportCardDialogFragment.ReportCardListener).onProfileClicked(dialog.userModel)
                dialog.dismiss()
            }
            12 -> {
                val dialog = target as GhostModeDialog
                val listener = dialog.listener
                // The change-photo events are logged and the dialog dismissed even when no
                // listener is set.
                listener?.onShadowBannedDismissed()
                logEnumEvent(AnalyticsEvent.CHANGE_PHOTO); ClevertapEvents.pushEventWithCommunity(ClevertapEventEnum.CHANGE_PHOTO)
                dialog.dismissAllowingStateLoss()
            }
            13 -> {
                val holder = target as UserProfileFragment
                // A null handler on the binding makes this click a no-op.
                holder.binding!!.handler?.swipeUp(holder.recommendedUserModel)
            }
            14 -> {
                val dialog = target as VerifyYourProfileDialog
                val selectedOption = dialog.openedFrom
                // Without an openedFrom value no option is reported, but the dialog is still
                // dismissed.
                if (selectedOption != null) {
                    val listener = dialog.listener
                    listener?.onOptionSelected(selectedOption, dialog.getArguments()?.getString("ANALYTICS_EVENT_FROM"))
                }
                dialog.dismissAllowingStateLoss()
            }
            15 -> ((target as CameraImageVerificationFragment).requireActivity() as ImageVerificationActivity).finishWithResult()
            16 -> {
                val dialog = target as IsPoseRightDialogFragment
                dialog.dismissAllowingStateLoss()
                // The parent must be the camera fragment, because its view model runs the upload
                // and its loading dialog is shown.
                val fragment = dialog.getParentFragment() as CameraImageVerificationFragment
                val cameraUri = dialog.cameraUri
                // Read so that a missing pose image fails before the upload starts
                dialog.poseUri
                val viewModel = fragment.viewModel
                // Everything after the first colon becomes the file path, so "file:/data/p.jpg"
                // gives "/data/p.jpg"; a URI with no colon is used whole.
                val file = File(cameraUri.substringAfter(":"))
                // The upload runs on the IO dispatcher inside viewModelScope, so it is cancelled
                // when that view model is cleared, and the loading dialog is shown right after the
                // launch.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = UploadImageCoroutine(file, viewModel, cameraUri))
                fragment.loadingDialog?.show()
                val eventSource = dialog.requireActivity().intent.getStringExtra("event_source_value")
                val userModel = dialog.viewModel.currentUser.value

                // A missing event_source_value extra is sent as an empty string rather than
                // omitted.
                val source = eventSource ?: ""
                val eventSourceName = ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName
                val premiumTypeName = ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName
                val premiumType = ClevertapEvents.resolvePremiumType(userModel)
                ClevertapEvents.pushEvent(
                    ClevertapEventEnum.SENT_IMAGE_VERIFICATION,
                    mapOf(Pair(premiumTypeName, premiumType), Pair(eventSourceName, source))
                )
                logEnumEvent(AnalyticsEvent.SENT_PICTURES_VERIFICATION)
            }
            17 -> (target as LoginDialog).dismiss()
            18 -> {
                val activity = target as SettingsActivity
                // On the root settings destination the back arrow closes the activity; on any
                // other destination, or when there is no current destination, it navigates back.
                if (activity.navController.currentDestination?.id == R.id.settingsFragment) {
                    activity.hideKeyboard()
                    activity.finish()
                } else {
                    activity.hideKeyboard()
                    activity.onBackPressed()
                }
            }
            19 -> (target as SubscriptionAlreadyExistsBottomSheet).findNavController().popBackStack()
            20 -> {
                val fragment = target as AccountSettingsFragment
                // The ghost-mode switch is refused only when the application reports it cannot
                // show impressions and the user has no premium type; premium users toggle it even
                // without billing.
                if (!DuaApplication.getInstance().canShowBuyImpressions() &&
                    fragment.accountViewModel.user.value?.premiumType == null
                ) {
                    fragment.requireActivity().showStoreUnavailableDialog(fragment.getString(R.string.ghost_mode_no_billing))
                    (view as? SwitchMaterial)?.setChecked(false)
                } else {
                    // The new state comes from the binding's switch, which has already flipped by
                    // the time the click arrives.
                    fragment.accountViewModel.toggleGhostMode(fragment.binding!!.ghostModeSwitch.isChecked, ProfileSettingsAction.ACC_SETTINGS)
                }
            }
            21 -> {
                val fragment = target as ChangeGenderFragment
                val card = view as MaterialCardView
                // Flipping the (woman) card also clears the man card every time.
                card.setChecked(!card.isChecked)
                fragment.binding!!.firstCard.setChecked(false)
            }
            22 -> {
                // The action carries no arguments, so the delete-type screen gets nothing from
                // this one.
                val directions = ActionOnlyNavDirections(R.id.action_deleteAccountPermanentlyFragment_to_typeDeleteFragment)
                (target as DeleteAccountPermanentlyFragment).findNavController().navigate(directions)
                logEnumEvent(AnalyticsEvent.DELETE_ACCOUNT_PERMANENTLY_BUTTONCLICK)
            }
            23 -> {
                val fragment = target as PremiumSettingsFragment
                logEnumEvent(AnalyticsEvent.RESTORE_PREMIUM)
                // A new billing client is built on every click, with pending purchases enabled as
                // the builder requires and LogHelper as its purchase listener.
                val client = BillingClient.newBuilder(fragment.requireContext())
                    .setListener(LogHelper)
                    .enablePendingPurchases()
                    .build()
                // The connection is asynchronous; QueryPurchasedListener receives the setup result
                // together with this client.
                client.startConnection(QueryPurchasedListener(fragment, client))
            }
            24 -> {
                val fragment = target as AccountVerificationFragment
                val accountModel = fragment.viewModel.account.value
                val userModel = fragment.viewModel.user.value
                // Only an unverified user with a loaded account goes on; if user or account is
                // still null the click is ignored.
                if (userModel != null && !userModel.isVerified && accountModel != null) {
                    // Phone takes priority: with no phone the user goes to phone verification
                    // whether or not an email exists, so the first two branches do the same thing.
                    if (accountModel.phone == null && accountModel.email == null) {
                        fragment.viewModel.settingsState = AuthMethod.PHONE
                        val directions = ActionOnlyNavDirections(R.id.action_accountVerificationFragment_to_verifyPhoneFragment)
                        ClevertapEvents.pushVerificationButtonClick(fragment.viewModel.user.value, ClevertapVerificationTypeValues.PHONE.value)
                        fragment.findNavController().navigate(directions)
                        val event = AnalyticsEvent.PHONE_VERIFICATION_BUTTONCLICK
                        // The phone verification counter is incremented by 1 per click.
                        AnalyticsLogger.logEvent(TrackingEvent.PHONE_VERIFICATION_BUTTONCLICK_COUNT.value, 1L, event)
                    } else if (accountModel.phone == null && accountModel.email != null) {
                        fragment.viewModel.settingsState = AuthMethod.PHONE
                        val directions = ActionOnlyNavDirections(R.id.action_accountVerificationFragment_to_verifyPhoneFragment)
                        ClevertapEvents.pushVerificationButtonClick(fragment.viewModel.user.value, ClevertapVerificationTypeValues.PHONE.value)
                        fragment.findNavController().navigate(directions)
                        val event = AnalyticsEvent.PHONE_VERIFICATION_BUTTONCLICK
                        AnalyticsLogger.logEvent(TrackingEvent.PHONE_VERIFICATION_BUTTONCLICK_COUNT.value, 1L, event)
                    } else if (accountModel.email == null && accountModel.phone != null) {
                        fragment.viewModel.settingsState = AuthMethod.EMAIL
                        val directions = ActionOnlyNavDirections(R.id.action_accountVerificationFragment_to_verifyEmailFragment)
                        ClevertapEvents.pushVerificationButtonClick(fragment.viewModel.user.value, ClevertapVerificationTypeValues.EMAIL.value)
                        fragment.findNavController().navigate(directions)
                        val event = AnalyticsEvent.EMAIL_VERIFICATION_BUTTONCLICK
                        // Mirrors the phone path, with the email counter and the email navigation
                        // action.
                        AnalyticsLogger.logEvent(TrackingEvent.EMAIL_VERIFICATION_BUTTONCLICK_COUNT.value, 1L, event)
                    }
                }
            }
            25 -> {
                val fragment = target as BirthdayFragment
                // The latest selectable birthday is exactly 18 years before now; on 10 June of
                // year Y that is 10 June of year Y-18.
                val maxDate = AppUtils.addCalendarField(-18, System.currentTimeMillis(), Calendar.YEAR)
                val maxCalendar = Calendar.getInstance().apply {
                    time = Date(maxDate)
                }
                // The earliest selectable birthday is 100 years before now, which gives a window
                // of about 82 years.
                val minDate = AppUtils.addCalendarField(-100, System.currentTimeMillis(), Calendar.YEAR)
                val minCalendar = Calendar.getInstance().apply {
                    time = Date(minDate)
                }
                // The calendar opens at the latest allowed date, and DateRangeValidator turns off
                // days outside the same min and max range.
                val constraints = CalendarConstraints.Builder()
                    .setStart(minCalendar.getTimeInMillis())
                    .setEnd(maxCalendar.getTimeInMillis())
                    .setOpenAt(maxCalendar.getTimeInMillis())
                    .setValidator(DateRangeValidator(minDate, maxDate))
                    .build()
                val picker = MaterialDatePicker.Builder.datePicker()
                    .setTheme(R.style.DatePickerTheme)
                    .setCalendarConstraints(constraints)
                    .setTitleText(null as CharSequence?)
                    .build()
                // The chosen date goes to BirthdaySelectionHandler, which wraps the fragment.
                picker.addOnPositiveButtonClickListener(BirthdayPickerListener(BirthdaySelectionHandler(fragment)))
                // The picker is shown in the child fragment manager under the tag "DATE_PICKER".
                picker.show(fragment.getChildFragmentManager(), "DATE_PICKER")
            }
            26 -> {
                // The gender step is logged with the current auth method before the app navigates
                // on to the community sign-up screen.
                logSignUpOrSignIn((target as GenderFragment).viewModel.authMethod, AnalyticsEvent.GENDER, null)
                (target as GenderFragment).findNavController().navigate(R.id.action_genderFragment_to_communitySignUpFragment)
            }
            27 -> {
                val entryPoint = target as UploadPhotosFragment
                // Upload-start events are sent only during sign-up; from any other host activity
                // the click only checks storage permission.
                if (entryPoint.getActivity() is SignUpActivity) {
                    logSignUpOrSignIn(entryPoint.signUpViewModel.authMethod, AnalyticsEvent.START_UPLOAD_IMAGE, null)
                    // A null auth method sends a null medium value.
                    LogHelper.pushEvent(
                        ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName,
                        entryPoint.signUpViewModel.authMethod?.methodName,
                        ClevertapEventEnum.START_UPLOAD_IMAGE
                    )
                }
                entryPoint.checkStoragePermission()
            }
            else -> {
                val dialog = target as PaywallDialogFragment
                // With no single plan id the click does nothing. The first click selects the plan,
                // and a later click with that plan still selected records that a purchase was
                // started; for plan "p", a click with no selection sets "p", and the next one
                // tracks "p".
                dialog.singlePlanId?.let {
                    if (dialog.paymentViewModel.productIdState.value == it) {
                        dialog.paymentViewModel.trackPurchaseInitiated(it)
                    } else {
                        dialog.paymentViewModel.productIdState.setValue(it)
                    }
                }
            }
        }
    }
}
