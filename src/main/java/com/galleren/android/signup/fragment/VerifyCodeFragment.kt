/*
 * Runs the six-digit verification-code screen of the sign-up flow and submits the code once the
 * pin field is full. The code can be typed, arrive through an in-app broadcast, or come from the
 * SMS Retriever receiver. State is shared with SignUpActivity through SharedSignUpViewModel, which
 * depends on the factory set in onAttach. onCreateView registers both receivers and the view-model
 * observers, and onDestroyView unregisters them and clears binding, so binding!! only holds
 * between those two calls. A full pin goes down the sign-in path or the Cognito confirmSignUp
 * path, depending on usernameAvailability.
 */
package com.galleren.android.signup.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import analytics.ClevertapEvents
import analytics.SignInMedium
import app.analytics.AnalyticsEvent
import app.analytics.AppsFlyerTracker
import auth.AuthMethod
import auth.SignUpState
import app.aws.AwsInteractor
import app.aws.SignUpResultCallback
import app.home.callbacks.DialogButtonColorizer
import com.amazonaws.services.cognitoidentityprovider.model.AliasExistsException
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.amazonaws.services.cognitoidentityprovider.model.UserLambdaValidationException
import com.galleren.android.R
import com.galleren.android.aws.models.VerifyAccountModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.signup.SignUpActivity
import com.galleren.android.views.PinField.OnTextCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import app.binding.PinFieldBinding
import app.dialog.VerifyCodeDialogClickListener
import app.dialog.ViewStateObserver
import kotlinx.coroutines.launch
import app.location.callbacks.TaggedObserver
import app.signup2.RecaptchaTokenLambda
import app.smsretriever.SmsRetrieverReceiver
import analytics2.logSignUpOrSignIn
import app.util2.DebounceClickListener
import app.util2.adjustTimeInText
import app.util2.applyAppLocale
import app.util2.focusAndShowKeyboard
import app.util2.BindingAdapters
import app.signup.ui.VerifyCodeTextListener
import signup.viewmodel.SharedSignUpViewModel
import signup.viewmodel.SignUpCallback
import signup.viewmodel.VerifyAccountWithSmsContinuation
import java.util.Locale
import timber.log.Timber
import kotlinx.coroutines.Dispatchers

class VerifyCodeFragment : Fragment() {
    /**
     * Assigned in onAttach; reading viewModel before then throws
     * UninitializedPropertyAccessException, because the lazy delegate reads this factory on first
     * access.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Non-null only from onCreateView until onDestroyView, which sets it back to null.
     */
    var binding: PinFieldBinding? = null
    private var smsIntentFilter: IntentFilter? = null

    //variables for sms auto fill
    private var smsReceiver: SmsRetrieverReceiver? = null

    /**
     * The owner is the activity, so this instance is shared with the activity and any other
     * fragment that asks for it the same way.
     */
    val viewModel: SharedSignUpViewModel by viewModels({ activity as SignUpActivity }) { viewModelFactory }

    /**
     * Built once per fragment, but registered in each onCreateView and unregistered in each
     * onDestroyView, so it is registered at most once at a time.
     */
    private val confirmationReceiver = ConfirmationCodeReceiver()

    /**
     * Shared error path: every failure branch of the signUpEvent observer hands its text here, and
     * the dialog offers a single OK button.
     */
    @SuppressLint("InflateParams")
    fun showErrorDialog(message: String) {
        val dialog = AlertDialog.Builder(requireContext(), com.google.android.material.R.style.ThemeOverlay_MaterialComponents_Dialog_Alert)

        dialog.setTitle("oopps!")
        dialog.setMessage(message)
        dialog.setNegativeButton(getString(R.string.ok), VerifyCodeDialogClickListener(3))
        val alertDialog = dialog.create()

        // The same argument 3 goes to both the colorizer and the click listener above.
        alertDialog.setOnShowListener(DialogButtonColorizer(alertDialog, 3))
        alertDialog.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        // Throws ClassCastException unless the host is SignUpActivity; the factory comes from that
        // activity's signUpComponent.
        val activity = requireActivity() as SignUpActivity
        viewModelFactory = activity.signUpComponent.viewModelFactory
        Timber.Forest.tag("VIEWMODEL")
        // Interpolating viewModel creates it through the lazy delegate here, which is why the
        // factory has to be assigned on the line above first.
        Timber.Forest.d("$viewModel")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the root's layout_* attributes are not turned into layout
        // params at this point.
        val root: ConstraintLayout = inflater.inflate(R.layout.pin_field_layout, null, false) as ConstraintLayout
        binding = PinFieldBinding.bind(root)
        // Registered on the activity and not exported, so only this app can deliver the
        // "confirmation_code_intent_filter" action; onDestroyView unregisters it from the same
        // activity.
        ContextCompat.registerReceiver(requireActivity(), confirmationReceiver, IntentFilter("confirmation_code_intent_filter"), ContextCompat.RECEIVER_NOT_EXPORTED)

        //initializing sms broadcast receiver
        SmsRetriever.getClient(requireActivity()).startSmsRetriever()
        smsIntentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        smsReceiver = SmsRetrieverReceiver().apply {
            listener = VerifyCodeTextListener(this@VerifyCodeFragment)
        }
        // Exported, but a sender must hold SmsRetriever.SEND_PERMISSION, which limits delivery to
        // holders of that permission.
        ContextCompat.registerReceiver(requireActivity(), smsReceiver, smsIntentFilter!!, SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED)

        // Resend action, wrapped with a 1000 ms debounce; Loading is posted on resendEvent before
        // any request starts.
        binding!!.errorView.setOnClickListener(DebounceClickListener(1000L, {
            val activity = requireActivity() as SignUpActivity
            activity.signUpViewModel.resendEvent.value = SignUpState.Loading
            // with a reCAPTCHA handle the code is resent after the token arrives
            if (activity.recaptchaHandle != null) {
                Recaptcha.getClient(activity)
                    .execute(activity.recaptchaHandle!!, RecaptchaAction())
                    .addOnSuccessListener(activity, OnSuccessListener(RecaptchaTokenLambda(activity)))
                    .addOnFailureListener(activity) { activity.signUpViewModel.resendSignUpCode("") }
            } else {
                activity.signUpViewModel.resendSignUpCode("")
            }
        }))
        // Worked out once per view and used again for the account-exists event in the ErrorState
        // branch.
        val channel = if (viewModel.authMethod == AuthMethod.PHONE) SignInMedium.PHONE.value else SignInMedium.EMAIL.value
        ClevertapEvents.pushEvent(
            ClevertapEventEnum.SIXDIGIT_CODE_SING_UP,
            mapOf(ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName to channel)
        )
        viewModel.signUpEvent.observe(viewLifecycleOwner, {
            // FailedState opens a dialog only for the three listed exception types, and any other
            // exception passes without UI.
            when (it) {
                is SignUpState.FailedState -> {
                    if (it.exception is CodeMismatchException) {
                        val message = getString(R.string.wrong_verification_code)
                        showErrorDialog(message)
                    } else if (it.exception is UserLambdaValidationException) {
                        when {
                            // Only Lambda errors whose message contains "CustomMessage" have their
                            // errorMessage passed through adjustTimeInText; every other one gets
                            // the generic text.
                            it.exception.message?.contains("CustomMessage") == true -> {
                                val time = adjustTimeInText(it.exception.errorMessage)
                                showErrorDialog(time)
                            }
                            else -> {
                                val message = getString(R.string.smthg_went_wrong)
                                showErrorDialog(message)
                            }
                        }
                    } else if (it.exception is LimitExceededException) {
                        val message = getString(R.string.view_state_error_1)
                        showErrorDialog(message)
                    }
                }
                is SignUpState.ErrorState -> {
                    binding!!.pinField.isEnabled = true
                    binding!!.pinField.focusAndShowKeyboard()
                    when (it.exception) {
                        is AliasExistsException -> {
                            val msg = getString(R.string.account_already_exists_phone)
                            showErrorDialog(msg)
                            ClevertapEvents.pushEvent(
                                ClevertapEventEnum.THIS_ACCOUNT_EXIST_POP_UP,
                                mapOf(ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName to channel)
                            )
                        }
                    }
                }
                else -> {}
            }
        })
        viewModel.countdownText.observe(viewLifecycleOwner, {
            // The countdown value is filled into the resource string's format argument.
            val str = getString(R.string.you_can_resend_the_code_an, it)
            binding!!.labelView.text = str
        })
        viewModel.isResendEnabled.observe(viewLifecycleOwner, {
            //if true, countdown text will appear
            binding!!.errorView.visibility = if (it) View.GONE else View.VISIBLE
            // The two views always get opposite visibility, so either the countdown label or the
            // resend view is shown.
            binding!!.labelView.visibility = if (it) View.VISIBLE else View.GONE
        })
        viewModel.resetEvent.observe(viewLifecycleOwner, { _: Void? ->
            binding!!.labelView.visibility = View.GONE
            binding!!.errorView.visibility = View.VISIBLE
            // Cancelling and clearing the shared timer here stops an old countdown from going on
            // after the resend view is shown again.
            viewModel.resendTimer?.cancel()
            viewModel.resendTimer = null
        })
        viewModel.errorEvent.observe(viewLifecycleOwner, {
            // A non-null value is written into the pin field, and null is ignored.
            it?.let { binding!!.pinField.setText(it) }
        })
        viewModel.signInEvent.observe(viewLifecycleOwner, TaggedObserver(this, 5))
        viewModel.resendEvent.observe(viewLifecycleOwner, ViewStateObserver(this, 5))

        // Tied to the fragment's lifecycle rather than the view's, and waits until the fragment is
        // resumed before asking for focus.
        lifecycleScope.launchWhenResumed {
            binding!!.pinField.requestFocus()
            binding!!.pinField.focusAndShowKeyboard()
        }
        AppsFlyerTracker.logEventWithoutProperties(AnalyticsEvent.IS_ACCOUNT_CREATION_INITIATED)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both receivers are unregistered from the activity they were registered on; unregistering
        // a receiver that is not registered throws IllegalArgumentException.
        requireActivity().unregisterReceiver(confirmationReceiver)
        requireActivity().unregisterReceiver(smsReceiver)
        smsReceiver = null
        smsIntentFilter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BindingAdapters.bindTypefaceSpans(binding!!.errorView, R.string.pin_input_text, R.color.colorAccent)
        val string = getString(R.string.we_ve_sent_a_6_digit_code)
        // A leading space separates the username from the prompt, and the username is lowercased
        // with Locale.ROOT so the result does not depend on the device locale.
        val data = " " + viewModel.usernameLiveData.value?.lowercase(Locale.ROOT)
        val ssb = SpannableString(string + data)

        ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.cold_grey)), string.length, string.length + data.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding!!.hintView.text = ssb
        // Set here, after binding exists, so completion can read viewModel and start verification.
        binding!!.pinField.setOnTextCompleteListener(PinCompleteListener())
    }

    inner class ConfirmationCodeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.getStringExtra("confirmation_code")?.let {
                // Only a code of exactly 6 characters is copied into the pin field; any other
                // length is dropped.
                if (it.length == 6) {
                    binding!!.pinField.setText(it)
                }
            }
        }
    }
    inner class PinCompleteListener : OnTextCompleteListener {
        override fun onTextChanged(enteredText: String) {}
        override fun onTextComplete(enteredText: String) {
            logSignUpOrSignIn(viewModel.authMethod, analytics2.AnalyticsEvent.SIGN_UP_CODE, null)
            val signUpViewModel = viewModel
            // sign-in flow verifies in a coroutine, sign-up flow confirms the account with Cognito
            if (signUpViewModel.usernameAvailability.value == true) {
                signUpViewModel.signInEvent.postValue(SignUpState.Loading)
                // Runs on Dispatchers.IO within viewModelScope, so the work is not cancelled when
                // this view is destroyed.
                signUpViewModel.viewModelScope.launch(Dispatchers.IO) { VerifyAccountWithSmsContinuation(signUpViewModel, enteredText).run() }
            } else {
                signUpViewModel.signUpEvent.postValue(SignUpState.Loading)
                // The username is lowercased with Locale.ROOT as in the hint, and becomes an empty
                // string when it is null.
                val model = VerifyAccountModel(signUpViewModel.usernameLiveData.value?.lowercase(Locale.ROOT).orEmpty(), enteredText)
                val callback = SignUpCallback(signUpViewModel)
                // The result reaches the view model through SignUpCallback, which the signUpEvent
                // observer above then reacts to.
                AwsInteractor.mobileClient.confirmSignUp(model.username, model.code, SignUpResultCallback(callback))
            }
        }
    }

    companion object {
        const val requestCode = 0
    }
}
