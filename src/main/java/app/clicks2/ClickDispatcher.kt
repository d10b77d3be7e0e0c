/*
 * Routes one View.OnClickListener to many screen-specific click actions, with the branch picked by
 * the integer id fixed at construction. Each ClickDispatcher pairs that id with a tag object.
 * onClick casts the tag to the type its branch expects, then runs that screen's action: dismissing
 * a dialog, navigating, launching a ViewModel coroutine or logging analytics. The companion
 * object's constants name the branches, and any id that matches none of them falls to the last
 * branch, which casts the tag to k3_2. Callers must pass a tag whose runtime type fits the id, or
 * the cast throws ClassCastException when the view is clicked.
 */
package app.clicks2

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.chat.adapters.LikesAdapter
import app.chat.viewmodel.LikedYouViewModel
import app.chat.viewmodel.UnblurProfileLambda
import app.dialog.RecyclerDialogFragment
import app.dialog.UnhideProfileObserver
import app.dialog.VerificationBottomSheet
import app.dialog2.ReasonsDialogFragment
import app.dialogs.PaywallDialogFragment
import app.download.DownloadStage
import app.photos2.ManagePhotosSheet
import app.settings.PostUserDataCoroutine
import app.settings2.CommunityPickerDialog
import app.ui.adapter.RecommendationAdapter
import b7.NotificationSetting
import app.util2.NetworkUtils
import app.util2.isValidPassword
import app.util2.navigateIfAvailable
import app.util2.setTextColorRes
import analytics.ClevertapEvents
import analytics.UnlockSource
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logSignUpOrSignIn
import com.galleren.android.R
import com.galleren.android.chat.fragments.MatchesTabFragment
import com.galleren.android.chat.fragments.UnblurProfileFragment
import com.galleren.android.clevertap.ClevertapVerificationSourceValues
import com.galleren.android.home.fragments.HomeFragment
import com.galleren.android.image_verification.ImageVerificationActivity
import com.galleren.android.login.StartActivity
import com.galleren.android.login.fragments.forgotpass.ForgotPassNewPassFragment
import com.galleren.android.profile_new.editprofile.my_information.MyInformationSearchableFragment
import com.galleren.android.rewards.GetRewardsFragment
import com.galleren.android.settings.fragments.Badge2Status
import com.galleren.android.settings.fragments.CommunitySettingsFragment
import com.galleren.android.settings.fragments.account_settings.AccountSettingsFragment
import com.galleren.android.settings.fragments.account_settings.adjust_profile_info.ChangeGenderFragment
import com.galleren.android.settings.fragments.account_settings.download_data.DownloadDataFragment
import com.galleren.android.settings.fragments.verify_account.AccountVerificationFragment
import com.galleren.android.signup.fragment.ActionDialogFragment
import com.galleren.android.signup.fragment.CommunitySignUpFragment
import com.galleren.android.signup.fragment.SignUpNameFragment
import com.galleren.android.signup.fragment.WelcomeScreenFragment
import com.galleren.android.change_location.fragments.LocationsListFragment
import com.google.android.material.card.MaterialCardView
import com.pollfish.internal.c3_2
import com.pollfish.internal.k3_2
import com.safedk.android.utils.Logger
import unnamed.AnalyticsLogger
import unnamed.LogHelper
import app.settings.downloadDataCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Dispatches clicks based on a numeric id and the provided tag object
 *
 */
class ClickDispatcher(@JvmField val tag: Any?, @JvmField val innerClickId: Int): View.OnClickListener {
    /**
     * v is the clicked view. Several branches read v.tag or cast v itself, so those branches need
     * a non-null view that carries the expected tag.
     */
    override fun onClick(v: View?) {
        when (innerClickId) {
            // The reward is reported to the listener before the sheet closes.
            // dismissAllowingStateLoss avoids an IllegalStateException when the click arrives
            // after the fragment state has been saved.
            FRAGMENT_WATCH_AD -> {
                (tag as WatchAdBottomSheetFragment).apply {
                    listener?.onRewardEarned()
                    dismissAllowingStateLoss()
                }
            }
            // Finishes the hosting activity. If the fragment is detached, activity is null and the
            // click does nothing.
            FRAGMENT_LOCATIONS -> {
                (tag as LocationsListFragment).activity?.finish()
            }
            ADAPTER_LIKES -> {
                (tag as LikesAdapter).apply {
                    onUnlockClick()
                }
            }
            ADAPTER_MATCHES -> {
                (tag as MatchesTabFragment).apply {
                    val fragmentTag = "ProfileImageBottomSheet"
                    // Looking up fragmentTag first keeps repeated taps from stacking a second
                    // sheet while one is already showing.
                    if (childFragmentManager.findFragmentByTag(fragmentTag) == null) {
                        val mPhotoSheet =
                            ManagePhotosSheet()
                        val bundle = Bundle()
                        // opened_from is put only when the enum's value is non-null. Otherwise the
                        // sheet gets an empty bundle.
                        UnlockSource.UNLOCK_ALL_PHOTOS.value?.let {
                            bundle.putString(
                                "opened_from",
                                it)
                        }
                        mPhotoSheet.arguments = bundle
                        mPhotoSheet.show(childFragmentManager, fragmentTag)
                    }
                }
            }
            FRAGMENT_UNBLUR_PROFILE -> {
                (tag as UnblurProfileFragment).apply {
                    val likedYouViewModel = viewModel as LikedYouViewModel
                    val userLikeId = userLikesModel.id
                    // The unblur call runs on the IO dispatcher in the ViewModel's scope, so it is
                    // not tied to this dialog. The dialog is dismissed at once without waiting for
                    // the result.
                    likedYouViewModel.viewModelScope.launch(Dispatchers.IO) { UnblurProfileLambda(likedYouViewModel, userLikeId).run() }
                    dismissAllowingStateLoss()
                }
            }
            FRAGMENT_HOME -> {
                (tag as HomeFragment).apply {
                    // Nothing happens while the profile has not loaded. With hasProfileFlag true,
                    // the result of disabling invisible mode is observed for the view's lifecycle
                    // by UnhideProfileObserver; otherwise the ViewModel shows its dialog.
                    val data = homeViewModel.userProfile.value
                    if (data != null) {
                        if (data.hasProfileFlag()) {
                            homeViewModel.disableInvisibleMode().observe(
                                viewLifecycleOwner,
                                UnhideProfileObserver(
                                    data,
                                    this
                                )
                            )
                        } else {
                            homeViewModel.showDialog()
                        }
                    }
                }
            }
            DIALOG_RECYCLER -> {
                (tag as RecyclerDialogFragment).apply {
                    dialog?.dismiss()
                }
            }
            DIALOG_VERIFICATION -> {
                (tag as VerificationBottomSheet).apply {
                    // verificationType must be set before the click, or the !! throws
                    // NullPointerException. The sheet passes itself so the listener can act on it.
                    listener?.onTypeSelected(
                        verificationType!!,
                        this
                    )
                }
            }
            FRAGMENT_FORGOT_PASS -> {
                (tag as ForgotPassNewPassFragment).apply {
                    // The step is logged before validation, so rejected passwords are logged as
                    // well.
                    logSignUpOrSignIn(viewModel.authMethod.value, AnalyticsEvent.FP_NEW_PASSWORD, null)
                    val password = viewModel.password
                    // A password that passes both checks goes on to the reCAPTCHA step, which
                    // requires the host activity to be a StartActivity. Otherwise the error label
                    // appears in the error color, the input gets the error background and takes
                    // focus. binding must be non-null here.
                    if (password.isNotEmpty() && password.isValidPassword()) {
                        (requireActivity() as StartActivity).verifyRecaptcha()
                    } else {
                        binding!!.apply {
                            labelText.visibility = View.VISIBLE
                            labelText.setTextColorRes(R.color.starship)
                            val inputLayoutDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.background_edit_text_forgot_pass_error)
                            inputLayout.background = inputLayoutDrawable
                            inputLayout.requestFocus()
                        }
                    }
                }
            }
            FRAGMENT_REPORT -> {
                (tag as ReasonsDialogFragment).apply {
                    dismiss()
                }
            }
            FRAGMENT_MY_INFO_SEARCHABLE -> {
                (tag as MyInformationSearchableFragment).apply {
                    // The clicked view's tag must be a String. It is forwarded as searchable_type
                    // to the next screen.
                    val searchableType = v?.tag as String
                    // types must contain informationType, since getValue throws
                    // NoSuchElementException for a missing key.
                    val itemsType = types.getValue(informationType) as MyInformationSearchableFragment.MyInformationSearchableType
                    // Each of the three handled types navigates to its own destination with the
                    // same two arguments. Any other type does nothing.
                    when (itemsType) {
                        MyInformationSearchableFragment.MyInformationSearchableType.ACTIVITIES -> {
                            v.findNavController().navigateIfAvailable(R.id.fragment_activities, bundleOf("searchable_type" to searchableType, "items_type_to_search" to MyInformationSearchableFragment.MyInformationSearchableType.ACTIVITIES)
                            )
                        }
                        MyInformationSearchableFragment.MyInformationSearchableType.LANGUAGES -> {
                            v.findNavController().navigateIfAvailable(R.id.languagesFragment, bundleOf("searchable_type" to searchableType, "items_type_to_search" to MyInformationSearchableFragment.MyInformationSearchableType.LANGUAGES)
                            )
                        }
                        MyInformationSearchableFragment.MyInformationSearchableType.HOMETOWN -> {
                            v.findNavController().navigateIfAvailable(R.id.searchCityFragment, bundleOf("searchable_type" to searchableType, "items_type_to_search" to MyInformationSearchableFragment.MyInformationSearchableType.HOMETOWN)
                            )
                        }
                        else -> Unit
                    }
                }
            }
            FRAGMENT_GET_REWARDS -> {
                (tag as GetRewardsFragment).apply {
                    findNavController().navigateIfAvailable(R.id.findBffFragment)
                }
            }
            FRAGMENT_COMMUNITY_SETTINGS -> {
                (tag as CommunitySettingsFragment).apply {
                    // The dialog object is built on every click, but it is shown only when no
                    // fragment with this tag already exists.
                    val mCommunityBottomSheet = CommunityPickerDialog()
                    val fragmentTag = "ChooseCommunitySettingsBottomSheet"
                    if (childFragmentManager.findFragmentByTag(fragmentTag) == null) {
                        mCommunityBottomSheet.show(childFragmentManager, fragmentTag)
                    }
                }
            }
            FRAGMENT_ACCOUNT_SETTINGS -> {
                (tag as AccountSettingsFragment).apply {
                    // When offline, the fragment_conversation_toast string is posted through
                    // LogHelper on a main-looper Handler instead of navigating.
                    if(NetworkUtils.isNetworkAvailable(requireContext())){
                        val user = accountViewModel.user.value
                        // resetTime comes from the counter whose configurationName equals the
                        // user's gender counter name. A null counter list, or no matching counter,
                        // gives null.
                        val resetTime = homeViewModel.counterEntities?.let {
                            it.find { counter -> counter.configurationName == user?.counterConfigurationNames?.genderCounterCN }?.counter?.resetTime
                        }
                        // The gender screen opens only when resetTime is null, so an active reset
                        // time blocks the change.
                        if (resetTime == null){
                            findNavController().navigate(ActionOnlyNavDirections(R.id.action_accountSettingsFragment_to_changeGenderFragment))
                        }
                    }else{
                        LogHelper.postEvent(R.string.fragment_conversation_toast, 0, Handler(Looper.getMainLooper()))
                    }
                }
            }
            FRAGMENT_CHANGE_GENDER -> {
                (tag as ChangeGenderFragment).apply {
                    // v must be the MaterialCardView itself, not a child view, or the cast fails.
                    val card = v as MaterialCardView
                    // The tapped (man) card toggles, and the woman card is always unchecked
                    // whatever the new state.
                    card.isChecked = !card.isChecked
                    binding!!.secondCard.isChecked = false
                }
            }
            FRAGMENT_DOWNLOAD_DATA -> {
                (tag as DownloadDataFragment).apply {
                    // Only the two stages below react to a click. Every other stage falls to else
                    // and does nothing.
                    when(viewModel.downloadStatus.value) {
                        // In the requesting stage, a click retries posting the user data on the IO
                        // dispatcher.
                        DownloadStage.REQUESTING_DOWNLOAD_DATA -> {
                            viewModel.viewModelScope.launch(Dispatchers.IO) { PostUserDataCoroutine(viewModel).run() }
                            // The status is set to PROCESSING_DOWNLOAD_DATA right after the retry
                            // is launched. Only these two stages react to a click, so any
                            // further click during processing does nothing.
                            viewModel.setDownloadStatus(DownloadStage.PROCESSING_DOWNLOAD_DATA)
                        }
                        DownloadStage.DOWNLOAD_DATA -> {
                            // The stored link counts as current for 300,000 ms (five minutes)
                            // after lastRequestTime. With lastRequestTime t, a click at t +
                            // 299,999 calls startDownload directly, while a click at t + 300,001
                            // launches downloadDataCoroutine instead.
                            val isUrlCurrent = System.currentTimeMillis() <= viewModel.lastRequestTime + ((1000 * 60) * 5)
                            if(isUrlCurrent) startDownload() else viewModel.viewModelScope.launch(Dispatchers.IO) { downloadDataCoroutine(viewModel, true) }
                        }
                        else -> Unit
                    }
                }
            }
            ADAPTER_RECOMMENDATION -> {
                (tag as RecommendationAdapter).apply {
                    // The view's tag must be this row's NotificationSetting, and isEnabled must be
                    // non-null or the !! throws.
                    val setting = v?.tag as NotificationSetting
                    // The setting is flipped in place before onItemClick, so the handler receives
                    // the new value.
                    setting.isEnabled = !setting.isEnabled!!
                    onItemClick(setting)
                }
            }
            FRAGMENT_ACCOUNT_VERIFICATION -> {
                (tag as AccountVerificationFragment).apply {
                    // Returns early when the badge is APPROVED or PROCESSING, so verification
                    // starts only from the other states.
                    if (viewModel.badgeStatus.value == Badge2Status.APPROVED || viewModel.badgeStatus.value == Badge2Status.PROCESSING) return
                    // The intent carries the user's gender, which may be null, and the SETTINGS
                    // source value. The same source value is pushed to Clevertap right after,
                    // followed by the tracking event.
                    startActivityFromFragment(this, Intent(context, ImageVerificationActivity::class.java).putExtra("user_gender", viewModel.user.value?.gender).putExtra("event_source_value", ClevertapVerificationSourceValues.SETTINGS.value))
                    ClevertapEvents.pushVerifyProfileImageInitiated(ClevertapVerificationSourceValues.SETTINGS.value)
                    AnalyticsLogger.logEvent(TrackingEvent.IMAGE_VERIFICATION_INITIATE_SETTINGS.value, 1L, AnalyticsEvent.INITIATE_IMAGE_VERIFICATION)
                }
            }
            // The parent fragment must implement ActionDialogFragment.ActionListener, or the cast
            // throws. onConfirm runs before the dialog is dismissed.
            DIALOG_ACTION -> {
                (tag as ActionDialogFragment).apply {
                    (parentFragment as ActionDialogFragment.ActionListener).onConfirm()
                    dismissAllowingStateLoss()
                }
            }
            FRAGMENT_COMMUNITY_SIGNUP -> {
                (tag as CommunitySignUpFragment).apply {
                    // The empty state's buttons are hidden before the communities are fetched again.
                    binding!!.buttonsLayout.root.visibility = View.GONE
                    // Requests the community list again through the ViewModel after the buttons
                    // are hidden.
                    communityViewModel.getCommunitiesList()
                }
            }
            FRAGMENT_SIGNUP_NAME -> {
                (tag as SignUpNameFragment).apply {
                    // The name step is logged before navigating to the age screen.
                    logSignUpOrSignIn(viewModel.authMethod, AnalyticsEvent.NAME, null)
                    findNavController().navigate(R.id.fragment_signup_age)
                }
            }
            FRAGMENT_WELCOME_SCREEN -> {
                (tag as WelcomeScreenFragment).apply {
                    // On the last page, where currentItem equals itemCount minus 1, the fragment's
                    // main button is clicked programmatically. With 3 pages, that happens when
                    // currentItem is 2. If viewPager is null, both sides are null and compare
                    // equal, so the button is clicked then too.
                    if (viewPager?.currentItem == viewPager?.adapter?.itemCount?.minus(1)) {
                        binding!!.button.performClick()
                    }

                    // The pager is then asked for the next index in every case. With 3 pages, a
                    // click on page 1 moves to page 2 without clicking the button.
                    viewPager?.also { current ->
                        val next = current.currentItem + 1
                        current.setCurrentItem(next)
                    }
                }
            }
            DIALOG_PAYWALL -> {
                (tag as PaywallDialogFragment).apply {
                    // Nothing happens while thirdPlanId is null.
                    thirdPlanId?.also { id ->
                        paymentViewModel.apply {
                            // The first click selects the third plan by setting productIdState. A
                            // later click while that plan is already selected tracks a purchase
                            // start for it.
                            if (productIdState.value == thirdPlanId) {
                                trackPurchaseInitiated(id)
                            }else{
                                productIdState.value = id
                            }
                        }
                    }
                }
            }
            POLLFISH_VIEW -> {
                // The tag must be a c3_2. It is passed with the clicked view to c3_2.a.
                c3_2.a(tag as c3_2, v)
            }
            else -> {
                // Every id without its own branch lands here, including unknown ids, and the tag
                // must then be a k3_2.
                k3_2.a(tag as k3_2, v)
            }
        }
    }

    companion object {
        /**
         * Ids to identify the source of the click
         *
         */
        const val FRAGMENT_WATCH_AD = 0
        /**
         * The ids run consecutively from 0 to 23, one per branch in onClick. A new id needs its
         * own branch there, or its clicks reach the k3_2 fallback.
         */
        const val FRAGMENT_LOCATIONS = 1
        const val ADAPTER_LIKES = 2
        const val ADAPTER_MATCHES = 3
        const val FRAGMENT_UNBLUR_PROFILE = 4
        const val FRAGMENT_HOME = 5
        const val DIALOG_RECYCLER = 6
        const val DIALOG_VERIFICATION = 7
        const val FRAGMENT_FORGOT_PASS = 8
        const val FRAGMENT_REPORT = 9
        const val FRAGMENT_MY_INFO_SEARCHABLE = 10
        const val FRAGMENT_GET_REWARDS = 11
        const val FRAGMENT_COMMUNITY_SETTINGS = 12
        const val FRAGMENT_ACCOUNT_SETTINGS = 13
        const val FRAGMENT_CHANGE_GENDER = 14
        const val FRAGMENT_DOWNLOAD_DATA = 15
        const val ADAPTER_RECOMMENDATION = 16
        const val FRAGMENT_ACCOUNT_VERIFICATION = 17
        const val DIALOG_ACTION = 18
        const val FRAGMENT_COMMUNITY_SIGNUP = 19
        const val FRAGMENT_SIGNUP_NAME = 20
        const val FRAGMENT_WELCOME_SCREEN = 21
        const val DIALOG_PAYWALL = 22
        const val POLLFISH_VIEW = 23

        @JvmStatic
        fun startActivityFromFragment(fragment: Fragment, intent: Intent?) {
            // The log line is written before the null check, so it is written even when intent is
            // null.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            // The activity starts only when intent is non-null; a null intent is ignored without
            // an exception.
            intent?.let { fragment.startActivity(it) }
        }
    }
}
