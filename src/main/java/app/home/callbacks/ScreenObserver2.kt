/*
 * Dispatches each observed value to screen-specific handling chosen by the integer kind fixed at
 * construction. Each branch casts target to the screen class its kind expects and casts the value
 * to the type that screen's stream carries, so a mismatched pair throws at the first cast. The
 * branches cover the home, splash, photo sheet, profile editing, settings, password reset and
 * account setup screens, and any kind above 7 falls to the UserDetailsFragment branch. The splash
 * branch launches the next activity through the companion's starter.
 */
package app.home.callbacks

import analytics.ClevertapEvents
import analytics.SignInMedium
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import api.response.ApiOutcome
import api.response.ApiResult
import api.response.LoadState
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.galleren.android.R
import com.galleren.android.base.models.UserModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.home.HomeActivity
import com.galleren.android.home.fragments.HomeFragment
import com.galleren.android.launcher.SplashActivity
import com.galleren.android.login.StartActivity
import com.galleren.android.manage_pictures.models.ProfileImageModel
import com.galleren.android.profile_new.editprofile.EditProfileFragment
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.fragments.SettingsFragment
import com.galleren.android.settings.fragments.VerifyNewPasswordFragment
import com.galleren.android.signInWithSpotted.fragments.UserDetailsFragment
import com.safedk.android.utils.Logger
import app.profile.watchers.NavigationDialogClickListener
import auth.AuthMethod
import state.ButtonState
import auth.PasswordChangeState
import app.photos2.ManagePhotosSheet
import timber.log.Timber
import analytics2.AnalyticsEvent
import analytics2.LogoutSource
import analytics2.logSetupOrSignIn
import app.util2.adjustTimeInText
import app.util2.styleActionButton

// Handles the observed value according to [kind], on the screen given as [target].
class ScreenObserver2(
    val target: Any,
    val kind: Int,
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 needs a non-null Boolean; a null value throws at the cast before
                // applyFlag runs.
                val target = target as HomeActivity
                val target2 = it as Boolean

                target.applyFlag(target2)
            }
            1 -> {
                val target = target as HomeFragment
                val target2 = it as ApiResult<*>? ?: return // the result is cleared (null) once handled
                when (target2) {
                    is ApiResult.Success<*> -> {
                        // The success work runs first: drop the reported card, refresh the stack,
                        // clear the report result, and only then turn loading off.
                        target.homeViewModel.removeReportedUser()
                        target.maybeLoadMore()
                        target.reportViewModel.reportState.setValue(null)
                        target.homeViewModel.loadingState.setValue(null)
                    }
                    is ApiResult.Error<*> -> {
                        val string = target.getString(R.string.smthg_went_wrong)
                        // The error toast is posted to the main looper instead of being shown
                        // inline, and loading is cleared afterwards so the loading state also ends
                        // on failure.
                        Handler(Looper.getMainLooper()).post(androidx.camera.view.ToastOrUseCasesRunnable(0, 1, string))
                        target.homeViewModel.loadingState.setValue(null)
                    }
                    // Loading is a singleton case, so it is matched by equality rather than by an
                    // is check.
                    ApiResult.Loading -> target.homeViewModel.loadingState.setValue(LoadState.LOADING)
                }
            }
            2 -> {
                val target = target as SplashActivity
                // Comparing with true means that both null and false leave the splash screen as it
                // is; only true starts StartActivity, applies the fade, and finishes the splash
                // activity.
                if (it == true) {
                    safedkStartActivity(target, Intent(target, StartActivity::class.java))
                    target.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    target.finish()
                }
            }
            3 -> {
                val target = target as ManagePhotosSheet
                val target2 = it as UserModel?

                target2?.let {
                    // The list puts the main profile picture first and then each extra picture in
                    // stored order; for example, a profile with two extra pictures gives three
                    // models, with the main one at index 0.
                    ArrayList<ProfileImageModel>()
                        .apply {
                            add(ProfileImageModel(it.profile.pictureUrl))
                            it.profile.pictures.forEach {
                                add(ProfileImageModel(it.url))
                                Timber.tag("IMAGESTAG")
                                Timber.d("onCreateView: ${it.url}")
                            }
                        }
                        .apply {
                            // The second apply runs on the same list after every add, so setImages
                            // receives the complete list.
                            target.photoViewModel.setImages(this)
                        }
                    // A null user skips both the image list and the UI update.
                    target.updatePhotoUi(it)
                }
            }
            4 -> {
                val target = target as EditProfileFragment
                // Kind 4 ignores the emitted value, so every emission opens the reconnect dialog.
                target.showInstagramReconnectDialog()
            }
            5 -> {
                val target = target as SettingsActivity
                // A null value, or any value other than the three ButtonState entries, leaves the
                // button untouched.
                if (it != null) {
                    when (it) {
                        ButtonState.SHOWN -> {
                            target.binding!!.fab.styleActionButton(R.color.dua_red)
                        }
                        ButtonState.HIDDEN -> target.binding!!.fab.hide()
                        ButtonState.DISABLED -> {
                            val currentDestination = target.findNavController(R.id.settings_nav_host_fragment).currentDestination

                            // A null destination counts as not being gameFragment; while
                            // gameFragment is shown, the disabled styling is skipped and the
                            // button keeps its current look.
                            if (currentDestination == null || (currentDestination.id != R.id.gameFragment)) {
                                // show() runs only after the grey tint and the send icon are set,
                                // so a hidden button comes back already disabled.
                                target.binding!!.fab.apply {
                                    isEnabled = false
                                    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorGreyDisable))
                                    setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_send))
                                }.show()
                            }
                        }
                    }
                }
            }
            6 -> {
                val target = target as SettingsFragment
                val target2 = it as Boolean

                // True shows the legal helper; false dismisses it and redraws every row of the
                // settings list.
                if (target2) {
                    target.legalHelper?.show()
                } else {
                    target.legalHelper?.dismiss()
                    target.binding!!.list.adapter?.notifyDataSetChanged()
                }
            }
            7 -> {
                val target = target as VerifyNewPasswordFragment
                val target2 = it as PasswordChangeState

                // Each state sets the progress bar first and only then shows a dialog or an error.
                when (target2) {
                    is PasswordChangeState.ForgotPasswordLoading -> target.binding!!.progress.visibility = View.VISIBLE
                    is PasswordChangeState.ForgotPasswordSuccess -> {
                        target.binding!!.progress.visibility = View.GONE
                        // The dialog cannot be cancelled, so the only way out is the continue
                        // button, whose listener is built with this fragment.
                        AlertDialog.Builder(target.requireContext(), R.style.myDialog)
                            .setCancelable(false)
                            .setTitle(R.string.forgot_password_success_title)
                            .setMessage(R.string.forgot_password_success_2)
                            .setPositiveButton(R.string.continue_button, NavigationDialogClickListener(target, 4))
                            .create()
                            .show()
                    }
                    is PasswordChangeState.ForgotPasswordError -> {
                        target.binding!!.progress.visibility = View.GONE
                        // A rate-limit exception gets its own message; any other exception shows
                        // the generic one.
                        if (target2.exception is LimitExceededException) {
                            target.showError(R.string.too_many_attempts_try_later)
                        } else {
                            target.showError(R.string.smthg_went_wrong)
                        }
                    }
                }
            }
            else -> {
                val target = target as UserDetailsFragment
                // Any kind above 7 ends up here, so the value must be an ApiOutcome or the cast
                // throws.
                when (val target2 = it as ApiOutcome<Unit>) {
                    is ApiOutcome.Success -> {
                        // The setup source is read from the fragment arguments and may be null;
                        // the same value is logged, pushed to CleverTap, and passed to the next
                        // destination under the same key.
                        val setupSource = target.arguments?.getSerializable("SETUP_SOURCE") as LogoutSource?
                        logSetupOrSignIn(
                            AuthMethod.EMAIL, AnalyticsEvent.SPOTTED_SETUP_YOUR_ACCOUNT_MEDIUM_ADDED, setupSource, null
                        )
                        ClevertapEvents.pushEvent(
                            ClevertapEventEnum.SPOTTED_SETUP_YOUR_ACCOUNT_MEDIUM_ADDED, mapOf(
                                ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName to SignInMedium.EMAIL.value,
                                ClevertapEventPropertyEnum.SETUP_SOURCE.propertyName to setupSource?.value
                            )
                        )
                        // The progress bar is hidden and the button re-enabled before navigating,
                        // which undoes what the Loading branch set.
                        target.binding.progressBar.visibility = View.GONE
                        target.binding.nextButton.isEnabled = true
                        target.findNavController().navigate(R.id.action_userDetailsFragment_to_preLandingFragment, bundleOf(
                            "SETUP_SOURCE" to setupSource
                        ))
                    }
                    is ApiOutcome.Error -> {
                        target.binding.progressBar.visibility = View.GONE
                        target.binding.nextButton.isEnabled = true
                        // LimitExceeded shows its server message after adjustTimeInText, a code
                        // mismatch shows a fixed string, and any other error shows the exception's
                        // own message, which is nullable.
                        when (target2.exception) {
                            is LimitExceededException -> {
                                target.binding.infoText.text = adjustTimeInText((target2.exception as LimitExceededException).errorMessage)
                            }
                            is CodeMismatchException -> {
                                target.binding.infoText.text = target.getString(R.string.invalid_verification_code)
                            }
                            else -> {
                                target.binding.infoText.text = target2.exception.message
                            }
                        }
                    }
                    is ApiOutcome.Loading -> {
                        // Earlier error states are cleared and the next button stays disabled
                        // while the request is pending.
                        target.resetErrorStates()
                        target.binding.progressBar.visibility = View.VISIBLE
                        target.binding.nextButton.isEnabled = false
                    }
                }
            }
        }
    }

    companion object {
        // Logs the call, then starts the activity when an intent is given.
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            // The log line is written on every call, even when intent is null; a null intent then
            // returns without starting anything.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
