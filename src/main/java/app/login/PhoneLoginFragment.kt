/*
 * Runs a phone sign-in form on a layout binding and a SignInViewModel shared with the hosting
 * StartActivity, whose factory comes from the activity's loginComponent. onAttach must set the
 * factory before onCreate first reads viewModel. The submit click checks the country picker and a
 * six-character minimum on passwordInput, then sends credentials and calls login. Observers on
 * signInState, forgotPasswordEnabled and resultCode feed results back into the form. Views are
 * reachable only between onCreateView and onDestroyView.
 */
package app.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.binding.LoginForm3Binding
import app.login.signin.FetchUserProfileAction
import app.login.signin.SignInViewModel
import app.util2.DebounceClickListener
import app.util2.EditorDoneListener
import app.util2.focusAndShowKeyboard
import app.util2.hideFragmentKeyboard
import app.util2.setOnEditorActionCallback
import analytics2.AnalyticsEvent
import analytics2.PopupType
import analytics2.logSignUpOrSignIn
import auth.AuthMethod
import app.login.state.AuthResult
import com.amazonaws.AmazonClientException
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException
import com.galleren.android.R
import com.galleren.android.aws.models.LoginModel
import com.galleren.android.exceptions.ServerErrorException
import com.galleren.android.login.StartActivity
import com.galleren.android.login.models.Credentials
import com.galleren.android.signup.SignUpActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.UiUtils

class PhoneLoginFragment : Fragment() {

    /**
     * Scoped to the StartActivity, so other fragments of that activity share this instance and its
     * stored email and password. viewModels is lazy, so factoryProducer runs on first access,
     * which is why viewModelFactory must already be set.
     */
    val viewModel: SignInViewModel by viewModels(
        ownerProducer = { activity as StartActivity },
        factoryProducer = { viewModelFactory },
    )

    private var _binding: LoginForm3Binding? = null
    /**
     * Throws a NullPointerException before onCreateView or after onDestroyView, because _binding
     * is null there.
     */
    val binding get() = _binding!!

    /**
     * Assigned in onAttach; reading viewModel earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Held so the country-change listener can re-run it and onDestroyView can detach it.
     */
    private var textWatcher: PhoneNumberWatcher? = null

    /**
     * Shows the message in titleText, switches phoneLayout to the error border and moves focus
     * there.
     */
    private fun showError(messageResId: Int) {
        binding.let {
            it.titleText.visibility = View.VISIBLE
            it.titleText.setText(messageResId)
            val drawable = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.text_input_border_error,
            )
            it.phoneLayout.background = drawable
            it.phoneLayout.requestFocus()
        }
    }

    /**
     * Sets both isEnabled and isClickable so the button neither looks active nor takes taps.
     */
    fun setSubmitEnabled(enabled: Boolean) {
        binding.let {
            it.nextButton.isEnabled = enabled
            it.nextButton.isClickable = enabled
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException if the host activity is not a StartActivity.
        viewModelFactory = (requireActivity() as StartActivity).loginComponent.viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every creation, so this fragment always marks the shared model as phone sign-in.
        viewModel.authMethod.value = AuthMethod.PHONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = LoginForm3Binding.inflate(inflater, null, false)

        binding.nextButton.setOnClickListener(
            DebounceClickListener(interval = 2500L) {
                logSignUpOrSignIn(AuthMethod.PHONE, AnalyticsEvent.SIGN_IN, PopupType.DEFAULT)

                // Here email holds the phoneNumberInput text and phone the passwordInput text. The
                // credentials below are built from viewModel.email and viewModel.password, not
                // from these locals.
                val email = binding.phoneNumberInput.text.toString()
                val phone = binding.passwordInput.text.toString()

                if (email.isNotEmpty()) {
                    val isValidPhone = binding.ccPicker.isValid()
                    // Login needs non-empty phoneNumberInput, a valid picker and at least six
                    // characters in passwordInput. With five characters, for example, control
                    // falls through to the error checks. The early return keeps error UI off a
                    // submitted form.
                    if (isValidPhone && phone.length >= 6) {
                        val credentials = Credentials(
                            email = viewModel.email,
                            password = viewModel.password,
                        )
                        viewModel.sendCredentialsBeforeLoginIn(credentials)
                        val model = LoginModel(viewModel.email, viewModel.password)
                        viewModel.login(model)
                        // Stays disabled until signInState reports an Error, which enables it
                        // again.
                        binding.nextButton.isEnabled = false
                        hideFragmentKeyboard()
                        return@DebounceClickListener
                    }
                }

                // This check and the length check below are independent, so an invalid number with
                // a short password shows both errors.
                if (!binding.ccPicker.isValid()) {
                    binding.hintText.visibility = View.VISIBLE
                    binding.hintText.setText(R.string.valid_phone_wrong_message)
                    val drawable = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_divider_focus,
                    )
                    binding.divider.background = drawable
                    val footerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.text_input_border_error)
                    binding.footer.background = footerDrawable
                    binding.phoneNumberInput.requestFocus()
                }

                if (phone.length < 6) {
                    showError(R.string.sign_in_wrong_message)
                }
                hideFragmentKeyboard()
            },
        )

        binding.forgot.setOnClickListener(
            DebounceClickListener(interval = 1000L) {
                // Only records the event on the shared model; whoever observes authMethodEvent
                // does the navigation.
                viewModel.authMethodEvent.value = AuthMethod.PHONE
            },
        )

        // A true value disables submit and opens SignUpActivity with directToProfile. It also
        // passes thirdPartyUser's authMethod and the user object when one is stored.
        viewModel.forgotPasswordEnabled.observe(viewLifecycleOwner) { userNotFound ->
            if (userNotFound) {
                setSubmitEnabled(false)
                startActivity(Intent(requireActivity(), SignUpActivity::class.java).apply {
                    putExtra("directToProfile", true)
                    viewModel.thirdPartyUser?.let{
                        putExtra("AuthMethod",it.authMethod)
                        putExtra("thirdPartyData",it)
                    }
                })
            } else {
                setSubmitEnabled(true)
            }
        }

        binding.passwordInput.setText(viewModel.password)
        // Submit starts enabled only when both stored values are non-empty, for example after
        // coming back to this form.
        if (viewModel.email.isNotEmpty() && viewModel.password.isNotEmpty()) {
            setSubmitEnabled(true)
        } else {
            setSubmitEnabled(false)
        }

        val viewBinding = binding
        val countryPicker = viewBinding.ccPicker
        UiUtils.setupCountryPicker(countryPicker)

        // toInt throws NumberFormatException if lastErrorCode is not numeric.
        viewModel.lastErrorCode?.let {
            countryPicker.setCountryForPhoneCode(it.toInt())
        }
        // Drops "+" and the country code (lastErrorCode, else the detected country's, which the picker
        // shows) from the stored value. For example, "+12025550123" shows 2025550123.
        viewBinding.phoneNumberInput.setText(viewModel.email.removePrefix("+" + (viewModel.lastErrorCode ?: countryPicker.selectedCountryCode)))
        countryPicker.registerPhoneNumberTextView(viewBinding.phoneNumberInput)
        viewBinding.phoneNumberInput.addTextChangedListener(
            PhoneAndPasswordWatcher(
                fragment = this,
                binding = viewBinding,
            ),
        )
        // After a country change, re-runs the password watcher with the current text, but only
        // when that text already has six or more characters.
        countryPicker.setOnCountryChangeListener {
            if (viewBinding.passwordInput.text.length >= 6) {
                textWatcher?.onTextChanged(viewBinding.passwordInput.text.toString(), 0, 0, 0)
            }
        }

        // Assigned before any user input, so the country listener above never sees it null in
        // practice.
        textWatcher = PhoneNumberWatcher(this)
        binding.passwordInput.addTextChangedListener(textWatcher)

        viewModel.signInState.observe(viewLifecycleOwner) { authResult ->
            when (authResult) {
                is AuthResult.Success -> {
                    // Runs in viewModelScope on the IO dispatcher, so the work is not cancelled
                    // when this view is destroyed.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        FetchUserProfileAction(viewModel)
                    }
                }

                is AuthResult.Error -> {
                    binding.nextButton.isEnabled = true

                    // Branches are tested top-down. In the AWS SDK, the Cognito exceptions listed
                    // first are subclasses of AmazonClientException, so moving that branch up
                    // would hide their sign-in message.
                    when (authResult.exception) {
                        is UserNotFoundException -> {
                            showError(R.string.sign_in_wrong_message)
                        }

                        is NotAuthorizedException -> {
                            showError(R.string.sign_in_wrong_message)
                        }

                        is AmazonClientException -> {
                            showError(R.string.check_your_connection_message)
                        }

                        is ServerErrorException -> {
                            showError(R.string.general_error_message)
                        }

                        else -> {
                            showError(R.string.general_error_message)
                        }
                    }
                }

                else -> Unit
            }
        }

        binding.phoneNumberInput.onFocusChangeListener = FocusBackgroundListener(this)
        binding.phoneNumberInput.setOnEditorActionCallback {
            // Posted so the full scroll runs after the pending layout pass.
            binding.scroll.post { binding.scroll.fullScroll(View.FOCUS_DOWN) }
        }
        // The keyboard's done action goes through the same debounced click path as the button.
        binding.passwordInput.setOnEditorActionListener(EditorDoneListener { binding.nextButton.performClick() })

        viewModel.resultCode.observe(viewLifecycleOwner) {
            // A resultCode of 0 returns focus to the phone field and raises the keyboard.
            if (it == 0) {
                binding.phoneNumberInput.requestFocus()
                binding.phoneNumberInput.focusAndShowKeyboard()
            }
        }

        // ADJUST_RESIZE shrinks the window for the keyboard, so the scroll view can bring the
        // lower fields into view.
        activity?.window?.run {
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
            )
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before _binding is cleared, since binding throws once it is null. Clearing it
        // drops the view references after the view is gone.
        binding.passwordInput.removeTextChangedListener(textWatcher)
        _binding = null
    }

    companion object {
        const val NO_VALUE = 0
    }
}
