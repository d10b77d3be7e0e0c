/*
 * Collects a phone number and a password for sign-up, using a SharedSignUpViewModel scoped to
 * SignUpActivity. Text watchers on input2 (the phone field, tied to countryPicker) and input1 (the
 * password field) write the full number into usernameLiveData and the password into emailLiveData.
 * Each change re-runs updateButtonState, which only checks that both values are non-empty.
 * Submitting checks the picker's validity and isValidPassword, marks sign-up pending, fetches a
 * reCAPTCHA token when the activity holds a handle, and calls signUp with that token or an empty
 * string. An observer on viewModel.signUpResult then re-enables the button, navigates to the email
 * step, or shows dialogs and toasts according to the failure.
 */
package com.galleren.android.signup.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ScrollView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.amazonaws.services.cognitoidentityprovider.model.UserLambdaValidationException
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.signup.SignUpActivity
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaActionType
import analytics.SignInMedium
import app.binding.CountryCodeFormBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.signup.ui.PasswordInfoFocusListener
import auth.AuthMethod
import auth.SignUpState
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import analytics2.logSignUpOrSignIn
import ui.UiUtils
import unnamed.LogHelper
import unnamed.ToastUtils
import notification2.NotificationStrings
import app.util2.DebounceClickListener
import app.util2.EditorDoneListener
import app.util2.applyAppLocale
import app.util2.focusAndShowKeyboard
import app.util2.isValidPassword
import app.util2.setOnEditorActionCallback
import app.util2.setTextColorRes
import app.util2.showConfirmDialog
import signup.viewmodel.SharedSignUpViewModel

class InputPhoneFragment : Fragment() {

    /**
     * Created lazily through viewModelFactory, so it must not be read before onAttach assigns the
     * factory; the first read happens in onCreateView. Scoping to the activity lets other sign-up
     * fragments see the same username and password values.
     */
    val viewModel: SharedSignUpViewModel by viewModels({ activity as SignUpActivity }) { viewModelFactory }

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below assumes it runs
     * inside that window.
     */
    var binding: CountryCodeFormBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        // The lateinit factory must be set here, before any access to viewModel, or the lazy
        // delegate throws when it first reads it.
        viewModelFactory = (requireActivity() as SignUpActivity).signUpComponent.viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as owner, so it is active only while the fragment is
        // started; back closes the whole sign-up activity instead of popping this screen.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without a parent; the root is returned to the fragment manager, which attaches
        // it.
        binding = CountryCodeFormBinding.inflate(inflater, null, false)

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Seeds the button from values already in the shared view model, so input kept there from
        // an earlier visit enables it at once.
        updateButtonState(viewModel.usernameLiveData.value ?: "",
            viewModel.emailLiveData.value ?: "")


        // Reads how the activity was started; only GOOGLE and FACEBOOK lead to the screen-view
        // event below, tagged with the PHONE medium.
        val authMethod = requireActivity().intent.getSerializableExtra("AuthMethod") as? AuthMethod

        if (authMethod == AuthMethod.GOOGLE || authMethod == AuthMethod.FACEBOOK) {

            LogHelper.pushEvent(ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName, SignInMedium.PHONE.value, ClevertapEventEnum.SIGN_UP_SCREENVIEW)
        }

        return binding!!.root
    }

    /**
     * Only checks that both values are non-empty. Password rules and countryPicker.isValid() are checked on
     * submit.
     */
    fun updateButtonState(phoneNumber: String, password: String) {

        val phoneIsValid = phoneNumber.isNotEmpty()
        val passwordIsValid = password.isNotEmpty()
        // Example: username "+15551234567" and password "" leaves the button disabled until the
        // password field has any text.
        binding!!.submitButton.isEnabled = phoneIsValid && passwordIsValid
    }

    fun refreshSubmitState() {
        // Scrolls to the bottom so the submit button is visible. The state is applied now and
        // again once the posted runnable runs after the scroll request.
        binding!!.scrollView.fullScroll(ScrollView.FOCUS_DOWN)
        binding!!.scrollView.post {
            updateButtonState(viewModel.usernameLiveData.value ?: "",
                viewModel.emailLiveData.value ?: "")
        }
        updateButtonState(viewModel.usernameLiveData.value ?: "",
            viewModel.emailLiveData.value ?: "")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen puts focus and the keyboard back on the
        // phone field.
        binding!!.input2.requestFocus()
    binding!!.input2.focusAndShowKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {
            UiUtils.setupCountryPicker(countryPicker)

            // When counter is null, the picker keeps its default country.
            viewModel.counter?.let { countryPicker.setCountryForPhoneCode(it.toInt()) }

            // The password is kept in emailLiveData. It is restored here, before input1's watcher
            // is added further down, so this setText does not fire that watcher.
            val password = viewModel.emailLiveData.value
            input1.setText(password)


            countryPicker.setHintExampleNumberEnabled(false)
            // Links input2 to the picker so that countryPicker.phoneNumber and isValid() are
            // derived from its text.
            countryPicker.registerPhoneNumberTextView(input2)


            input2.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    // Undoes the error styling that the submit handler applies for an invalid
                    // phone number, as soon as the user edits it.
                    label1.visibility = View.VISIBLE
                    label3.visibility = View.GONE

                    val drawable =
                        ContextCompat.getDrawable(requireContext(), R.color.duaDivider)
                    divider.background = drawable

                    val containerBackground =
                        ContextCompat.getDrawable(requireContext(), R.drawable.form_divider)
                    container.background = containerBackground
                }

                override fun afterTextChanged(s: Editable?) {

                    try {

                        // Example: code "+44" with national number 7911123456 gives
                        // "+447911123456".
                        viewModel.usernameLiveData.value =
                            countryPicker.selectedCountryCodeWithPlus + countryPicker.phoneNumber.nationalNumber

                        updateButtonState(viewModel.usernameLiveData.value ?: "",
                            viewModel.emailLiveData.value ?: "")

                    } catch (e: Exception) {
                        // If the picker cannot produce a number, the exception is caught and the
                        // username becomes empty; the button state is not recomputed in this
                        // branch.
                        viewModel.usernameLiveData.value = ""
                    }

                }
            })

            // Re-evaluates the button whenever the picker reports a change in validity. The
            // coroutine runs on Main and belongs to lifecycleScope, so it is cancelled once the
            // fragment is destroyed.
            countryPicker.setPhoneNumberInputValidityListener { _, _ ->
                lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        updateButtonState(viewModel.usernameLiveData.value ?: "",
                            viewModel.emailLiveData.value ?: "")
                    }
                }
            }

            countryPicker.setOnCountryChangeListener {
                updateButtonState(viewModel.usernameLiveData.value ?: "",
                    viewModel.emailLiveData.value ?: "")
            }

            // The keyboard action on the phone field scrolls to the button and refreshes its state
            // instead of submitting.
            input2.setOnEditorActionCallback {
                refreshSubmitState()
            }

            input1.setOnEditorActionListener(
                EditorDoneListener {
                    // The keyboard's done action on the password field goes through the submit
                    // button's own listener, so the same debounce and validation apply.
                    submitButton.performClick()
                }
            )

            input1.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    // Clears the red label and error background that the submit handler sets for
                    // an invalid password.
                    label2.setTextColorRes(R.color.duaTextTertiary)

                    val drawable =
                        ContextCompat.getDrawable(requireContext(), R.drawable.form_divider)
                    inputLayout.background = drawable
                }

                override fun afterTextChanged(s: Editable?) {

                    val phoneNumber = viewModel.usernameLiveData.value ?: ""
                    val password = s.toString()
                    val emailPass = input1.text.toString()
                    // password and emailPass hold the same text; it is stored in emailLiveData.
                    viewModel.emailLiveData.value = emailPass

                    // Writes back the unchanged username; MutableLiveData still dispatches this
                    // value to its observers.
                    viewModel.usernameLiveData.value = phoneNumber
                    updateButtonState(phoneNumber,password)
                }
            })

            // Inside with, this is the binding, so the listener receives the whole form binding.
            input1.onFocusChangeListener = PasswordInfoFocusListener(this)

            // A restored, already valid number gets the button refreshed and scrolled into view
            // immediately.
            if (countryPicker.isValid()) {
                refreshSubmitState()
            }

            submitButton.setOnClickListener(
                DebounceClickListener(1000L) {
                    // Logged on every click that gets through the debounce, before validation, so
                    // invalid attempts are counted too.
                    logSignUpOrSignIn(AuthMethod.PHONE, AnalyticsEvent.SIGN_UP, null)

                    val phoneNumber = viewModel.usernameLiveData.value
                    val password = viewModel.emailLiveData.value ?: ""

                    // The country picker's validity and the password rules are checked only here,
                    // not while typing.
                    if (binding!!.countryPicker.isValid() && password.isValidPassword()) {

                        // Disabled at once so further taps cannot start a second request; the
                        // PendingState observer below also makes it unclickable.
                        binding!!.submitButton.isEnabled = false

                        val signUpActivity = (activity as SignUpActivity)
                        // Pending is set on the activity's signUpViewModel, while the observer
                        // below listens on viewModel.signUpResult.
                        signUpActivity.signUpViewModel.signUpResult.value = SignUpState.PendingState


                        // Requests a token for the "signup" action. The listeners are bound to the
                        // activity, and on failure sign-up still proceeds, with an empty token.
                        if (signUpActivity.recaptchaHandle != null) {

                            Recaptcha.getClient(signUpActivity)

                                .execute(signUpActivity.recaptchaHandle!!, RecaptchaAction(RecaptchaActionType("signup"), "", Bundle(), ""))
                                .addOnSuccessListener(signUpActivity) { recaptchaTokenResponse ->

                                    signUpActivity.signUpViewModel.signUp(recaptchaTokenResponse.tokenResult,
                                        AuthMethod.PHONE)


                                }.addOnFailureListener(signUpActivity) { ex ->
                                    signUpActivity.signUpViewModel.signUp("",
                                        AuthMethod.PHONE)
                                }
                        } else {
                            // Without a handle, sign-up goes ahead exactly as in the reCAPTCHA
                            // failure path.
                            signUpActivity.signUpViewModel.signUp("",
                                AuthMethod.PHONE)
                        }
                    } else {

                        // The two checks are independent, so both fields can be shown in error at
                        // once.
                        if (!binding!!.countryPicker.isValid()) {

                            binding!!.label1.visibility = View.INVISIBLE
                            binding!!.label3.visibility = View.VISIBLE
                            binding!!.label3.setText(R.string.phone_input_error)

                            val drawable =
                                ContextCompat.getDrawable(requireContext(), R.drawable.form_divider_error)
                            binding!!.container.background = drawable

                            val drawableRed = ContextCompat.getDrawable(requireContext(), R.color.duaRed)
                            binding!!.divider.background = drawableRed

                            binding!!.container.requestFocus()
                        }

                        if (!password.isValidPassword()) {
                            binding!!.label2.setTextColorRes(R.color.duaRed)

                            val drawable =
                                ContextCompat.getDrawable(requireContext(), R.drawable.form_divider_error)
                            binding!!.inputLayout.background = drawable

                            // When both fields are invalid, this request runs last, so focus ends
                            // on the password field.
                            binding!!.inputLayout.requestFocus()
                        }
                    }
                }
            )

            val signUpResultObserver = viewModel.signUpResult

            // Bound to viewLifecycleOwner, so no state reaches this observer after onDestroyView
            // clears the binding.
            signUpResultObserver.observe(viewLifecycleOwner) { state ->

                if (state == null) return@observe

                when (state) {

                    is SignUpState.PendingState -> {

                        binding!!.submitButton.isEnabled = false
                        binding!!.submitButton.isClickable = false
                    }

                    is SignUpState.ErrorState -> {

                        binding!!.submitButton.isEnabled = true

                        // ErrorState re-enables the button and goes to the same destination as
                        // VerifiedState, but without setting usernameAvailability.
                        findNavController().navigate(ActionOnlyNavDirections(R.id.action_inputPhoneFragment_to_inputEmailFragment))
                    }

                    is SignUpState.FailedState -> {

                        val failMessage = state.exception

                        binding!!.submitButton.isEnabled = true
                        binding!!.submitButton.isClickable = true

                        // The main-thread handler is passed to ToastUtils for every toast in this
                        // branch.
                        val handler = Handler(Looper.getMainLooper())

                        // Only UserLambdaValidationException messages are told apart; every other
                        // failure gets the generic toast.
                        if (failMessage is UserLambdaValidationException) {

                            val tokenDeviceId = NotificationStrings.getAndroidId(DuaApplication.instance.applicationContext)
                            val message = failMessage.message

                            // Order matters. "account_device_is_blacklisted" also contains
                            // "device_is_blacklisted", so it must be tested first or the
                            // device-only message would be shown.
                            when {
                                message?.contains("account_is_blacklisted") == true -> {




                                    // The account ID is the lowercased username (the full phone
                                    // number) followed by a blank reason section for the user to
                                    // fill in.
                                    val errorMessage =
                                        StringBuilder().append("Account ID: ")
                                            .append(viewModel.usernameLiveData.value?.lowercase())
                                            .append(" \n\n\nReason (provide reason):\n").toString()

                                    requireActivity().showConfirmDialog(viewModel.authMethod!!, errorMessage)
                                }
                                message?.contains("account_device_is_blacklisted") == true -> {


                                    // Unlike the branch above, this one does not lowercase the
                                    // username, and it appends the Android ID from getAndroidId.
                                    val errorMessage = StringBuilder().append("Account ID: ")
                                        .append(viewModel.usernameLiveData.value.toString())
                                        .append("\nDevice ID: ")
                                        .append(tokenDeviceId)
                                        .append("\n\n\nReason (provide reason):\n").toString()
                                    requireActivity().showConfirmDialog(viewModel.authMethod!!, errorMessage)
                                }
                                message?.contains("device_is_blacklisted") == true -> {




                                    val errorMessage = StringBuilder().append("Device ID: ")
                                        .append(tokenDeviceId)
                                        .append("\n\n\nReason (provide reason):\n").toString()
                                    requireActivity().showConfirmDialog(viewModel.authMethod!!, errorMessage)
                                }
                                message?.contains("CustomMessage") == true -> {




                                    // Shows only the text after the delimiter string; if the
                                    // delimiter is absent, substringAfter returns the whole
                                    // errorMessage.
                                    val errorMessage = failMessage.errorMessage
                                        .substringAfter(getString(R.string.limit_delimiter))

                                    ToastUtils.showToast(0, 1, errorMessage, handler)
                                }
                                message?.contains("token_not_accepted") == true -> {

                                    // A rejected token is logged, then shown both as a dialog and
                                    // as the generic toast.
                                    logEnumEvent(AnalyticsEvent.RECAPTCHA_BLOCKED_USER)

                                    val alert2 = AlertDialog.Builder(
                                        requireContext(),
                                        com.google.android.material.R.style.ThemeOverlay_MaterialComponents_Dialog_Alert
                                    )
                                    alert2.setMessage(getString(R.string.recaptcha_blocked_dialog))
                                        .setNegativeButton(
                                            getString(R.string.ok_btn)
                                        ) { dialog, _ -> dialog.dismiss() }
                                    val alertDialog2 = alert2.create()
                                    // The dialog's buttons exist only once it is shown, so the red
                                    // color is applied in the show listener.
                                    alertDialog2.setOnShowListener {
                                        alertDialog2.getButton(AlertDialog.BUTTON_NEGATIVE)
                                            .setTextColor(ContextCompat.getColor(alertDialog2.context, R.color.duaRed))
                                    }
                                    alertDialog2.show()

                                    ToastUtils.showToast(0, 1, getString(R.string.smthg_went_wrong), handler)
                                }
                                else -> {
                                    ToastUtils.showToast(0, 1, getString(R.string.smthg_went_wrong), handler)
                                }
                            }
                        } else {
                            ToastUtils.showToast(0, 1, getString(R.string.smthg_went_wrong), handler)
                        }
                    }

                    is SignUpState.MaxAttemptsState -> {

                        // Too many attempts: shows a dialog and then makes the button usable again
                        // for a later try.
                        val builder: AlertDialog.Builder = AlertDialog.Builder(
                            requireContext(),
                            com.google.android.material.R.style.ThemeOverlay_MaterialComponents_Dialog_Alert
                        )

                        builder.setTitle("oopps!")
                        builder.setMessage(this@InputPhoneFragment.getString(R.string.maximum_sign_in_attempt_error))
                            .setNegativeButton(
                                getString(R.string.ok_btn)
                            ) { dialog, _ -> dialog.dismiss() }

                        val alertDialog: AlertDialog = builder.create()
                        alertDialog.setOnShowListener {
                            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                                .setTextColor(ContextCompat.getColor(alertDialog.context, R.color.duaRed))
                        }

                        alertDialog.show()
                        binding!!.submitButton.isEnabled = true
                        binding!!.submitButton.isClickable = true
                    }

                    is SignUpState.VerifiedState -> {

                        // Marks the number as accepted in the shared view model before moving on
                        // to the email step.
                        viewModel.usernameAvailability.value = true

                        findNavController().navigate(ActionOnlyNavDirections(R.id.action_inputPhoneFragment_to_inputEmailFragment))
                    }

                    else -> {}
                }
            }
        }
    }
}
