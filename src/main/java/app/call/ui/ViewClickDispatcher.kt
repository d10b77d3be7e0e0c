package app.call.ui

import analytics.ProfileSettingsAction
import analytics.ClevertapEvents.pushEventWithCommunity
import analytics.ClevertapEvents.pushTryPoseAgainVerification
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import analytics2.logSignUpOrSignIn
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.sysano.MaxLimitDialog
import app.dialog.ActionDialogFragment
import app.dialog.LocationPermissionDialogFragment
import app.home.viewmodel.activateBoost
import auth.AuthMethod
import app.login.forgotpass.ForgotPassEmailFragment
import app.media.InstagramMediaAdapter
import app.premium.billing.showStoreUnavailableDialog
import app.profile.watchers.NavigationDialogClickListener
import app.rewards.BaseRewardDialog
import app.util2.BindingAdapters
import app.util2.NetworkUtils
import app.util2.dpToPxWithContext
import app.util2.hideFragmentKeyboard
import app.util2.hideKeyboard
import app.util2.setMargins
import app.chat.adapters.FilterAdapter
import app.social.MessageFilter
import com.galleren.android.application.DuaApplication
import com.galleren.android.calls.fragments.IncomingCallFragment
import com.galleren.android.calls.services.IncomingCallNotificationService
import com.galleren.android.change_location.fragments.ConfirmLocationFragment
import com.galleren.android.chat.fragments.ConversationFragment
import com.galleren.android.chat.fragments.FilterSheetFragment
import com.galleren.android.chat.fragments.InstaChatFragment
import com.galleren.android.chat.fragments.MessageOptionsFragment
import com.galleren.android.chat.model.MessageModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.disabled.models.DisableUserType
import com.galleren.android.disabled.ui.WrongDataDisabledFragment
import com.galleren.android.disabled.ui.WrongProfileInformationFragment
import com.galleren.android.home.fragments.GuidelinesPromptFragment
import com.galleren.android.home.fragments.ReportCardDialogFragment
import com.galleren.android.image_verification.fragments.CameraImageVerificationFragment
import com.galleren.android.image_verification.fragments.IsPoseRightDialogFragment
import com.galleren.android.login.fragments.StartFragment
import com.galleren.android.manage_pictures.MinoBexActivity
import com.galleren.android.premium_subscription.PremiumActivity
import com.galleren.android.premium_subscription.fragments.PremiumFragment
import com.galleren.android.profile_new.editprofile.zodiac_sign.ZodiacFragment
import com.galleren.android.settings.fragments.account_settings.AccountSettingsFragment
import com.galleren.android.settings.fragments.account_settings.adjust_profile_info.ChangeGenderFragment
import com.galleren.android.settings.fragments.account_settings.delete_account.DeleteAccountPermanentlyFragment
import com.galleren.android.settings.fragments.language.LanguageAdapter
import com.galleren.android.settings.fragments.premium.PremiumSettingsFragment
import com.galleren.android.signup.fragment.BirthdayFragment
import com.galleren.android.signup.fragment.guidelines.GuidelinesDialogFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import com.galleren.android.R
import com.safedk.android.utils.Logger
import home.adapter.RecommendedUserAdapter
import home.adapter.RightSideClickCoroutine
import ghostmode.GhostModeDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import model.LanguageItem
import unnamed.LogHelper

/**
 * Click listener shared by many screens; [clickType] selects the action and
 * [target] is the fragment, activity, adapter or view holder it acts on.
 */
class ViewClickDispatcher(
    @JvmField val target: Any,
    @JvmField val clickType: Int
) : View.OnClickListener {

    /**
     * Each branch casts target to the one type its clickType expects, so a target of any other
     * type throws ClassCastException. Every clickType outside 0 to 28 falls through to the final
     * branch, which treats target as a BirthdayFragment. Several branches use binding!!, which
     * throws if the fragment's view binding has already been cleared.
     */
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                val fragment = target as IncomingCallFragment
                // Order matters here: the notification service is stopped and the accept receiver
                // removed before navigating, so the incoming-call screen stops listening before it
                // is left.
                fragment.requireContext()
                    .stopService(Intent(fragment.context, IncomingCallNotificationService::class.java))
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; catching it lets the navigation below still run.
                try {
                    fragment.requireActivity().unregisterReceiver(fragment.callAcceptedReceiver)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_callFragment_to_callingFragment))
            }
            1 -> {
                val fragment = target as ConfirmLocationFragment
                // Closing the location confirmation goes through the activity's normal back
                // handling rather than a direct navigation call.
                fragment.requireActivity().onBackPressed()
            }
            2 -> {
                val adapter = target as FilterAdapter
                // The clicked row's tag must hold its MessageFilter, and the sheet's parent
                // fragment must implement FilterSelectionListener, or the casts throw.
                val filter = v.tag as MessageFilter
                val bottomSheet = adapter.fragment
                (bottomSheet.parentFragment as FilterSheetFragment.FilterSelectionListener)
                    .onFilterSelected(filter)
                // The selection is delivered before dismissal; dismissAllowingStateLoss lets the
                // sheet close even after its state has been saved.
                bottomSheet.dismissAllowingStateLoss()
            }
            3 -> {
                val fragment = target as ConversationFragment
                // With unread messages this branch inserts an unread separator and returns without
                // scrolling; with none it only scrolls the list to position 0.
                if (fragment.conversationViewModel.newMessageCount > 0) {
                    val viewModel = fragment.conversationViewModel
                    val messages = viewModel.messages
                    // Drop the previous unread separator before inserting a new one
                    val oldSeparator = messages.firstOrNull { it.isHighlighted }
                    if (oldSeparator != null) {
                        messages.remove(oldSeparator)
                    }
                    // The separator borrows the time of the entry at index newMessageCount,
                    // counted after the old separator is removed. Example: count 3 with 10 entries
                    // takes messages[3].time; count 3 with 2 entries uses the current time.
                    val time = if (viewModel.newMessageCount >= 0) {
                        if (messages.size > viewModel.newMessageCount) {
                            messages[viewModel.newMessageCount].time
                        } else {
                            System.currentTimeMillis()
                        }
                    } else {
                        System.currentTimeMillis()
                    }
                    // Clamping keeps the index valid: count 3 with 10 entries inserts at 3, and
                    // count 3 with 2 entries appends at index 2.
                    val position = minOf(viewModel.newMessageCount, messages.size)
                    // A blank MessageModel copied with the chosen time; its isHighlighted flag is
                    // what marks it as the separator for display and for later removal.
                    val separator = MessageModel("", 0L, "", "", "", "").copy(time = time).apply {
                        isHighlighted = true
                    }
                    // The first newMessageCount entries, or all of them if fewer, stay ahead of the separator.
                    messages.add(position, separator)
                    // postValue delivers the change to observers later on the main thread; the
                    // value itself carries nothing.
                    viewModel.listUpdated.postValue(null)
                    return
                }
                fragment.binding!!.messagesList.scrollToPosition(0)
            }
            4 -> {
                val fragment = target as MessageOptionsFragment
                // The clicked view is passed on so the listener can tell which option was chosen;
                // with no listener set the click does nothing.
                fragment.listener?.onOptionClick(v, fragment)
            }
            5 -> {
                val fragment = target as InstaChatFragment
                fragment.filterChats()
            }
            6 -> {
                val fragment = target as WrongDataDisabledFragment
                // Visibility of the container is the only state: a collapsed container expands
                // with the arrow turned to 180 degrees, an expanded one collapses back to 0, each
                // over 200 ms. Analytics is logged only on expand.
                if (fragment.binding!!.guidelinesContainer.visibility == View.VISIBLE) {
                    fragment.binding!!.guidelinesContainer.visibility = View.GONE
                    fragment.binding!!.expandArrow.animate().rotation(0.0f).setDuration(200L).start()
                } else {
                    fragment.binding!!.guidelinesContainer.visibility = View.VISIBLE
                    fragment.binding!!.expandArrow.animate().rotation(180.0f).setDuration(200L).start()
                    logEnumEvent(AnalyticsEvent.DISABLED_PROFILE_GUIDELINES)
                }
            }
            7 -> {
                val fragment = target as WrongProfileInformationFragment
                // Only reasons in the wrong-profile-information category count. If the user or the
                // list is null, both flags below are false and both id lists are empty.
                val reasons = fragment.wrongProfileViewModel.user?.disabledReasons
                    ?.filter { it.category == DisableUserType.WRONG_PROFILE_INFORMATION.type }
                // all() is true for an empty list, so a user with no mandatory reasons counts as
                // having them all resolved.
                val mandatoryResolved = reasons?.filter { it.isMandatory }?.all { it.isResolved } ?: false
                // Likewise true when there are no optional reasons at all; it is passed to
                // saveWrongProfileInfo below.
                val optionalUnresolved = reasons?.filter { !it.isMandatory }?.all { !it.isResolved } ?: false
                val optionalIds = reasons?.filter { !it.isMandatory && !it.isResolved }?.map { it.id } ?: emptyList()
                val mandatoryIds = reasons?.filter { it.isMandatory && !it.isResolved }?.map { it.id } ?: emptyList()
                // Mandatory ids come first, then optional ones; the list is only checked for
                // emptiness here.
                val unresolvedIds = ArrayList<Int>()
                unresolvedIds.addAll(mandatoryIds)
                unresolvedIds.addAll(optionalIds)
                // The warning dialog appears only while a mandatory reason is unresolved. Example:
                // one mandatory reason unresolved gives mandatoryResolved false and a non-empty
                // list, so the dialog shows. A null user gives false with an empty list, so it
                // saves instead.
                if (!mandatoryResolved && unresolvedIds.isNotEmpty()) {
                    val builder = AlertDialog.Builder(fragment.requireContext(), R.style.AlertDialogTheme)
                    builder.setTitle(fragment.getString(R.string.view_click_text_1))
                    builder.setMessage(R.string.view_click_message)
                    // The positive button hands over to NavigationDialogClickListener with type 1;
                    // the negative button has no listener and only closes the dialog.
                    builder.setPositiveButton(R.string.view_click_positive, NavigationDialogClickListener(fragment, 1))
                    builder.setNegativeButton(R.string.cancel, null)
                    val dialog = builder.create()
                    dialog.show()
                } else {
                    // Saving also logs the event and hides the keyboard, in that order.
                    fragment.saveWrongProfileInfo(optionalUnresolved)
                    logEnumEvent(AnalyticsEvent.PROFILE_DISABLED_SAVE_CHANGES)
                    fragment.hideFragmentKeyboard()
                }
            }
            8 -> {
                val adapter = target as RecommendedUserAdapter
                adapter.listener.onCloseClick()
            }
            9 -> {
                // The holder must be bound to a position inside adapter.users, since
                // adapterPosition indexes the list directly.
                val holder = target as RecommendedUserAdapter.AddPhotoViewHolder
                val adapter = holder.bindingAdapter as RecommendedUserAdapter
                val model = adapter.users[holder.adapterPosition]
                val binding = holder.binding
                // selectedTabPosition is read before the click changes the tab, and the image,
                // Instagram and margin logic below all use this old index.
                val selectedTabPosition = binding.tabLayout.selectedTabPosition
                // getTabAt returns null for an index with no tab; then no tab is selected, but
                // sortRank is still set to nextPosition.
                if (selectedTabPosition < model.profile.pictures.size) {
                    val nextPosition = selectedTabPosition + 1
                    val tabStrip = binding.tabLayout
                    tabStrip.getTabAt(nextPosition)?.select()
                    model.sortRank = nextPosition
                    val homeViewModel = adapter.viewModel
                    // The overlay is shown only when the viewing user's own profile is empty; a
                    // null current user counts as not empty.
                    val showOverlay = if (nextPosition > 0) {
                        homeViewModel.currentUser.value?.isProfileEmpty() == true
                    } else {
                        false
                    }
                    val overlay = binding.card2
                    val userBasicInfo = binding.userBasicInfo
                    if (showOverlay) {
                        overlay.visibility = View.VISIBLE
                        userBasicInfo.visibility = View.INVISIBLE
                        // With the overlay shown the tab strip gets 1 dp of elevation, converted
                        // to pixels for the card's context; otherwise it is reset to 0.
                        tabStrip.elevation = binding.root.context.dpToPxWithContext(1.0f)
                    } else {
                        overlay.visibility = View.GONE
                        userBasicInfo.visibility = View.VISIBLE
                        tabStrip.elevation = 0.0f
                    }
                    adapter.trackProfileVisitOtherPhotos(showOverlay)
                    // Loads the picture at the old tab index. The third argument is true when the
                    // viewer's profile is empty.
                    BindingAdapters.bindImageUrl(
                        binding.userImage,
                        model.profile.pictures[selectedTabPosition].url,
                        homeViewModel.currentUser.value?.isProfileEmpty() == true
                    )
                    binding.recyclerView.visibility = View.GONE
                    // Instagram media shows only on the first photo, only once media has loaded,
                    // and only when the viewer's profile is not empty; a null viewer does not
                    // block it.
                    val showInstagram = selectedTabPosition == 0 && model.instagramMedia != null &&
                        homeViewModel.currentUser.value?.isProfileEmpty() != true
                    val instagramList = binding.list
                    val listAdapter = instagramList.adapter
                    // False when the list has no adapter, so Instagram items are loaded only into
                    // an existing, empty InstagramMediaAdapter.
                    val isListEmpty = listAdapter != null && listAdapter.itemCount == 0
                    if (showInstagram) instagramList.visibility = View.VISIBLE else instagramList.visibility = View.GONE
                    if (showInstagram && isListEmpty && instagramList.adapter != null &&
                        instagramList.adapter is InstagramMediaAdapter
                    ) {
                        val imagesAdapter = instagramList.adapter as InstagramMediaAdapter
                        // At most the first 4 media items are shown; missing media at any level
                        // gives an empty list.
                        val items = model.instagramMedia?.media?.data?.take(4) ?: emptyList()
                        imagesAdapter.updateItems(items)
                    }
                    // The first tab drops the bottom margin only while the Instagram list is
                    // visible; on the first tab with the list hidden, the margin is left
                    // unchanged. Every other tab gets a 12 bottom margin.
                    if (selectedTabPosition == 0) {
                        if (instagramList.visibility == View.VISIBLE) {
                            userBasicInfo.setMargins(bottom = 0.0f)
                        }
                    } else {
                        userBasicInfo.setMargins(bottom = 12.0f)
                    }
                }
                // Sits outside the picture-count check. On the first tab, a card whose status is
                // "connected" but whose media is still null starts a background load on the IO
                // dispatcher.
                if (selectedTabPosition == 0 && model.instagramMedia == null && model.instagramStatus == "connected") {
                    GlobalScope.launch(Dispatchers.IO) { RightSideClickCoroutine(adapter, model, holder).invokeSuspend() }
                }
            }
            10 -> {
                val dialog = target as ActionDialogFragment
                val homeViewModel = dialog.homeViewModel
                // The boost runs in the view model's scope on IO, and the dialog is dismissed at
                // once without waiting for it.
                homeViewModel.viewModelScope.launch(Dispatchers.IO) { homeViewModel.activateBoost() }
                dialog.dismissAllowingStateLoss()
            }
            11 -> {
                val dialog = target as LocationPermissionDialogFragment
                // The listener learns whether permissions were denied; with no listener the dialog
                // still closes.
                dialog.listener?.onPermissionChoice(dialog.hasDeniedPermissions)
                dialog.dismissAllowingStateLoss()
            }
            12 -> {
                val dialog = target as ReportCardDialogFragment
                // The parent fragment must implement ReportCardListener; it receives the card's
                // user before the dialog is dismissed.
                val listener = dialog.parentFragment as ReportCardDialogFragment.ReportCardListener
                listener.onAcceptClicked(dialog.userModel)
                dialog.dismiss()
            }
            13 -> {
                val fragment = target as GuidelinesPromptFragment
                // The dialog goes on the prompt's child fragment manager under a fixed tag, so it
                // belongs to this fragment.
                GuidelinesDialogFragment.newInstance().show(fragment.childFragmentManager, "GuidelinesDialog")
            }
            14 -> {
                val dialog = target as MaxLimitDialog
                dialog.dismissAllowingStateLoss()
            }
            15 -> {
                val fragment = target as CameraImageVerificationFragment
                // isCapturing serves as the torch state here: each click flips it, and the icon
                // and the torch both follow the new value. With no camera bound, only the flag and
                // the icon change.
                fragment.isCapturing = !fragment.isCapturing
                val binding = fragment.binding!!
                val icon = if (fragment.isCapturing) R.drawable.ic_flash_active else R.drawable.ic_flash_disabled
                binding.switchButton.setImageResource(icon)
                fragment.camera?.cameraControl?.enableTorch(fragment.isCapturing)
            }
            16 -> {
                val fragment = target as IsPoseRightDialogFragment
                // The dialog's parent must be the camera fragment; its preview bitmap is cleared
                // and hidden before the dialog closes.
                val cameraFragment = fragment.parentFragment as CameraImageVerificationFragment
                cameraFragment.binding!!.logoView.setImageBitmap(null)
                cameraFragment.binding!!.logoView.visibility = View.GONE
                fragment.dismissAllowingStateLoss()
                val source = fragment.requireActivity().intent.getStringExtra("event_source_value")
                // A missing event_source_value extra is reported as an empty string.
                pushTryPoseAgainVerification(fragment.viewModel.currentUser.value, source ?: "")
                logEnumEvent(AnalyticsEvent.TRY_POSE_AGAIN)
            }
            17 -> {
                val fragment = target as StartFragment
                // The preference defaults to false. When true, sign-in is logged and the next step
                // opens; otherwise phone sign-up starts.
                if (fragment.duaSharedPrefs.getBooleanPref(R.string.pref_key_view_click_text_3, false, true)) {
                    logEnumEvent(AnalyticsEvent.START_SIGN_IN)
                    pushEventWithCommunity(ClevertapEventEnum.SIGN_IN_INITIATED)
                    fragment.navigateToNextStep()
                } else {
                    fragment.startPhoneSignUp()
                }
            }
            18 -> {
                val fragment = target as ForgotPassEmailFragment
                // Logged before validation, so each tap counts, valid or not.
                logSignUpOrSignIn(AuthMethod.EMAIL, AnalyticsEvent.FP_TYPE_MEDIUM, null)
                // toString on a null value yields "null", which fails the address match below and
                // shows the error.
                val email = fragment.viewModel.identifierInput.value.toString()
                // Navigation needs a non-empty input that matches the platform's email address
                // pattern. An empty input does not match that pattern, so it falls to the error
                // branch.
                if (email.isNotEmpty() && email.matches(Patterns.EMAIL_ADDRESS.pattern().toRegex())) {
                    fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_forgotPassEmailFragment_to_forgotPass6DigitCodeFragment))
                } else if (!email.matches(Patterns.EMAIL_ADDRESS.pattern().toRegex())) {
                    fragment.binding!!.label.visibility = View.VISIBLE
                    fragment.binding!!.label.setText(R.string.view_click_error_text)
                    val binding = fragment.binding!!
                    // The input gets the error background and focus, so the user can correct it at
                    // once.
                    binding.input.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.error_corners_12dp)
                    fragment.binding!!.input.requestFocus()
                }
            }
            19 -> {
                val activity = target as MinoBexActivity
                // The keyboard is hidden before the back press is handled.
                activity.hideKeyboard()
                activity.onBackPressed()
            }
            20 -> {
                val fragment = target as PremiumFragment
                val activity = fragment.requireActivity() as PremiumActivity
                // Only when opened from impressions is a cancelled result set, with
                // is_from_impressions true so the caller can tell. Otherwise the activity finishes
                // with whatever result was set earlier.
                if (activity.fromImpressions) {
                    val intent = Intent()
                    intent.putExtra("is_from_impressions", true)
                    activity.setResult(Activity.RESULT_CANCELED, intent)
                }
                activity.finish()
            }
            21 -> {
                val fragment = target as ZodiacFragment
                val viewModel = fragment.zodiacViewModel
                // The clicked view must be the SwitchMaterial; isChecked already holds the state
                // after this click.
                val checked = (v as SwitchMaterial).isChecked
                val zodiacSign = viewModel.state.value.zodiacSign
                // Without a zodiac sign in the current state nothing is updated; otherwise the
                // update runs in the view model's scope.
                if (zodiacSign != null) {
                    viewModel.viewModelScope.launch { viewModel.updateZodiacSign(checked, zodiacSign) }
                }
            }
            22 -> {
                val dialog = target as BaseRewardDialog
                dialog.dismissAllowingStateLoss()
            }
            23 -> {
                val fragment = target as AccountSettingsFragment
                // The switch has already toggled, so its current state is the requested ghost mode
                // value.
                fragment.updateGhostMode(fragment.binding!!.hideProfileSwitch.isChecked)
            }
            24 -> {
                val fragment = target as ChangeGenderFragment
                val context = fragment.requireContext()
                // With a network the pending error event is cleared. Without one, a message
                // resource is posted through a main-looper handler.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    fragment.viewModel.showErrorEvent.value = null
                } else {
                    LogHelper.postEvent(R.string.fragment_conversation_toast, 0, Handler(Looper.getMainLooper()))
                }
            }
            25 -> {
                val fragment = target as DeleteAccountPermanentlyFragment
                // When buying cannot be offered and the user has no premium type, the
                // store-unavailable dialog shows and ghost mode is not changed. In every other
                // case ghost mode is switched on with the delete-account action.
                if (!DuaApplication.getInstance().canShowBuyImpressions()) {
                    if (fragment.viewModel.user.value?.premiumType == null) {
                        // R.string.ghost_mode_no_billing
                        fragment.requireActivity().showStoreUnavailableDialog(fragment.getString(R.string.ghost_mode_no_billing))
                        return
                    }
                }
                fragment.viewModel.toggleGhostMode(true, ProfileSettingsAction.DELETE_ACCOUNT)
            }
            26 -> {
                val dialog = target as GhostModeDialogFragment
                val item = dialog.dialogType
                // A null dialogType means no callback; this branch never dismisses the dialog
                // itself.
                if (item != null) {
                    dialog.listener?.onGhostDialogConfirmed(dialog, item)
                }
            }
            27 -> {
                val adapter = target as LanguageAdapter
                // The row's tag must hold its LanguageItem. Only an unchecked item is marked
                // checked and reported; clicking the checked one does nothing. Other items are not
                // unchecked here.
                val item = v.tag as LanguageItem
                val isSelected = item.isChecked?.equals(true)
                if (!isSelected!!) {
                    item.isChecked = true
                    adapter.listener?.onLanguageSelected(item)
                }
            }
            28 -> {
                val fragment = target as PremiumSettingsFragment
                // pendingMessage may not be set yet; that case is treated as null, and the cancel
                // event is pushed only when a value exists.
                val initialSku = try {
                    fragment.pendingMessage
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                if (initialSku != null) {
                    LogHelper.pushEvent(
                        ClevertapEventPropertyEnum.PRODUCT_ID.propertyName,
                        initialSku,
                        ClevertapEventEnum.CANCEL_SUBSCRIPTION_INITIATED
                    )
                }
                val packageUri = Uri.parse(fragment.requireActivity().packageName)
                val sku = initialSku
                // The subscriptions page is opened with the SKU and the app package as query
                // parameters.
                val subscriptionsUri =
                    Uri.parse("https://play.google.com/store/account/subscriptions?sku=$sku&package=$packageUri")
                startActivityLogged(fragment, Intent("android.intent.action.VIEW", subscriptionsUri))
                logEnumEvent(AnalyticsEvent.CANCEL_SUBSCRIPTION)
                // The page is opened first, then the event is logged and false is posted to
                // profileEvent.
                fragment.homeViewModel.profileEvent.postValue(false)
            }
            else -> {
                // Catches every clickType not matched above; it logs the birthdate step for the
                // current auth method, then moves to gender selection.
                val fragment = target as BirthdayFragment
                logSignUpOrSignIn(fragment.birthdayViewModel.authMethod, AnalyticsEvent.BIRTHDATE, null)
                fragment.findNavController().navigate(R.id.action_birthdayFragment_to_chooseGenderFragment)
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivityLogged(fragment: Fragment, intent: Intent?) {
            // The fixed debug line is written before the null check, so it is logged even when no
            // activity starts.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            // A null intent starts nothing; otherwise the fragment starts it, so the fragment must
            // be attached to a host.
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
