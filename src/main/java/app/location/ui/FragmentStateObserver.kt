/*
 * Routes LiveData updates to one of several screens: the integer given at construction picks a
 * branch, and that branch casts the untyped target and the emitted value to the types it expects.
 * It then updates that screen's views, view model, analytics or navigation. Ids 0 to 6 each handle
 * a named screen, and any other id falls to the six-digit code screen. Every branch casts without
 * checking, so a mismatched target, value and id throws on the first emission. Most branches
 * dereference the binding with !!, so values must only arrive while the screen's binding is set.
 */
package app.location.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import api.response.ApiOutcome
import b7.NotificationSetting
import b7.NotificationSettings
import b7.NotificationSettingsResponse
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException
import com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.base.models.UserModel
import com.galleren.android.change_location.fragments.ConfirmLocationFragment
import com.galleren.android.change_location.models.LocationModel
import com.galleren.android.chat.fragments.LikedYouFragment
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.clevertap.ClevertapUserPropertyEnum
import com.galleren.android.clevertap.ClevertapVerificationTypeValues
import com.galleren.android.firebase.NotificationHelper
import com.galleren.android.launcher.SplashActivity
import com.galleren.android.launcher.SplashStateHandler
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.fragments.Badge2Status
import com.galleren.android.settings.fragments.account_settings.delete_account.DeleteAccountReasonsFragment
import com.galleren.android.settings.fragments.account_settings.delete_account.ShowFriendsFragment
import com.galleren.android.settings.fragments.notifications.pushnotification.PushNotificationFragment
import com.galleren.android.settings.fragments.verify_account.VerifyAccountCodeFragment
import com.galleren.android.signInWithSpotted.fragments.SixDigitWithSpottedFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import app.aws.AwsInteractor
import app.aws.UserStateCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.chat.viewmodel.LikedYouViewModel
import app.log.Logs
import analytics.ClevertapEvents
import analytics.SignInMedium
import auth.AuthMethod
import state.ButtonState
import unnamed.ToastUtils
import analytics2.AnalyticsEvent
import analytics2.LogoutSource
import analytics2.logEnumEvent
import analytics2.logSetupOrSignIn
import java.util.Calendar

/**
 * LiveData observer shared by several screens; [lambdaId] selects which screen's handler runs
 * on [target].
 */
class FragmentStateObserver(
    val target: Any,
    val lambdaId: Int
) : Observer<Any?> {

    /**
     * Runs on every emission. The value is nullable and typed Any, so each branch casts it itself.
     * A null reaching a non-null cast throws; this applies to branch 0, branch 6 and the default
     * branch.
     */
    override fun onChanged(p0: Any?) {
        when (this.lambdaId) {
            0 -> {
                // Stores the new location and derives the map position from it, converting
                // latitude and longitude to Double for LatLng.
                val fragment = this.target as ConfirmLocationFragment
                val location = p0 as LocationModel
                fragment.location = location
                fragment.initialLatLng = LatLng(location.latitude.toDouble(), location.longitude.toDouble())
                val binding = fragment.binding!!
                // Shows the profile's stored address, or null text when the profile or its address
                // has not loaded yet.
                binding.thirdLabel.text =
                    fragment.homeViewModel.userProfile.value?.profile?.address
                fragment.binding!!.firstLabel.text = fragment.location?.displayName
                // The icons are changed only when the profile's actual address equals the chosen
                // place's display name; no branch here sets them back.
                if (fragment.homeViewModel.userProfile.value?.profile?.actualAddress == fragment.location?.displayName) {
                    fragment.binding!!.thirdImage.setImageResource(R.drawable.ic_plane_small)
                    fragment.binding!!.secondImage.setImageResource(R.drawable.ic_location)
                }
                // googleMap is null until ConfirmLocationMapCallback runs. That callback then
                // places the marker and camera from the initialLatLng assigned above, so the
                // position is shown in either order.
                val googleMap = fragment.googleMap
                if (googleMap != null) {
                    // Each emission adds another marker; earlier markers are not removed here.
                    val markerOptions = MarkerOptions()
                    val position = fragment.initialLatLng
                        ?: throw IllegalArgumentException("latlng cannot be null - a position is required.")
                    markerOptions.position(position)
                    googleMap.addMarker(markerOptions)
                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(fragment.initialLatLng))
                }
                // The tag is set on the shared broadcaster just before the message, so this line
                // is logged under PLACES with the place name and its time.
                val logger = Logs.broadcaster
                logger.setTag("PLACES")
                logger.debug("Place: " + location.displayName + ", " + location.time)
            }
            1 -> {
                val fragment = this.target as LikedYouFragment
                // The state may be null; null and any state not listed fall to the empty else and
                // change nothing.
                val uiState = p0 as LikedYouViewModel.UiState?
                when (uiState) {
                    // 0 is View.VISIBLE and 8 is View.GONE. An empty list shows the container,
                    // hides the progress and the action button, and stops pull-to-refresh.
                    LikedYouViewModel.UiState.EMPTY -> {
                        fragment.binding!!.container.visibility = 0
                        fragment.binding!!.progress.visibility = 8
                        fragment.binding!!.refresh.isRefreshing = false
                        fragment.binding!!.actionButton.visibility = 8
                    }
                    // When results are present, the container is hidden and the action button
                    // depends on the profile; if the profile has not loaded, the button is left as
                    // it was.
                    LikedYouViewModel.UiState.NOT_EMPTY -> {
                        fragment.binding!!.refresh.isRefreshing = false
                        fragment.binding!!.container.visibility = 8
                        fragment.binding!!.progress.visibility = 8
                        val profile = fragment.homeViewModel.userProfile.value
                        if (profile != null) {
                            // The checks run in order. A premium profile never sees the button.
                            // Otherwise the button shows when badge2 is not the approved status,
                            // or when no first verification date exists, or once seven days have
                            // passed since that date.
                            if (profile.premiumType != null) {
                                fragment.binding!!.actionButton.visibility = 8
                            } else if (profile.badge2 != Badge2Status.APPROVED.status) {
                                fragment.binding!!.actionButton.visibility = 0
                            } else if (profile.userAuxiliaryData?.firstTimeVerifiedDate == null) {
                                fragment.binding!!.actionButton.visibility = 0
                            } else if (System.currentTimeMillis() >= (profile.userAuxiliaryData?.firstTimeVerifiedDate!!.toLong() * 1000L).let {
                                    val calendar: Calendar = Calendar.getInstance()
                                    calendar.setTimeInMillis(it)
                                    calendar.add(5, 7)
                                    calendar.getTimeInMillis()
                                }) {
                                fragment.binding!!.actionButton.visibility = 0
                            } else {
                                fragment.binding!!.actionButton.visibility = 8
                            }
                        }
                    }
                    // A shadow-banned user gets the container, the progress and the action button
                    // all hidden and refreshing stopped, with no message.
                    LikedYouViewModel.UiState.USER_SHADOW_BANNED -> {
                        fragment.binding!!.container.visibility = 8
                        fragment.binding!!.progress.visibility = 8
                        fragment.binding!!.refresh.isRefreshing = false
                        fragment.binding!!.actionButton.visibility = 8
                    }
                    // An error stops the spinners and hides the button, but leaves the container
                    // as it was. It shows the generic something-went-wrong string through
                    // ToastUtils with a main-looper Handler.
                    LikedYouViewModel.UiState.ERROR -> {
                        fragment.binding!!.refresh.isRefreshing = false
                        fragment.binding!!.progress.visibility = 8
                        ToastUtils.showToast(
                            0,
                            1,
                            fragment.getString(R.string.smthg_went_wrong),
                            Handler(Looper.getMainLooper())
                        )
                        fragment.binding!!.actionButton.visibility = 8
                    }
                    // Loading only shows the progress and hides the container; the refresh
                    // indicator and the action button keep their current state.
                    LikedYouViewModel.UiState.LOADING -> {
                        fragment.binding!!.progress.visibility = 0
                        fragment.binding!!.container.visibility = 8
                    }
                    else -> {}
                }
            }
            2 -> {
                val activity = this.target as SplashActivity
                // The stored user may be null and is passed on unchanged to SplashStateHandler.
                val user = p0 as UserModel?
                val logger = Logs.broadcaster
                logger.setTag("SPLASH")
                logger.debug("Users in DB = $user")
                // AWSMobileClient.initialize reports its result to the callback, which here is
                // UserStateCallback wrapping the splash handler. Each emission starts another
                // initialization.
                UserStateCallback(SplashStateHandler(activity, user)).let {
                    val mobileClient: AWSMobileClient = AwsInteractor.mobileClient
                    val appContext: Context = activity.applicationContext
                    val applicationContext = appContext.applicationContext
                    // The configuration is built from the application context rather than from the
                    // activity.
                    val awsConfiguration = AWSConfiguration(applicationContext)
                    mobileClient.initialize(applicationContext, awsConfiguration, it)
                }
            }
            // The possibly null boolean goes straight to the binding's enabled flag.
            3 -> {
                (this.target as DeleteAccountReasonsFragment).binding!!.setEnabledFlag(p0 as Boolean?)
            }
            4 -> {
                val fragment = this.target as ShowFriendsFragment
                val profile = p0 as UserModel?
                if (profile != null) {
                    // A missing profileFlag shows as unchecked; a null profile leaves the switch
                    // untouched.
                    fragment.binding!!.switchView.setChecked(profile.profileFlag ?: false)
                }
            }
            5 -> {
                val fragment = this.target as PushNotificationFragment
                // Error and Success both hide the progress bar, while Loading and null change
                // nothing.
                val outcome = p0 as ApiOutcome<*>?
                when (outcome) {
                    is ApiOutcome.Error -> {
                        fragment.binding!!.progressBar.visibility = 8
                    }
                    is ApiOutcome.Success -> {
                        fragment.binding!!.progressBar.visibility = 8
                        // Success data must be the server's NotificationSettingsResponse, or the cast throws.
                        val notificationSettings: NotificationSettings = (outcome.data as NotificationSettingsResponse).notificationSettings
                        // The settings are converted to items, passed to updateBadges on the
                        // shared preferences helper, then given to the adapter if one exists.
                        // notifyDataSetChanged is used because the whole list is replaced.
                        fragment.items = NotificationSetting.Companion.fromSettings(notificationSettings.settings)
                        fragment.duaSharedPrefs.updateBadges(fragment.items)
                        val notificationSettingAdapter = fragment.adapter
                        if (notificationSettingAdapter != null) {
                            notificationSettingAdapter.items = fragment.items
                            notificationSettingAdapter.notifyDataSetChanged()
                        }
                    }
                    ApiOutcome.Loading -> {
                    }
                    else -> {}
                }
            }
            6 -> {
                val fragment = this.target as VerifyAccountCodeFragment
                val outcome = p0 as ApiOutcome<*>
                // On error the entered code is cleared and the exception type picks the message. A
                // code mismatch, an unknown user and an existing username map to string resources,
                // the rate limit uses a fetched string, and anything else uses the exception's own
                // message or an empty string.
                if (outcome is ApiOutcome.Error) {
                    // Only screens with a floating button disable it here.
                    if (fragment.hasFloatingButton) {
                        fragment.viewModel.onResult(ButtonState.DISABLED)
                    }
                    fragment.binding!!.progressBar.visibility = 8
                    fragment.viewModel.passwordResetCodeInput.postValue("")
                    val cause = outcome.exception
                    if (cause is CodeMismatchException) {
                        fragment.showErrorResId(R.string.fragment_state_error_1)
                    } else if (cause is UserNotFoundException) {
                        fragment.showErrorResId(R.string.view_state_error_4)
                    } else if (cause is UsernameExistsException) {
                        fragment.showErrorResId(R.string.fragment_state_error_2)
                    } else if (cause is LimitExceededException) {
                        val str = fragment.getString(R.string.view_state_error_1)
                        fragment.showErrorText(str)
                    } else {
                        val message = cause.message ?: ""
                        fragment.showErrorText(message)
                    }
                } else if (outcome is ApiOutcome.Loading) {
                    fragment.binding!!.progressBar.visibility = 0
                    if (fragment.hasFloatingButton) {
                        fragment.viewModel.onResult(ButtonState.DISABLED)
                    }
                } else if (outcome is ApiOutcome.Success) {
                    // On success the code field is cleared and the progress hidden first; the flow
                    // then splits on whether the screen has a floating button.
                    fragment.viewModel.passwordResetCodeInput.postValue("")
                    fragment.binding!!.progressBar.visibility = 8
                    var emailInput: String? = null
                    // Floating-button path: the button is hidden, and the e-mail is lower-cased
                    // both for the analytics property and for the account update, so the two
                    // values match.
                    if (fragment.hasFloatingButton) {
                        fragment.viewModel.onResult(ButtonState.HIDDEN)
                        ClevertapEvents.updateUserProperties(
                            mapOf(
                                Pair(
                                    ClevertapUserPropertyEnum.EMAIL.value,
                                    fragment.viewModel.emailInput.value?.lowercase()
                                )
                            )
                        )
                        val emailInput2 = fragment.viewModel.emailInput.value
                        emailInput = emailInput2?.lowercase()
                        fragment.viewModel.updateAccountAfterVerification(emailInput)
                        logEnumEvent(AnalyticsEvent.LOGIN_INFO_CHANGED)
                        // The toast runnable is posted to a main-looper Handler so it runs on the
                        // main thread before navigation to the terms screen.
                        val showToast = androidx.camera.view.ToastOrUseCasesRunnable(1, 1, fragment.getString(R.string.view_state_message_2))
                        Handler(Looper.getMainLooper()).post(showToast)
                        val navigationDestination = ActionOnlyNavDirections(R.id.goSignInWithSpottedTermsFragment)
                        // If the fragment has no view, the safe calls skip navigation without any
                        // error.
                        fragment.view?.findNavController()?.navigate(navigationDestination)
                    } else {
                        // No e-mail is passed on this path, unlike the floating-button path; the
                        // verification is recorded against the current user.
                        fragment.viewModel.updateAccountAfterVerification(null)
                        ClevertapEvents.pushVerifiedEmailOrPhone(
                            fragment.viewModel.user.value,
                            ClevertapVerificationTypeValues.EMAIL.value
                        )
                        // An e-mail step opened from another page (the download data page) goes back there.
                        val destinationId = fragment.arguments?.getInt("destinationId") ?: 0
                        // getInt returns 0 when the key is absent, so 0 means there is no page to
                        // return to.
                        if (destinationId != 0) {
                            fragment.view?.findNavController()?.navigate(destinationId)
                        } else
                        if (fragment.viewModel.currentSettingsPage != SettingsActivity.StartDestination.SETTINGS_FRAGMENT) {
                            if (fragment.viewModel.accountDeletedEvent.value == true) {
                                val notificationHelper = NotificationHelper.NotificationHelperUtils.getInstance(
                                    DuaApplication.instance.applicationContext
                                )
                                notificationHelper.showGeneralNotification(
                                    DuaApplication.instance.applicationContext,
                                    fragment.getString(R.string.fragment_state_text_2),
                                    fragment.getString(R.string.fragment_state_text_1)
                                )
                                fragment.requireActivity().finish()
                            } else {
                                fragment.requireActivity().finish()
                            }
                        } else {
                            fragment.view?.findNavController()?.navigate(R.id.goSignInFragmentFromSelfVerification)
                        }
                    }
                }
            }
            else -> {
                // Every id not matched above lands here, including negative ids.
                val fragment = this.target as SixDigitWithSpottedFragment
                val outcome = p0 as ApiOutcome<*>
                // The error handling matches branch 6, but it clears verificationCode, uses
                // showErrorResource and has no floating button to disable.
                if (outcome is ApiOutcome.Error) {
                    fragment.binding!!.progressBar.visibility = 8
                    fragment.viewModel!!.verificationCode.postValue("")
                    val cause = outcome.exception
                    if (cause is CodeMismatchException) {
                        fragment.showErrorResource(R.string.fragment_state_error_1)
                    } else if (cause is UserNotFoundException) {
                        fragment.showErrorResource(R.string.view_state_error_4)
                    } else if (cause is UsernameExistsException) {
                        fragment.showErrorResource(R.string.fragment_state_error_2)
                    } else if (cause is LimitExceededException) {
                        val str = fragment.getString(R.string.view_state_error_1)
                        fragment.showErrorText(str)
                    } else {
                        val message = cause.message ?: ""
                        fragment.showErrorText(message)
                    }
                } else if (outcome is ApiOutcome.Loading) {
                    fragment.binding!!.progressBar.visibility = 0
                } else if (outcome is ApiOutcome.Success) {
                    // SETUP_SOURCE must be a LogoutSource. A missing argument yields null, and the
                    // non-null cast throws before any analytics are sent.
                    val setupSource = fragment.arguments?.getSerializable("SETUP_SOURCE")
                    val source = setupSource as LogoutSource
                    logSetupOrSignIn(
                        AuthMethod.EMAIL,
                        AnalyticsEvent.SPOTTED_ACCOUNT_6DIGIT_CODE,
                        source,
                        null
                    )
                    // The same source goes to both analytics calls, together with the e-mail
                    // sign-in medium.
                    ClevertapEvents.pushEvent(
                        ClevertapEventEnum.SPOTTED_ACCOUNT_6DIGIT_CODE,
                        mapOf(
                            Pair(
                                ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName,
                                SignInMedium.EMAIL.value
                            ),
                            Pair(
                                ClevertapEventPropertyEnum.SETUP_SOURCE.propertyName,
                                source.value
                            )
                        )
                    )
                    fragment.viewModel!!.verificationCode.postValue("")
                    fragment.binding!!.progressBar.visibility = 8
                    val viewModel = fragment.viewModel
                    // The e-mail is read before launching, so the coroutine does not read it from
                    // the fragment later.
                    val emailInput = fragment.viewModel!!.emailInput.value
                    // The update runs in the view model's scope on the IO dispatcher, and the
                    // activity is finished on the next line without waiting for it.
                    viewModel!!.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.updateAccountAfterVerification(emailInput)
                    }
                    fragment.requireActivity().finish()
                }
            }
        }
    }
}
