/*
 * Routes View clicks from many screens through one OnClickListener: the constructor fixes an
 * integer code and a target object, and onClick casts the target to the type that code expects and
 * runs that screen's action on it. Most branches act straight on the target's own members, such as
 * dismissing a dialog, navigating, or calling its view model. A few start coroutines on a view
 * model's scope with Dispatchers.IO, or pass work to callbacks such as PhotoSaveCallback and
 * ChangeNameCallback. Nothing is kept between clicks beyond the two constructor fields, so each
 * click reads current view-model and binding values. The companion object holds two helpers that
 * log a fixed line and then start an activity from a Fragment, skipping a null intent.
 */
package androidx.navigation

import ads.WatchAdDialogFragment
import analytics.EventScreen
import analytics.SignInMedium
import analytics.ClevertapEvents.resolvePremiumType
import analytics.ClevertapEvents.pushEvent
import analytics.ClevertapEvents.pushGoPremiumInitiated
import analytics2.AnalyticsEvent
import analytics2.LogoutSource
import analytics2.TrackingEvent
import analytics2.logEnumEvent
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.aws.AwsInteractor
import app.badge.dialog.PhotoSaveCallback
import app.sysano.SysaNoSheet
import app.chat.adapters.LikesAdapter
import app.data.models.RecommendationSection
import app.dialog.ActionDialogFragment
import app.dialog.SurveyDialogFragment
import app.dialog.ConfirmDialogFragment
import app.disabled.dialogs.DisabledDialogClickListener
import app.location.updateLocationFlow
import app.location2.SettingsDialogClickListener
import app.premium.PremiumTrigger
import app.premium.billing.launchPremium
import app.profile.editprofile.ConfirmDialogClickListener
import app.rewards.RewardedPopupDialog
import app.settings.ChangeNameCallback
import app.settings3.ChangeLoginDirections
import app.spotted.SpottedSetupDialogFragment
import app.util2.BindingAdapters
import app.util2.NetworkUtils
import app.util2.dpToPxWithContext
import app.util2.hideKeyboard
import app.util2.isValidEmail
import app.util2.isValidPassword
import app.util2.setMargins
import app.util2.setTextColorRes
import app.zodiac.ZodiacUiData
import auth.AuthMethod
import state.ButtonState
import auth.PasswordChangeState
import com.galleren.android.aws.models.ChangePasswordModel
import com.galleren.android.change_location.fragments.ConfirmLocationFragment
import com.galleren.android.change_location.models.LocationModel
import com.galleren.android.chat.fragments.LikedYouFragment
import com.galleren.android.chat.fragments.MessageOptionsFragment
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.disabled.models.DisableUserType
import com.galleren.android.disabled.ui.DisabledProfileFragment
import com.galleren.android.disabled.ui.WrongDataDisabledFragment
import home.adapter.RecommendedUserAdapter
import com.galleren.android.home.fragments.HomeFragment
import com.galleren.android.home.fragments.ShadowBannedDialog
import com.galleren.android.home.fragments.UserActionDialogFragment
import com.galleren.android.home.fragments.UserProfileFragment
import com.galleren.android.home.models.Picture
import com.galleren.android.image_verification.fragments.CameraImageVerificationFragment
import com.galleren.android.image_verification.fragments.ShowPoseFragment
import com.galleren.android.login.fragments.StartFragment
import com.galleren.android.premium_subscription.fragments.PremiumFragment
import com.galleren.android.profile_new.ProfileFragment
import com.galleren.android.profile_new.editprofile.zodiac_sign.ZodiacFragment
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.fragments.account_settings.AccountSettingsFragment
import com.galleren.android.settings.fragments.appearance.AppearanceSettingsFragment
import com.galleren.android.settings.fragments.premium.PremiumSettingsFragment
import com.galleren.android.signInWithSpotted.SignInWithSpottedActivity
import com.galleren.android.signInWithSpotted.fragments.UserDetailsFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.galleren.android.R
import com.safedk.android.utils.Logger
import disabled.DisabledViewModel
import disabled.submitForReview
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import location.ItemType
import maps.singleEntryMap
import theme.AppThemeSource
import unnamed.LogHelper.concatPair
import unnamed.sendEvent
import unnamed.ToastUtils.showToast
import upsell.items.PremiumItemsAdapter

/**
 * One listener shared by many screens. type picks the branch, and target must be the type that
 * branch casts to, or onClick throws ClassCastException. Any type outside 0..28 runs the
 * UserDetailsFragment branch.
 */
class ScreenClickDispatcher(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {
    /**
     * The clicked view matters only to some branches: 0 resolves the NavController from it, 3
     * toggles its clickability, 4 reads its position and size, and 5 forwards it to a listener.
     * Every other branch works only from target.
     */
    override fun onClick(view: View) {
        when (type) {
            // Navigation.findNavController(view) walks up from the clicked view to the nearest
            // NavHost and throws IllegalStateException if none is found, so this listener must sit
            // inside a navigation host.
            0 -> Navigation.findNavController(view).navigate(target as NavDirections)
            // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
            // where a plain dismiss would throw. Branches 2, 11, 16 and 23 do the same for their
            // dialog types.
            1 -> with(target as WatchAdDialogFragment) {
                dismissAllowingStateLoss()
            }
            2 -> with(target as ConfirmDialogFragment) {
                dismissAllowingStateLoss()
            }
            3 -> with(target as ConfirmLocationFragment) {
                // The button is disabled first. Only the no-quota path turns it back on, so after
                // a quota-backed tap it stays disabled, and if location is null nothing else
                // happens.
                view.isClickable = false

                when {
                    // With quota left, the picked location is applied. Without quota, the
                    // fragment's own change-location handler takes over.
                    homeViewModel.hasSuperLikeQuota() -> {
                        location?.let {
                            val user = homeViewModel.currentUser.value
                            val profile = user?.profile

                            // City is the text before the first comma of actualAddress, falling
                            // back to address, so "Austin, TX" gives city "Austin" and state "TX".
                            // With no comma, substringBefore and substringAfter both return the
                            // whole string, so "Austin" yields "Austin" for both. A null address
                            // yields "" for both.
                            val city =
                                (profile?.actualAddress ?: profile?.address)?.let { address ->
                                    address.substringBefore(",")
                                } ?: ""
                            val state =
                                (profile?.actualAddress ?: profile?.address)?.let { address ->
                                    address.substringAfter(",").trim().toString()
                                } ?: ""

                            // Each coordinate prefers the actual value over the plain one. A
                            // missing coordinate turns into the string "null" through toString
                            // below.
                            val lat = profile?.actualLatitude ?: profile?.latitude
                            val lng = profile?.actualLongitude ?: profile?.longitude
                            val selectedLocation = LocationModel(
                                city,
                                state,
                                lat.toString(),
                                lng.toString(),
                                System.currentTimeMillis()
                            )
                            // The profile's current coordinates are compared with the picked
                            // location: equal latitude and longitude give ItemType.NORMAL, and any
                            // difference gives FLY. This local type shadows the listener's type
                            // field inside the block.
                            val type = if (selectedLocation.latitude == it.latitude && selectedLocation.longitude == it.longitude) {
                                ItemType.NORMAL
                            } else {
                                ItemType.FLY
                            }
                            val viewModel = locationViewModel
                            // The view model is held in a local so the coroutine uses the same
                            // instance. The work runs on Dispatchers.IO in viewModelScope, which
                            // cancels it when the view model is cleared.
                            viewModel.viewModelScope.launch(
                                Dispatchers.IO,
                                block = { updateLocationFlow(viewModel, it, type, selectedLocation) }
                            )
                        }
                    }
                    else -> {
                        view.isClickable = true
                        handleChangeLocationClick()
                    }
                }
            }
            // Passes onRangeChanged a pair built from the clicked view's coordinates plus its
            // size.
            4 -> with(target as LikesAdapter) {
                onRangeChanged(Pair(view.x + view.height, view.y + view.width))
            }
            5 -> with(target as MessageOptionsFragment) {
                // With no listener set, the click does nothing. Otherwise the listener gets both
                // the view and the fragment itself.
                listener?.onOptionClick(view, this@with)
            }
            6 -> with(target as LikedYouFragment) {
                val currentActivity = requireActivity()
                // Opens the premium flow with the unblurred item preselected, tagged with the
                // LIKED_YOU screen and the SEE_WHO_LIKED_YOU trigger id.
                currentActivity.launchPremium(
                    PremiumItemsAdapter.ItemType.UNBLURRED_ITEM,
                    EventScreen.LIKED_YOU,
                    PremiumTrigger.SEE_WHO_LIKED_YOU.id
                )
            }
            7 -> with(target as DisabledProfileFragment) {
                val disabledViewModel = viewModel
                // Submission runs on Dispatchers.IO in the view model's scope, so it is cancelled
                // if that view model is cleared first.
                disabledViewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = { disabledViewModel.submitForReview() }
                )
            }
            8 -> with(target as WrongDataDisabledFragment) {
                // True when every mandatory WRONG_DATA reason is resolved. With no mandatory
                // reasons, all on the empty list gives true. A null user or null reason list makes
                // the chain null, and == true turns that into false.
                val mandatoryResolved =
                    viewModel.user?.disabledReasons?.filter {
                        it.category == DisableUserType.WRONG_DATA.type
                    }?.filter { it.isMandatory }?.all { it.isResolved } == true

                // True only when none of the optional WRONG_DATA reasons is resolved, or there are
                // none. As above, a null user or list gives false.
                val nonMandatoryResolved =
                    viewModel.user?.disabledReasons?.filter {
                        it.category == DisableUserType.WRONG_DATA.type
                    }?.filterNot { it.isMandatory }?.all { !it.isResolved } == true

                // Only when every mandatory reason is resolved is the profile submitted and the
                // save event logged. Otherwise a dialog asks the user to act: its positive button
                // goes through DisabledDialogClickListener with code 1, and Cancel just closes it.
                if (mandatoryResolved) {
                    submitProfile(nonMandatoryResolved)
                    logEnumEvent(AnalyticsEvent.PROFILE_DISABLED_SAVE_CHANGES)
                } else {
                    val dialogBuilder = AlertDialog.Builder(
                        requireContext(),
                        R.style.AlertDialogTheme
                    )
                    dialogBuilder.apply {
                        setTitle(getString(R.string.view_click_text_1))
                        setMessage(R.string.view_click_message)
                        setPositiveButton(
                            R.string.view_click_positive,
                            DisabledDialogClickListener(this@with, 1)
                        )
                        setNegativeButton(R.string.cancel, null)
                        create().show()
                    }
                }
            }

            // The cast still runs, so a target of any other type throws here just as in the other
            // branches.
            9 -> {
                // This holder has no click action
                target as RecommendedUserAdapter.CardViewHolder
            }
            10 -> with(target as RecommendedUserAdapter.AddPhotoViewHolder) {
                // Tab 0 does nothing. Tab 1 binds pictureUrl and shows the tag list. Tab n ≥ 2
                // binds pictures[n - 2], so tab 3 reads index 1. The list must hold at least
                // tabIndex - 1 entries, and each entry must be a Picture.
                val adapter = bindingAdapter as RecommendedUserAdapter
                val tabIndex = binding.tabLayout.selectedTabPosition
                // The user comes from the adapter list at this holder's position, so users and the
                // shown cards must stay in step.
                val user = adapter.users.get(adapterPosition)
                if (tabIndex > 0) {
                    val badgeImageView = binding.userImage
                    val viewModel = adapter.viewModel
                    when {
                        tabIndex == 1 -> {
                            BindingAdapters.bindImageUrl(badgeImageView, user.profile.pictureUrl, false)
                            binding.recyclerView.isVisible = true
                        }
                        else -> {
                            val url = (user.profile.pictures[tabIndex - 2] as Picture).url
                            BindingAdapters.bindImageUrl(
                                badgeImageView,
                                url,
                                viewModel.currentUser.value?.isProfileEmpty() == true
                            )
                        }
                    }
                    // The Instagram list appears only on tab 2, only with Instagram media, and only
                    // when the viewer's profile is not empty.
                    if (tabIndex == 2 && user.instagramMedia != null && viewModel.currentUser.value?.isProfileEmpty() != true) {
                        binding.list.isVisible = true
                    } else {
                        binding.list.isVisible = false
                    }
                    (tabIndex - 1).also {
                        binding.tabLayout.getTabAt(it)?.select()
                        user.sortRank = it
                        when {
                            tabIndex == 2 -> {
                                // On tab 2 the bottom margin drops to 0 only when the Instagram
                                // list shows; otherwise it keeps its previous value. Every other
                                // tab sets 12.
                                if (binding.list.isVisible) {
                                    binding.userBasicInfo.setMargins(bottom = 0.0F)
                                }
                            }
                            else -> binding.userBasicInfo.setMargins(bottom = 12.0F)
                        }

                        // Locked means a photo tab past the first (tabIndex ≥ 2) while the
                        // viewer's profile is empty. INVISIBLE keeps the basic info's space so the
                        // card does not resize.
                        val isLockedPhoto = it > 0 && viewModel.currentUser.value?.isProfileEmpty() == true
                        when {
                            isLockedPhoto -> {
                                binding.card2.isVisible = true
                                binding.userBasicInfo.visibility = View.INVISIBLE
                                binding.tabLayout.elevation = binding.root.context.dpToPxWithContext(1.0F)
                            }
                            else -> {
                                binding.card2.isVisible = false
                                binding.userBasicInfo.isVisible = true
                                binding.tabLayout.elevation = 0F
                            }
                        }

                        // Visits to other photos are tracked only for tab 2 and up, passing
                        // whether the photo was shown locked.
                        if (tabIndex > 1) {
                            adapter.trackProfileVisitOtherPhotos(isLockedPhoto)
                        }
                    }
                }
            }
            11 -> with(target as ActionDialogFragment) {
                dismissAllowingStateLoss()
            }
            12 -> with(target as HomeFragment) {
                // Publishes RecommendationSection.CARDS to observers of cardTabLiveData. Assigning
                // value is allowed here because click callbacks run on the main thread.
                homeViewModel.cardTabLiveData.value = RecommendationSection.CARDS
            }
            // The parent fragment must implement UserActionListener, or this cast throws. The
            // decline is reported with userModel first, and the dialog is dismissed after.
            13 -> with(target as UserActionDialogFragment) {
                (parentFragment as UserActionDialogFragment.UserActionListener).onDeclineClicked(userModel)
                dismiss()
            }
            14 -> with(target as SurveyDialogFragment) {
                // The event is logged even when no listener is set. In that case logging is the
                // only effect.
                logEnumEvent(AnalyticsEvent.INITIATE_POLLFISH_SURVEY)
                listener?.onSurveyResult(this)
            }
            15 -> with(target as UserProfileFragment) {
                // binding!! throws if the fragment's view binding has been released. A null
                // mHandler makes the swipe a no-op.
                binding!!.mHandler?.swipeLeft(this.recommendedUserModel)
            }
            16 -> with(target as SysaNoSheet) {
                dismissAllowingStateLoss()
            }
            17 -> with(target as CameraImageVerificationFragment) {
                // Pulses the close button: it scales to 1.1 over 50 ms, then plays once in
                // reverse, about 100 ms in total, and ends back at its starting scale.
                val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f)
                val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f)
                ObjectAnimator.ofPropertyValuesHolder(binding!!.closeButton, scaleX, scaleY).apply {
                    repeatCount = 1
                    repeatMode = ObjectAnimator.REVERSE
                    duration = 50
                }.start()
                // If no ImageCapture is bound, only the pulse runs. The file name is the
                // millisecond timestamp in the given pattern followed by ".jpg", and Locale.US
                // keeps the digits ASCII whatever the device locale.
                imageCapture?.let { imageCapture ->
                    val photoFile = File(
                        outputDirectory,
                        concatPair(
                            SimpleDateFormat(
                                "yyyy-MM-dd-HH-mm-ss-SSS", Locale.US
                            ).format(System.currentTimeMillis()), ".jpg"
                        )
                    )
                    val metadata = ImageCapture.Metadata().apply {
                        // isReversedHorizontal marks the capture for horizontal mirroring when it
                        // is saved.
                        isReversedHorizontal = true
                    }

                    // Create output options object which contains file + metadata
                    val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile)
                        .setMetadata(metadata)
                        .build()
                    // The original brightness is read before any change. Only while isCapturing is
                    // the window forced to full brightness (1F) and the divider shown. The same
                    // attributes object and the original value go to PhotoSaveCallback together
                    // with the file.
                    val window = requireActivity().window
                    val lp = window.attributes
                    val originalScreenBrightness = lp.screenBrightness
                    if (isCapturing) {
                        lp.screenBrightness = 1F
                        requireActivity().window.attributes = lp
                        binding!!.dividerView.isVisible = true
                    }
                    // takePicture returns at once. The save result is delivered to
                    // PhotoSaveCallback on cameraExecutor, not on the main thread.
                    imageCapture.takePicture(
                        outputOptions,
                        cameraExecutor,
                        PhotoSaveCallback(
                            this@with,
                            lp,
                            originalScreenBrightness,
                            photoFile
                        )
                    )
                }
            }
            18 -> with(target as ShowPoseFragment) {
                // Shadow-banned users get ShadowBannedDialog instead of the verification flow,
                // with an empty image URL if the profile has none. No analytics events are sent on
                // this path.
                if (viewModel.currentUser.value?.profile?.isShadowBanned == true) {
                    val profile =
                        viewModel.currentUser.value?.profile?.pictureUrl ?: ""
                    val premiumType =
                        resolvePremiumType(viewModel.currentUser.value)
                    val bundle = Bundle().apply {
                        putString("profile_image", profile)
                        putString("premium_type", premiumType)
                        putBoolean("is_from_fragment", true)
                        putBoolean("is_user_trying_to_verify", true)
                        putBoolean("is_user_trying_to_verify", true)
                    }
                    val shadowBannedDialog =
                        ShadowBannedDialog().apply {
                            arguments = bundle
                        }
                    // The dialog is shown through childFragmentManager, so it belongs to this
                    // fragment.
                    shadowBannedDialog.show(childFragmentManager, "ShadowBannedDialog")
                } else {
                    // The flag is the AND of every permission check. A null context counts as not
                    // granted because null never equals PERMISSION_GRANTED, and an empty
                    // permission list leaves it true.
                    var allPermissionsGranted = true
                    for (permission in ShowPoseFragment.storagePermissions) {
                        allPermissionsGranted =
                            allPermissionsGranted and (context?.let { ContextCompat.checkSelfPermission(it, permission) } == PackageManager.PERMISSION_GRANTED)
                    }
                    if (!allPermissionsGranted) {
                        // Missing permissions are requested with request code 103. Otherwise the
                        // flow moves to the next step at once. Either way, the events below are
                        // still sent.
                        requestPermissions(ShowPoseFragment.storagePermissions.toTypedArray(), 103)
                    } else {
                        navigateToNext()
                    }
                    val eventSourceValue =
                        requireActivity().intent.getStringExtra("event_source_value")
                    val user = viewModel.currentUser.value
                    val eventSource = eventSourceValue ?: ""
                    val eventSourceProperty = ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName
                    val premiumTypeProperty = ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName
                    val premiumType = resolvePremiumType(user)
                    pushEvent(
                        ClevertapEventEnum.UPLOAD_IMAGE_VERIFICATION,
                        mapOf(premiumTypeProperty to premiumType, eventSourceProperty to eventSource)
                    )
                    logEnumEvent(AnalyticsEvent.UPLOAD_IMAGE_VERIFICATION)
                }
            }
            19 -> with(target as StartFragment) {
                // The flag is set before the sign-in screen launches, so further clicks do nothing
                // while it stays true.
                if (!viewModel.isThirdPartyLogin) {
                    pushEvent(
                        ClevertapEventEnum.ONBOARDING_CONTINUE_WITH_CLICKED,
                        singleEntryMap(ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName to SignInMedium.GOOGLE.value)
                    )
                    viewModel.isThirdPartyLogin = true
                    // Asks Google Sign-In for the account's email, basic profile and id, plus the
                    // profile scope built below.
                    val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestProfile()
                        .requestId()
                        .requestScopes(Scope("https://www.googleapis.com/auth/userinfo.profile"))
                        .build()
                    val client = GoogleSignIn.getClient(requireActivity(), googleSignInOptions)
                    // The client is kept on the fragment, and its sign-in intent is started with
                    // request code 149. The helper silently skips a null intent.
                    googleSignInClient = client
                    val intent = client.signInIntent
                    safedk_Fragment_startActivityForResult_6fd6bf7695baae8f1a141a4d4340bbe1(this, intent, 149)
                }
            }
            20 -> with(target as PremiumFragment) {
                // With no pending purchase event, nothing happens. Otherwise the initiation event
                // and the purchase both use the same productId.
                purchaseViewModel.purchaseEvents.value?.let {
                    pushGoPremiumInitiated(it.productId)
                    purchaseViewModel.purchaseProduct(it.productId)
                }
            }
            21 -> with(target as ProfileFragment) {
                refreshProfile()
            }
            22 -> with(target as ZodiacFragment) {
                // compareAndSet retries until no other writer has changed the state between the
                // read and the write, and each pass reads a fresh value, so the toggle is never
                // lost. For example, false becomes true. The cast throws if the state holds
                // anything other than ZodiacUiData.
                val uiState = zodiacViewModel.state
                // Atomically toggle the expanded flag
                do {
                    val current = uiState.value
                    val data = current as ZodiacUiData
                    val isExpanded = !data.areZodiacSignsShown
                } while (!uiState.compareAndSet(current, data.copy(areZodiacSignsShown = isExpanded)))

            }
            23 -> with(target as RewardedPopupDialog) {
                dismissAllowingStateLoss()
            }
            24 -> with(target as SettingsActivity) {
                // The keyboard is hidden first. The action then depends on the current destination
                // in the settings nav host, and a null or unlisted destination does nothing
                // because this when has no else.
                hideKeyboard()
                val navController = Navigation.findNavController(this, R.id.settings_nav_host_fragment)

                when (navController.currentDestination?.id) {
                    R.id.inputCurrentPasswordFragment -> {
                        settingsViewModel.changePassword()
                        settingsViewModel.onResult(ButtonState.DISABLED)
                    }
                    R.id.inputNewPasswordFragment -> {
                        navController.navigate(R.id.action_inputNewPasswordFragment_to_verifyNewPasswordFragment)
                        settingsViewModel.onResult(ButtonState.DISABLED)
                    }
                    R.id.verifyNewPasswordFragment -> {
                        val viewModel = settingsViewModel
                        // A loading state is posted before the request. postValue is asynchronous
                        // and works from any thread.
                        viewModel.changeEmailEvent.postValue(PasswordChangeState.ForgotPasswordLoading())
                        val password = viewModel.passwordInput.value
                        val oldPassword = viewModel.oldPasswordInput.value
                        // Null inputs are sent as "". The outcome goes to ChangeNameCallback,
                        // which holds this view model.
                        AwsInteractor.changePassword(
                            ChangePasswordModel(
                                password ?: "",
                                oldPassword ?: ""
                            ),
                            ChangeNameCallback(viewModel)
                        )
                        settingsViewModel.onResult(ButtonState.HIDDEN)
                    }
                    R.id.phoneVerificationFragment -> {
                        settingsViewModel.sendPhoneCode()
                        settingsViewModel.onResult(ButtonState.HIDDEN)
                    }
                    R.id.emailVerificationFragment -> {
                        settingsViewModel.sendEmailCode()
                        settingsViewModel.onResult(ButtonState.HIDDEN)
                    }
                    R.id.typeDeleteFragment -> {
                        when {
                            // The typed value must equal the delete_confirmation_word string
                            // resource exactly, since == on strings is case-sensitive. Otherwise a
                            // dialog offers a retry through SettingsDialogClickListener with code
                            // 5, and its cancel button goes through ConfirmDialogClickListener
                            // with this activity and code 1.
                            settingsViewModel.pendingValue == getString(R.string.delete_confirmation_word) -> {
                                navController.navigate(R.id.action_typeDeleteFragment_to_deleteAccountFragment)
                                settingsViewModel.onResult(ButtonState.HIDDEN)
                                logEnumEvent(AnalyticsEvent.TYPE_DELETE_BUTTONCLICK)
                            }
                            else -> {
                                val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
                                builder.setTitle(R.string.delete_confirmation_title)
                                    .setMessage(R.string.delete_confirmation_message)
                                    .setPositiveButton(R.string.delete_confirmation_retry, SettingsDialogClickListener(5))
                                    .setNegativeButton(R.string.cancel, ConfirmDialogClickListener(this, 1))
                                builder.create().show()
                            }
                        }
                    }
                    R.id.changePasswordFragment -> {
                        settingsViewModel.changePassword()
                        settingsViewModel.onResult(ButtonState.DISABLED)
                    }
                    R.id.changePhoneFragment -> {
                        settingsViewModel.sendPhoneCode()
                        settingsViewModel.onResult(ButtonState.DISABLED)
                    }
                    R.id.changeEmailFragment -> {
                        settingsViewModel.sendEmailCode()
                        settingsViewModel.onResult(ButtonState.DISABLED)
                    }
                    R.id.changeDataFragment -> {
                        settingsViewModel.onResult(ButtonState.DISABLED)
                    }
                    R.id.changeNameFragment -> {
                        // With a network, null is assigned to logoutEvent, and its observers
                        // receive it. Offline, only a toast is shown and nothing is assigned. The
                        // community branch below follows the same pattern with finishEvent.
                        if (NetworkUtils.isNetworkAvailable(this)) {
                            settingsViewModel.logoutEvent.value = null
                        } else {
                            showToast(R.string.fragment_conversation_toast, 0, Handler(Looper.getMainLooper()))
                        }
                    }
                    R.id.changeCommunityFragment -> {
                        if (NetworkUtils.isNetworkAvailable(this)) {
                            settingsViewModel.finishEvent.value = null
                        } else {
                            showToast(R.string.fragment_conversation_toast, 0, Handler(Looper.getMainLooper()))
                        }
                    }
                }
            }
            25 -> with(target as AccountSettingsFragment) {
                logEnumEvent(AnalyticsEvent.CHANGE_PHONE_INFO)
                val directions = ChangeLoginDirections()
                // Both flags are put as true into the directions' argument map before navigating,
                // so the destination receives isChangeLogin and isPhone. settingsState is set to
                // PHONE before the navigation too.
                val arguments = directions.argumentsMap
                val enabled = true
                arguments.put("isChangeLogin", enabled)
                arguments.put("isPhone", enabled)
                accountViewModel.settingsState = AuthMethod.PHONE
                findNavController().navigate(directions)
                accountViewModel.onResult(ButtonState.DISABLED)
            }
            26 -> with(target as AppearanceSettingsFragment) {
                // Switching AppCompat to follow the system theme applies at once to running
                // AppCompat activities, which may recreate them. The choice is then saved and the
                // checkmarks are refreshed.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                saveTheme(AppThemeSource.SYSTEM_DEFAULT)
                updateCheckmarks()
            }
            27 -> with(target as PremiumSettingsFragment) {
                try {
                    // Opens the Play Store subscriptions page with ACTION_VIEW. If no app can
                    // handle it, ActivityNotFoundException is caught and only printed, so the user
                    // sees nothing.
                    safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(
                        this,
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/account/subscriptions")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            28 -> with(target as SpottedSetupDialogFragment) {
                // The POPUP source value tags both tracking events. The source itself is then
                // passed to SignInWithSpottedActivity under "SETUP_SOURCE", and the dialog closes
                // only after that activity is started.
                val source = LogoutSource.POPUP
                val setupSource: String = source.value
                sendEvent(
                    TrackingEvent.SETUP_SOURCE.value,
                    setupSource,
                    AnalyticsEvent.SPOTTED_SETUP_YOUR_ACCOUNT_INITIATED
                )
                pushEvent(
                    ClevertapEventEnum.SPOTTED_SETUP_YOUR_ACCOUNT_INITIATED,
                    singleEntryMap(ClevertapEventPropertyEnum.SETUP_SOURCE.propertyName to setupSource)
                )
                safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(
                    this,
                    Intent(requireContext(), SignInWithSpottedActivity::class.java).putExtra("SETUP_SOURCE", source)
                )
                dismissAllowingStateLoss()
            }
            else -> with(target as UserDetailsFragment) {
                // The identifier is the phone input for PHONE and the email input for EMAIL. Any
                // other login type also uses the phone input, and null becomes "".
                val identifier = when (viewModel.loginType) {
                    AuthMethod.PHONE -> viewModel.phoneInput.value ?: ""
                    AuthMethod.EMAIL -> viewModel.emailInput.value ?: ""
                    else -> viewModel.phoneInput.value ?: ""
                }
                // The value checked as the password is read from viewModel.countryCode.
                val password = viewModel.countryCode.value ?: ""

                val theBinding = binding
                // Each flag is true only for its own login type, so at most one can hold at a
                // time.
                val isPhoneValid = theBinding.countryPicker.isValid() && viewModel.loginType == AuthMethod.PHONE
                val isEmailValid = identifier.isValidEmail() && viewModel.loginType == AuthMethod.EMAIL

                when {
                    // && binds tighter than ||, so this reads as (no valid identifier) or (invalid
                    // password). A valid email with an invalid password lands here. The identifier
                    // checks below then find nothing wrong, so only the password error is shown.
                    !isPhoneValid && !isEmailValid || !password.isValidPassword() -> {
                        // The checks below run independently, so an identifier error and a
                        // password error can both appear. Only one identifier check can match the
                        // current login type, so infoText gets at most one message.
                        if (!theBinding.countryPicker.isValid() && viewModel.loginType == AuthMethod.PHONE) {
                            theBinding.infoText.isVisible = true
                            theBinding.infoText.setText(R.string.phone_label_info)
                            theBinding.formLayout.requestFocus()
                        }
                        if (!identifier.isValidEmail() && viewModel.loginType == AuthMethod.EMAIL) {
                            theBinding.infoText.isVisible = true
                            theBinding.infoText.setText(R.string.view_click_error_text)
                            theBinding.phoneInput.requestFocus()
                        }
                        if (!password.isValidPassword()) {
                            theBinding.phoneLabel.isVisible = true
                            theBinding.phoneLabel.setTextColorRes(R.color.dark_surface)
                            theBinding.codeLayout.background =
                                ContextCompat.getDrawable(requireContext(), R.drawable.error_corners_12dp)
                            theBinding.codeLayout.requestFocus()
                        }
                    }
                    else -> {
                        // The button is disabled before the request is made, so a second tap
                        // cannot submit again. Every login type other than PHONE adds an email
                        // address.
                        theBinding.nextButton.isEnabled = false
                        if (viewModel.loginType == AuthMethod.PHONE) {
                            viewModel.addPhoneNumber()
                        } else {
                            viewModel.addEmailAddressSpotted()
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun safedk_Fragment_startActivityForResult_6fd6bf7695baae8f1a141a4d4340bbe1(fragment: Fragment, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            fragment.startActivityForResult(intent, requestCode)
        }

        /**
         * Same pattern as the helper above, using a plain startActivity: it logs, ignores a null
         * intent, and otherwise starts the activity.
         */
        @JvmStatic
        fun safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
