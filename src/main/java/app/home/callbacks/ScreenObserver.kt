/*
 * Routes each observed value to one of six screen handlers, chosen by the type code fixed at
 * construction. Code 0 picks the first conversation for the home screen, 1 handles the splash
 * user-load outcome, 2 drives the new-password form, 3 marks the chosen store package, and 4 fills
 * the edit-profile texts. Any other code redraws the verification avatar. Each branch casts both
 * target and value without checks, so the type code and target must belong together. Only the last
 * branch keeps state between calls: the pulse animator, which it cancels before drawing each new
 * status.
 */
package app.home.callbacks

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import api.response.ApiOutcome
import app.log.Logs
import app.splash.OpenCreateProfileCoroutine
import app.util2.adjustTimeInText
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.amazonaws.services.cognitoidentityprovider.model.UserLambdaValidationException
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException
import com.galleren.android.R
import com.galleren.android.base.models.UserModel
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.exceptions.ServerErrorException
import com.galleren.android.exceptions.UserNotExistException
import com.galleren.android.home.HomeActivity
import com.galleren.android.home.models.GooglePlayPackage
import com.galleren.android.launcher.SplashActivity
import com.galleren.android.login.fragments.forgotpass.ForgotPassNewPassFragment
import com.galleren.android.premium_subscription.fragments.PremiumFragment
import com.galleren.android.profile_new.editprofile.EditProfileActivity
import com.galleren.android.settings.fragments.Badge2Status
import com.galleren.android.settings.fragments.verify_account.AccountVerificationFragment
import app.login.state.ForgotPasswordUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ToastUtils

/**
 * The type never changes after construction. The target is held as Any? and cast only when a value
 * arrives, so a mismatched pair fails with a ClassCastException on the first emission, not when
 * the observer is created.
 */
class ScreenObserver(val target: Any?, val type: Int) : Observer<Any?> {

    /**
     * Holds the alpha pulse started for PROCESSING so that the next emission can stop it; it is
     * null whenever no pulse was started by this instance.
     */
    private var pulseAnimator: ObjectAnimator? = null

    /**
     * The casts to generic types such as List and ApiOutcome are unchecked at runtime. A wrong
     * element type would only fail later, when an element is read.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val activity = target as HomeActivity
                val conversationList = value as List<ConversationModel>?

                if (conversationList != null && conversationList.isNotEmpty()) {
                    // A null or empty list leaves the previously set first conversation untouched
                    // rather than clearing it.
                    activity.homeViewModel.setFirstConversation(conversationList.first())
                }
            }
            1 -> {
                val activity = target as SplashActivity
                // A null value matches none of the typed branches and falls to the empty else.
                when (val outcome = value as ApiOutcome<*>?) {
                    is ApiOutcome.Success -> {
                        // loadUserState runs before the payload is cast to UserModel, so a payload
                        // of another type throws only after the user state load has already
                        // started.
                        activity.loadUserState()
                        Logs.setTag("SPLASH")
                        Logs.debug((outcome.data as UserModel).firstName)
                    }
                    is ApiOutcome.Loading -> Unit
                    is ApiOutcome.Error -> {
                        // A missing user leads to profile creation and a server error takes the
                        // same path as success. Any other exception, whatever its kind, wipes the
                        // account's stored data.
                        when (outcome.exception) {
                            is UserNotExistException -> {
                                // The coroutine runs on the main dispatcher in the activity's
                                // lifecycle scope, so it is cancelled if the activity is destroyed
                                // before it finishes.
                                activity.lifecycleScope.launch(Dispatchers.Main) {
                                    OpenCreateProfileCoroutine(activity)(this)
                                }
                            }
                            is ServerErrorException -> {
                                activity.loadUserState()
                            }
                            else -> {
                                activity.duaAccount.deleteAllData()
                            }
                        }
                    }
                    else -> {}
                }
            }
            2 -> {
                val fragment = target as ForgotPassNewPassFragment
                val state = value as ForgotPasswordUiState?
                when (state) {
                    is ForgotPasswordUiState.LoadingState -> {
                        // Loading turns the button off both ways so no second submit can start
                        // mid-request. Only ErrorState turns it back on; success and limit-reached
                        // navigate away instead.
                        fragment.binding!!.submitButton.setEnabled(false)
                        fragment.binding!!.submitButton.setClickable(false)
                    }
                    is ForgotPasswordUiState.ErrorState -> {
                        fragment.binding!!.submitButton.setEnabled(true)
                        fragment.binding!!.submitButton.setClickable(true)
                        // Exceptions map to toasts. For example, a validation message containing
                        // both "token_not_accepted" and "CustomMessage" shows the generic error,
                        // because the token check is made first.
                        when (state.e) {
                            is UserNotFoundException -> {
                                ToastUtils.showToast(
                                    0, 1, fragment.getString(R.string.wrong_param), Handler(Looper.getMainLooper())
                                )
                            }
                            is UserLambdaValidationException -> {
                                if (state.e.message?.contains("token_not_accepted") == true) {
                                    ToastUtils.showToast(
                                        0, 1, fragment.getString(R.string.an_error_occurred), Handler(Looper.getMainLooper())
                                    )
                                } else {
                                    // Only messages tagged "CustomMessage" show the server's own
                                    // text, passed through adjustTimeInText; every other
                                    // validation failure gets the generic string.
                                    if (state.e.message?.contains("CustomMessage") == true) {
                                        ToastUtils.showToast(
                                            0, 1, adjustTimeInText((state.e as UserLambdaValidationException).getErrorMessage()), Handler(Looper.getMainLooper())
                                        )
                                    } else {
                                        ToastUtils.showToast(
                                            0, 1, fragment.getString(R.string.an_error_occurred), Handler(Looper.getMainLooper())
                                        )
                                    }
                                }
                            }
                            is LimitExceededException -> {
                                // For a rate limit, the server's message is shown after
                                // adjustTimeInText, not a local string.
                                ToastUtils.showToast(
                                    0, 1, adjustTimeInText((state.e as LimitExceededException).getErrorMessage()), Handler(Looper.getMainLooper())
                                )
                            }
                            else -> {
                                ToastUtils.showToast(
                                    0, 1, fragment.getString(R.string.an_error_occurred), Handler(Looper.getMainLooper())
                                )
                            }
                        }
                    }
                    is ForgotPasswordUiState.LimitReachedState -> {
                        // The limit flag is set on the view model before navigating, so it already
                        // reads true when the navigation runs.
                        fragment.viewModel.limitReachedEvent.value = true
                        fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_fragmentForgotPassNewPass_to_loginFragment))
                    }
                    is ForgotPasswordUiState.SuccessState -> {
                        // Success takes the same navigation action as the limit case but leaves
                        // the limit flag untouched.
                        fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_fragmentForgotPassNewPass_to_loginFragment))
                    }
                    else -> {}
                }
            }
            3 -> {
                val fragment = target as PremiumFragment
                val gPP = value as GooglePlayPackage?
                when {
                    // Uses identity (===), not equals: only the exact package objects the fragment
                    // holds match. An equal copy or null matches none and leaves the selection as
                    // it was.
                    gPP === fragment.firstPackage -> fragment.updateSelectedOption(0)
                    gPP === fragment.secondPackage -> fragment.updateSelectedOption(1)
                    gPP === fragment.thirdPackage -> fragment.updateSelectedOption(2)
                }
            }
            4 -> {
                val activity = target as EditProfileActivity
                val userModel = value as UserModel?

                if (userModel != null) {
                    // Null profile fields become empty strings, so the three view model texts are
                    // never null after a non-null user arrives.
                    activity.viewModel.aboutText = userModel.profile.description ?: ""
                    activity.viewModel.jobText = userModel.profile.jobs ?: ""
                    activity.viewModel.educationText = userModel.profile.educations ?: ""
                }
            }
            else -> {
                // Reached for every type code outside 0 to 4.
                val fragment = target as AccountVerificationFragment
                val newStatus = value as Badge2Status?
                pulseAnimator?.cancel()
                pulseAnimator = null

                when (newStatus) {
                    // APPROVED and NOT_APPROVED differ only in the avatar drawable. Both set alpha
                    // back to 1 because a cancelled pulse can leave the avatar part-way faded.
                    Badge2Status.APPROVED -> {
                        fragment.binding!!.avatarImage.setImageResource(R.drawable.ic_user_avatar)
                        fragment.binding!!.avatarImage.setVisibility(View.VISIBLE)
                        fragment.binding!!.badgeImage.setVisibility(View.INVISIBLE)

                        fragment.binding!!.avatarImage.setAlpha(1f)
                        fragment.binding!!.iconStart.setVisibility(View.INVISIBLE)
                    }
                    Badge2Status.NOT_APPROVED -> {
                        fragment.binding!!.avatarImage.setImageResource(R.drawable.ic_user_avatar2)
                        fragment.binding!!.avatarImage.setVisibility(View.VISIBLE)
                        fragment.binding!!.badgeImage.setVisibility(View.INVISIBLE)

                        fragment.binding!!.avatarImage.setAlpha(1f)
                        fragment.binding!!.iconStart.setVisibility(View.INVISIBLE)
                    }
                    Badge2Status.PROCESSING -> {
                        // If the view has no context, the let yields null and the image is cleared
                        // instead.
                        fragment.binding!!.avatarImage.setImageDrawable(
                            fragment.binding!!.avatarImage.getContext()?.let {
                                ContextCompat.getDrawable(
                                    it,
                                    R.drawable.ic_user_avatar
                                )
                            }
                        )
                        fragment.binding!!.badgeImage.setImageDrawable(
                            fragment.binding!!.badgeImage.getContext()?.let {
                                ContextCompat.getDrawable(
                                    it,
                                    R.drawable.ic_user_badge
                                )
                            }
                        )

                        fragment.binding!!.avatarImage.setVisibility(View.VISIBLE)
                        fragment.binding!!.badgeImage.setVisibility(View.VISIBLE)

                        // Only the badge alpha is reset here; the avatar's alpha is driven by the
                        // pulse started below.
                        fragment.binding!!.badgeImage.setAlpha(1f)
                        fragment.binding!!.iconStart.setVisibility(View.INVISIBLE)

                        // Fades alpha from 1 to 0 over 800 ms, then reverses, forever, so one fade
                        // out and back takes 1600 ms. The animator is kept until the next status
                        // or until the view is detached.
                        val animator = ObjectAnimator.ofFloat(fragment.binding!!.avatarImage, "alpha", 1f, 0f)
                        animator.setDuration(800)
                        animator.setRepeatCount(ValueAnimator.INFINITE)
                        animator.setRepeatMode(ValueAnimator.REVERSE)
                        // The listener removes itself on detach, so it fires at most once. Each
                        // PROCESSING status adds one more listener to the same avatar view.
                        fragment.binding!!.avatarImage.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: View) {}
                            override fun onViewDetachedFromWindow(v: View) {
                                animator.cancel()
                                v.removeOnAttachStateChangeListener(this)
                            }
                        })
                        // Stored before start so that the next emission can cancel it even if it
                        // has only just begun.
                        pulseAnimator = animator
                        animator.start()
                    }
                    Badge2Status.NULL -> {
                        // For NULL, only the camera icon is shown and both images are hidden; the
                        // avatar alpha is left as it was. A null status only stops the pulse and
                        // changes no view.
                        fragment.binding!!.iconStart.setImageResource(R.drawable.ic_camera)
                        fragment.binding!!.iconStart.setVisibility(View.VISIBLE)
                        fragment.binding!!.badgeImage.setVisibility(View.INVISIBLE)
                        fragment.binding!!.avatarImage.setVisibility(View.INVISIBLE)
                    }
                    else -> {}
                }
            }
        }
    }
}
