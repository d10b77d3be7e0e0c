/*
 * Runs the six-digit code step of the password reset flow, using a SignInViewModel shared with the
 * hosting StartActivity. onCreateView binds the layout, registers two broadcast receivers (an
 * in-app one carrying the code as an extra, and one for SMS Retriever results) and observes the
 * view model's LiveData. onDestroyView unregisters both receivers and clears the binding. When
 * every digit is entered, PinCompleteListener sends the code down one of two paths, chosen by
 * resendEnabled, and the observers turn the outcomes in forgotPasswordResult and
 * verifyCustomSmsResult into dialogs and field state. A resend countdown in the view model decides
 * which of the two resend text views is visible.
 */
package com.galleren.android.login.fragments.forgotpass

import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import analytics2.logSignUpOrSignIn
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
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.aws.AwsInteractor
import app.aws.ForgotPasswordCallback
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.amazonaws.services.cognitoidentityprovider.model.UserLambdaValidationException
import com.galleren.android.R
import com.galleren.android.aws.models.ConfirmForgotPasswordModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.exceptions.UserNotExistException
import com.galleren.android.login.StartActivity
import com.galleren.android.views.DuaButton
import com.galleren.android.views.PinField
import com.galleren.android.views.SquarePinField
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.binding.PinVerificationBinding
import app.location2.FragmentDialogClickListener
import app.home.callbacks.DialogButtonColorizer
import analytics.SignInSourceType
import analytics.ClevertapEvents.pushSignInEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.login.forgotpass.DialogShowListener
import app.login.forgotpass.OtpCodeListener
import app.login.signin.ForgotPasswordCallback as ForgotPasswordResultHandler
import app.login.signin.SignInViewModel
import app.login.signin.verifyForgotPasswordWithCustomSms
import app.smsretriever.SmsRetrieverReceiver
import app.login.state.ForgotPasswordUiState
import app.util2.DebounceClickListener
import app.util2.adjustTimeInText
import app.util2.applyAppLocale
import app.util2.BindingAdapters
import app.util2.focusAndShowKeyboard
import app.dialog.VerifyCodeDialogClickListener
import java.util.Locale

class ForgotPass6DigitCodeFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so the many binding!! uses are valid only
     * while the view exists.
     */
    var binding: PinVerificationBinding? = null

    /**
     * The owner producer returns the activity, so this instance and its state (identifierInput,
     * password, resendEnabled, the countdown) are shared with other screens of the flow. The
     * factory lambda runs on first access, so viewModelFactory must already be set.
     */
    private val viewModel: SignInViewModel by viewModels({ activity as StartActivity }) { viewModelFactory }

    /**
     * Assigned in onAttach; touching viewModel before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var smsReceiver: SmsRetrieverReceiver? = null

    private var smsFilter: IntentFilter? = null

    /**
     * Created once per fragment instance, registered in every onCreateView and unregistered in the
     * matching onDestroyView.
     */
    private val codeReceiver = SmsCodeReceiver()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        // The host must be StartActivity; any other activity makes this cast throw
        // ClassCastException.
        viewModelFactory = (requireActivity() as StartActivity).loginComponent.viewModelFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Bind the layout's views; every one of them is required
        val view = inflater.inflate(R.layout.fragment_forgot_pass_code, container, false)
        // Each lookup throws a NullPointerException naming the resource when the view is absent,
        // so a layout that drops one of these ids fails at inflation.
        val button = ViewBindings.findChildViewById<DuaButton>(view, R.id.fragment_forgot_pass_code_dua_button)
            ?: throw missingViewException(view, R.id.fragment_forgot_pass_code_dua_button)
        val didntReceive = ViewBindings.findChildViewById<TextView>(view, R.id.didntReceive)
            ?: throw missingViewException(view, R.id.didntReceive)
        val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.subtitle)
            ?: throw missingViewException(view, R.id.subtitle)
        val squareField = ViewBindings.findChildViewById<SquarePinField>(view, R.id.squareField)
            ?: throw missingViewException(view, R.id.squareField)
        // This view is looked up only to check that it exists; the result is not kept in the
        // binding.
        ViewBindings.findChildViewById<TextView>(view, R.id.fragment_forgot_pass_code_text_view)
            ?: throw missingViewException(view, R.id.fragment_forgot_pass_code_text_view)
        val timerTextV = ViewBindings.findChildViewById<TextView>(view, R.id.timerTextV)
            ?: throw missingViewException(view, R.id.timerTextV)
        // The root of the inflated layout must be a ConstraintLayout or this cast throws.
        binding = PinVerificationBinding(view as ConstraintLayout, button, didntReceive, subtitle, squareField, timerTextV)

        pushSignInEvent(ClevertapEventEnum.SIX_DIGIT_CODE_SIGN_IN, viewModel.authMethod.value, null, SignInSourceType.DEFAULT)

        // Register the receiver
        ContextCompat.registerReceiver(
            requireActivity(),
            codeReceiver,
            IntentFilter(CONFIRMATION_CODE_INTENT_FILTER),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // Get an instance of SmsRetrieverClient, used to start listening for a matching SMS message.
        val client = SmsRetriever.getClient(requireActivity())
        // Starts listening for a matching SMS; the result arrives later as an SMS_RETRIEVED_ACTION
        // broadcast handled by smsReceiver.
        client.startSmsRetriever()
        smsFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        smsReceiver = SmsRetrieverReceiver().also {
            it.listener = OtpCodeListener(this@ForgotPass6DigitCodeFragment)
        }
        // Registered as exported because the system delivers this broadcast, but guarded by
        // SmsRetriever.SEND_PERMISSION so only senders holding that permission reach it. The
        // in-app code receiver above is not exported.
        ContextCompat.registerReceiver(
            requireActivity(),
            smsReceiver,
            smsFilter!!,
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )

        // The countdown starts before the recaptcha check. While isCountdownRunning is true, this
        // view is hidden and the timer text is shown.
        binding!!.didntReceive.setOnClickListener(DebounceClickListener(1000L) {
            viewModel.startCountdown()
            (requireActivity() as StartActivity).verifyRecaptcha()
        })

        // Loading is ignored, and errors map to dialogs by exception type. LimitReachedState sets
        // resendEnabled, which sends the next completed code down the custom-SMS path in
        // PinCompleteListener.
        viewModel.forgotPasswordResult.observe(viewLifecycleOwner) { uiState ->
            when {
                uiState is ForgotPasswordUiState.LoadingState -> {
                    // Do nothing
                }

                uiState is ForgotPasswordUiState.ErrorState -> {
                    when (uiState.e) {
                        is CodeMismatchException -> {
                            showErrorDialog(getString(R.string.wrong_verification_code))
                        }
                        is UserLambdaValidationException -> {
                            // The message substrings are checked in order, so a message containing
                            // both markers takes this branch. This branch shows two dialogs: the
                            // generic error and then the disabled-SMS notice.
                            if (uiState.e.message?.contains("token_not_accepted") == true) {
                                showErrorDialog(getString(R.string.an_error_occurred))
                                logEnumEvent(AnalyticsEvent.RECAPTCHA_BLOCKED_USER)
                                val disabledSmsDialog = AlertDialog.Builder(requireContext(), com.google.android.material.R.style.ThemeOverlay_MaterialComponents_Dialog_Alert)
                                disabledSmsDialog.setMessage(getString(R.string.txt_disabled_sms_message))
                                    .setNegativeButton(getString(R.string.ok), VerifyCodeDialogClickListener(1))
                                val showDisableSmsDialog = disabledSmsDialog.create()
                                showDisableSmsDialog.setOnShowListener(DialogButtonColorizer(showDisableSmsDialog, 1))
                                showDisableSmsDialog.show()
                            } else if (uiState.e.message?.contains("CustomMessage") == true) {
                                // The exception's errorMessage is passed through adjustTimeInText
                                // before being shown.
                                showErrorDialog(adjustTimeInText((uiState.e as UserLambdaValidationException).errorMessage))
                            } else {
                                showErrorDialog(getString(R.string.an_error_occurred))
                            }
                        }
                        is LimitExceededException -> {
                            showErrorDialog(getString(R.string.view_state_error_1))
                        }
                        else -> {
                            showErrorDialog(getString(R.string.an_error_occurred))
                        }
                    }
                }

                uiState is ForgotPasswordUiState.LimitReachedState -> {
                    viewModel.resendEnabled.value = true
                }
            }
        }

        // Each countdown tick rewrites the timer text from the resend format string.
        viewModel.countdownText.observe(viewLifecycleOwner) { text ->
            binding!!.timerTextV.text = getString(R.string.you_can_resend_the_code_an, text)
        }
        // The two views are always toggled in opposite directions, so exactly one of them is
        // visible.
        viewModel.isCountdownRunning.observe(viewLifecycleOwner) { isRunning ->
            binding!!.didntReceive.isVisible = !isRunning
            binding!!.timerTextV.isVisible = isRunning
        }
        // Non-null values are written into the pin field as its text; null values are skipped.
        viewModel.errorMessageEvent.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                binding!!.squareField.setText(error)
            }
        }

        // Resets the visibility to the resend option and cancels the running timer, dropping the
        // view model's reference to it.
        viewModel.limitReachedEvent.observe(viewLifecycleOwner) {
            binding!!.timerTextV.isVisible = false
            binding!!.didntReceive.isVisible = true
            viewModel.countDownTimer?.cancel()
            viewModel.countDownTimer = null
        }

        // Loading disables the pin field so a second code can't be entered during verification. An
        // error re-enables and refocuses it before the dialog, and any other state leaves the
        // enabled flag as it is.
        viewModel.verifyCustomSmsResult.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ForgotPasswordUiState.LoadingState -> {
                    binding!!.squareField.isEnabled = false
                }

                is ForgotPasswordUiState.ErrorState -> {
                    binding!!.squareField.let {
                        it.isEnabled = true
                        it.focusAndShowKeyboard()
                    }
                    when (state.e) {
                        is CodeMismatchException -> {
                            showErrorDialog(getString(R.string.wrong_verification_code))
                        }

                        is LimitExceededException -> {
                            showErrorDialog(getString(R.string.view_state_error_1))
                        }

                        is UserNotExistException -> {
                            showErrorDialog(getString(R.string.user_does_not_exist))
                        }

                        else -> {
                            showErrorDialog(getString(R.string.smthg_went_wrong))
                        }
                    }
                }

                else -> {}
            }
        }

        // Uses the fragment's lifecycleScope, so the block runs once the fragment first reaches
        // RESUMED, giving the pin field focus and the keyboard.
        lifecycleScope.launchWhenResumed {
            binding!!.squareField.requestFocus()
            binding!!.squareField.focusAndShowKeyboard()
        }

        return binding!!.root
    }

    /**
     * Undoes both registrations made in onCreateView, so each new view registers them again
     * without duplicates.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Unregister the receiver
        requireActivity().unregisterReceiver(codeReceiver)
        // Unregister SMS Retriever receiver
        requireActivity().unregisterReceiver(smsReceiver)
        smsReceiver = null
        smsFilter = null
        binding = null
    }

    /**
     * Runs after onCreateView, so binding is already set here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BindingAdapters.bindTypefaceSpans(binding!!.didntReceive, R.string.pin_input_text, R.color.highlight)
        val hint1 = getString(R.string.we_ve_sent_a_6_digit_code)
        val phoneNumber = " " + viewModel.identifierInput.value?.lowercase(Locale.ROOT)
        val hint3 = getString(R.string.please_enter_your)
        val spannable: Spannable = SpannableString(
            "$hint1$phoneNumber$hint3"
        )

        // Colours only the identifier part. For example, a 20-character hint1 and a 13-character
        // phoneNumber (its leading space included) give a span from 20 to 33.
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.tw_blue)),
            hint1.length,
            hint1.length + phoneNumber.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding!!.subtitle.text = spannable
        // logic to submit when all digits are provided
        binding!!.squareField.setOnTextCompleteListener(PinCompleteListener())
        // The button is switched off, so submission happens only through the pin field's
        // completion listener.
        binding!!.button.isEnabled = false
        binding!!.button.isClickable = false
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Extra key that SmsCodeReceiver reads the code from.
         */
        private const val CONFIRMATION_CODE = "confirmation_code"
        /**
         * Action of the in-app broadcast registered in onCreateView.
         */
        private const val CONFIRMATION_CODE_INTENT_FILTER = "confirmation_code_intent_filter"
        /**
         * SmsCodeReceiver fills the field only with a code of exactly this length.
         */
        private const val CONFIRMATION_CODE_LENGTH = 6

        private fun missingViewException(view: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        /**
         * Declared as an extension so it can call requireContext and getString on the fragment.
         * The dialog has a fixed title, the given message and one OK button.
         */
        private fun ForgotPass6DigitCodeFragment.showErrorDialog(error: String) {
            val showErrorDialog = AlertDialog.Builder(requireContext(), com.google.android.material.R.style.ThemeOverlay_MaterialComponents_Dialog_Alert).apply {
                setTitle("oopps!")
                setMessage(error)
                setNegativeButton(
                    getString(R.string.ok),
                    FragmentDialogClickListener(2)
                )
            }.create()
            showErrorDialog.setOnShowListener(DialogShowListener(showErrorDialog, 0))
            showErrorDialog.show()
        }
    }

    /**
     * Called by the pin field once every digit is entered; it decides which verification path the
     * code takes.
     */
    private inner class PinCompleteListener : PinField.OnTextCompleteListener {
        override fun onTextComplete(enteredText: String) {
            logSignUpOrSignIn(viewModel.authMethod.value, AnalyticsEvent.FP_6DIGIT_CODE, null)
            // When resendEnabled is true, the code is verified through the view model's custom-SMS
            // call on Dispatchers.IO in viewModelScope, which outlives the fragment's view. When
            // it is false or null, the stored password and the code go to confirmForgotPassword.
            // Each path posts LoadingState to the LiveData its observer watches before starting
            // work.
            if (viewModel.resendEnabled.value == true) {
                viewModel.verifyCustomSmsResult.postValue(ForgotPasswordUiState.LoadingState(0))
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = { viewModel.verifyForgotPasswordWithCustomSms(enteredText) }
                )
            } else {
                viewModel.forgotPasswordResult.postValue(ForgotPasswordUiState.LoadingState(0))
                val confirmForgotPasswordData =
                    ConfirmForgotPasswordModel(viewModel.password, enteredText)
                AwsInteractor.mobileClient.confirmForgotPassword(
                    confirmForgotPasswordData.newPassword,
                    confirmForgotPasswordData.code,
                    ForgotPasswordCallback(
                        ForgotPasswordResultHandler(viewModel)
                    )
                )
            }
        }

        /**
         * Left empty, so individual keystrokes trigger nothing.
         */
        override fun onTextChanged(enteredText: String) {
        }
    }

    /**
     * Handles the in-app confirmation-code broadcast registered in onCreateView.
     */
    inner class SmsCodeReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // Extract the confirmation code from the intent broadcast
            val code = intent?.getStringExtra(CONFIRMATION_CODE)
            // Fill the pin field once a full code has arrived
            if (!code.isNullOrEmpty() && code.length == CONFIRMATION_CODE_LENGTH) {
                // Only a non-empty extra of exactly six characters reaches this line. For example,
                // "123456" fills the field, while "12345" or a missing extra is ignored.
                binding!!.squareField.setText(code)
            }
        }
    }
}
