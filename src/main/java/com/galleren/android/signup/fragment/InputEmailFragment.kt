/*
 * Sign-up step that collects an e-mail and password in the shared login form and starts sign-up
 * through SharedSignUpViewModel. That view model is scoped to SignUpActivity and built with the
 * factory onAttach takes from the activity. Text watchers push each edit into the view model, the
 * e-mail trimmed into usernameLiveData and the password as typed into emailLiveData, and enable
 * the next button once both are non-empty. The next button validates both fields, then either
 * marks the invalid ones or sets PendingState and calls signUp. The signUpResult observer then
 * re-enables the button and either navigates or shows an alert.
 */
package com.galleren.android.signup.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import analytics2.AnalyticsEvent
import analytics2.logSignUpOrSignIn
import app.binding.LoginForm2Binding
import app.util2.DebounceClickListener
import app.util2.EditorDoneListener
import app.util2.applyAppLocale
import app.util2.isValidEmail
import app.util2.isValidPassword
import auth.AuthMethod
import auth.SignUpState
import com.galleren.android.R
import com.galleren.android.signup.SignUpActivity
import signup.viewmodel.SharedSignUpViewModel

/**
 * The e-mail entry step of sign-up by e-mail (destination inputEmailFragment, the start of the sign-up
 * graph when SignUpActivity is opened with AuthMethod.EMAIL): the address and the chosen password, kept
 * in the shared view model as the phone step keeps its number and password (usernameLiveData,
 * emailLiveData), then the Cognito sign-up; the sent code is checked on the code screen.
 */
class InputEmailFragment : Fragment() {

    /**
     * Scoped to SignUpActivity, so the entries outlive this fragment's view and the fragment
     * itself. It is built lazily with viewModelFactory, which onAttach sets first.
     */
    val viewModel: SharedSignUpViewModel by viewModels({ activity as SignUpActivity }) { viewModelFactory }

    lateinit var viewModelFactory: ViewModelProvider.Factory

    var binding: LoginForm2Binding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        // Runs before the view model is first read; the cast fails for any host other than
        // SignUpActivity.
        viewModelFactory = (requireActivity() as SignUpActivity).signUpComponent.viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // As on the phone step, back leaves sign-up.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Because this fragment owns the callback, it intercepts back only while the
                    // fragment is at least started and is dropped when the fragment is destroyed.
                    requireActivity().finish()
                }
            })
    }

    fun updateButtonState(email: String, password: String) {
        // Checks only for non-empty text; the format is checked on the click. So "a@" with any
        // password enables the button and then fails there.
        binding!!.nextButton.isEnabled = email.isNotEmpty() && password.isNotEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LoginForm2Binding.inflate(inflater, null, false)
        this.binding = binding
        binding.forgot.visibility = View.GONE
        // Fields are restored before the watchers are attached, so restoring fires no watcher and
        // leaves the error state untouched.
        binding.emailInput.setText(viewModel.usernameLiveData.value)
        binding.passwordInput.setText(viewModel.emailLiveData.value)
        updateButtonState(viewModel.usernameLiveData.value ?: "", viewModel.emailLiveData.value ?: "")

        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit clears the wrong-format message and the error underline set by the next
                // button.
                binding.titleText.visibility = View.GONE
                binding.emailInput.background = ContextCompat.getDrawable(requireContext(), R.drawable.form_divider)
            }
            override fun afterTextChanged(s: Editable?) {
                // Stored trimmed, so stray spaces never reach validation; the password below is
                // stored as typed.
                viewModel.usernameLiveData.value = s.toString().trim()
                updateButtonState(viewModel.usernameLiveData.value ?: "", viewModel.emailLiveData.value ?: "")
            }
        })
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.passwordLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.form_divider)
            }
            override fun afterTextChanged(s: Editable?) {
                // The password is kept in emailLiveData, which signUp and SignUpCallback read as the password.
                viewModel.emailLiveData.value = s.toString()
                updateButtonState(viewModel.usernameLiveData.value ?: "", viewModel.emailLiveData.value ?: "")
            }
        })
        // The keyboard's done action on the password runs the same click handler as a tap.
        binding.passwordInput.setOnEditorActionListener(EditorDoneListener { binding.nextButton.performClick() })

        binding.nextButton.setOnClickListener(DebounceClickListener(1000L) {
            // Logged before validation, so rejected attempts are counted too.
            logSignUpOrSignIn(AuthMethod.EMAIL, AnalyticsEvent.SIGN_UP, null)
            val email = viewModel.usernameLiveData.value ?: ""
            val password = viewModel.emailLiveData.value ?: ""
            if (email.isValidEmail() && password.isValidPassword()) {
                // Disabling here and posting PendingState keep a second tap from starting another
                // sign-up until the observer gets a final state.
                binding.nextButton.isEnabled = false
                viewModel.signUpResult.value = SignUpState.PendingState
                viewModel.signUp("", AuthMethod.EMAIL)
            } else {
                // Both checks run, so when both fields are invalid each gets the error underline,
                // and focus ends on the password, which requests it last.
                if (!email.isValidEmail()) {
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.setText(R.string.login_email_wrong_format)
                    binding.emailInput.background = ContextCompat.getDrawable(requireContext(), R.drawable.form_divider_error)
                    binding.emailInput.requestFocus()
                }
                if (!password.isValidPassword()) {
                    binding.passwordLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.form_divider_error)
                    binding.passwordLayout.requestFocus()
                }
            }
        })

        // Observed with the view lifecycle, so the latest state is delivered again whenever the
        // view is re-created.
        viewModel.signUpResult.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SignUpState.PendingState -> binding.nextButton.isEnabled = false
                // Cognito's unconfirmed answer: the code went out, the code screen follows.
                is SignUpState.ErrorState -> {
                    // ErrorState is the only state that leaves this screen; the others stay here,
                    // and unlisted states are ignored.
                    binding.nextButton.isEnabled = true
                    findNavController().navigate(ActionOnlyNavDirections(R.id.action_inputPhoneFragment_to_inputEmailFragment))
                }
                is SignUpState.UsernameExistsState -> {
                    binding.nextButton.isEnabled = true
                    showError(getString(R.string.account_already_exists_phone))
                }
                is SignUpState.FailedState -> {
                    binding.nextButton.isEnabled = true
                    showError(getString(R.string.smthg_went_wrong))
                }
                else -> {}
            }
        }
        return binding.root
    }

    /**
     * A one-button alert whose only button dismisses it; nothing else on screen changes.
     */
    private fun showError(message: String) {
        AlertDialog.Builder(requireContext(), com.google.android.material.R.style.ThemeOverlay_MaterialComponents_Dialog_Alert)
            .setMessage(message)
            .setNegativeButton(getString(R.string.ok_btn)) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view's listeners hold the local binding from onCreateView, not this field, so
        // clearing it drops only the fragment's own reference.
        binding = null
    }
}
