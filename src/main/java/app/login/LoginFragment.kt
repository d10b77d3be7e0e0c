/*
 * Hosts the email sign-in form and drives it from a SignInViewModel shared with the StartActivity
 * host, built by a factory taken from that activity in onAttach, so onAttach must run before
 * onCreate first reads the view model. onCreateView inflates the binding, restores the stored
 * email and password, attaches watchers that write edits back into the view model, and wires the
 * submit, forgot-password and keyboard actions. Submitting sends credentials and starts login;
 * observers of signInState, forgotPasswordEnabled and resultCode then fetch the profile, show an
 * error, open sign-up or refocus the email field. binding exists only between onCreateView and
 * onDestroyView.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.binding.LoginForm2Binding
import app.login.signin.FetchUserProfileAction
import app.login.signin.SignInViewModel
import app.util2.DebounceClickListener
import app.util2.EditorDoneListener
import app.util2.focusAndShowKeyboard
import app.util2.hideFragmentKeyboard
import app.util2.isValidEmail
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class LoginFragment : Fragment() {

    /**
     * Set in onAttach; the viewModel delegate reads it on first access, so touching viewModel
     * earlier throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Non-null only between onCreateView and onDestroyView; the watchers also reach it through
     * this fragment.
     */
    var binding: LoginForm2Binding? = null

    /**
     * Scoped to the host activity, so its state outlives this fragment's view and restores the
     * fields when the view is recreated.
     */
    val viewModel: SignInViewModel by viewModels({ activity as StartActivity }) { viewModelFactory }

    private var emailWatcher: EmailWatcher? = null

    private var passwordWatcher: EmailTextWatcher? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = (requireActivity() as StartActivity).loginComponent.viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.authMethod.value = AuthMethod.EMAIL
    }

    override fun onCreateView(inflater: LayoutInflater, root: ViewGroup?, savedIntance: Bundle?): View? {
        binding = LoginForm2Binding.inflate(inflater, null, false)

        binding!!.nextButton.setOnClickListener(DebounceClickListener(2500L) {
            // The sign-in event is logged before validation, so rejected attempts are counted too.
            logSignUpOrSignIn(AuthMethod.EMAIL, AnalyticsEvent.SIGN_IN, PopupType.DEFAULT)
            val email = binding!!.emailInput.text.toString()
            val password = binding!!.passwordInput.text.toString()

            if(email.isNotEmpty() && email.isValidEmail()&&password.length >= 6) {
                viewModel.sendCredentialsBeforeLoginIn(Credentials(email = viewModel.verificationCode.lowercase(), password =  viewModel.password))
                viewModel.login(LoginModel(emailAddress = viewModel.verificationCode.lowercase(), password =  viewModel.password))
                // Stays disabled until signInState reports an error, which re-enables it.
                binding!!.nextButton.isEnabled = false
            } else {
                // Both checks run on their own, so a malformed email with a 4-character password
                // shows both messages.
                if (!email.isValidEmail()) {
                    binding!!.titleText.visibility = View.VISIBLE
                    binding!!.titleText.setText(R.string.login_email_wrong_format)
                    binding!!.emailInput.background   = ContextCompat.getDrawable(requireContext(), R.drawable.error_corners_12dp)
                    binding!!.emailInput.requestFocus()
                }

                if(password.length < 6) {
                    showError(R.string.incorrectEmailOrPassword)
                }
            }
            hideFragmentKeyboard()
        })

        binding!!.forgot.setOnClickListener(DebounceClickListener(1000L) {
            viewModel.authMethodEvent.value = AuthMethod.EMAIL
        })

        // True sends the user to sign-up: submit is disabled and SignUpActivity opens with
        // directToProfile, plus any stored third-party user data.
        viewModel.forgotPasswordEnabled.observe(viewLifecycleOwner,  Observer<Boolean>{ userNotFound ->
            if(userNotFound) {
                setSubmitEnabled(false)

                var intent = Intent(requireActivity(), SignUpActivity::class.java)
                intent.putExtra("directToProfile", true)
                viewModel.thirdPartyUser?.let{
                    intent.putExtra("AuthMethod", it.authMethod)
                    intent.putExtra("thirdPartyData", it)
                }

                startActivity(intent)
            } else {
                setSubmitEnabled(true)
            }
        })
        binding!!.emailInput.setText(viewModel.verificationCode)
        binding!!.passwordInput.setText(viewModel.password)
        // Same rule as the watchers, so a recreated view starts with the right submit state.
        when {
            viewModel.verificationCode.isNotEmpty() && viewModel.password.isNotEmpty() -> setSubmitEnabled(true)
            else -> setSubmitEnabled(false)
        }

        // Watchers are attached after setText, so restoring the stored values does not fire them.
        emailWatcher = EmailWatcher(fragment = this)
        binding!!.emailInput.addTextChangedListener(emailWatcher)

        passwordWatcher = EmailTextWatcher(fragment = this)
        binding!!.passwordInput.addTextChangedListener(passwordWatcher)

        viewModel.signInState.observe(viewLifecycleOwner, Observer<AuthResult> {
            if (it is AuthResult.Success) {
                // The profile fetch action is created on the IO dispatcher in the view model's
                // scope, so it is not tied to this view.
                viewModel.viewModelScope.launch(Dispatchers.IO) { FetchUserProfileAction(viewModel) }
            } else if (it is AuthResult.Error) {
                binding!!.nextButton.isEnabled = true
                if (it.exception is UserNotFoundException) {
                    showError(R.string.incorrectEmailOrPassword)
                } else if (it.exception is NotAuthorizedException) {
                    showError(R.string.incorrectEmailOrPassword)
                } else if (it.exception is AmazonClientException) {
                    showError(R.string.errorNoInternet)
                } else if (it.exception is ServerErrorException) {
                    showError(R.string.unknownError)
                } else {
                    showError(R.string.unknownError)
                }
            }
        })

        binding!!.emailInput.setOnEditorActionCallback {
            // Posted so the scroll to the top runs after the pending layout pass.
            binding!!.scrollView.post(Runnable {
                binding!!.scrollView.fullScroll(View.FOCUS_UP)
            })
        }
        // Done on the password field goes through the same click path, including its validation.
        binding!!.passwordInput.setOnEditorActionListener(EditorDoneListener {
            binding!!.nextButton.performClick()
        })

        viewModel.resultCode.observe(viewLifecycleOwner, Observer<Int> {
            // Only a value of 1 moves focus and the keyboard to the email field; other values are
            // ignored.
            if (it == 1) {
                binding!!.emailInput.requestFocus()
                binding!!.emailInput.focusAndShowKeyboard()
            }
        })

        // Resizes the window for the keyboard so the form stays visible.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return binding!!.root

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Watchers are removed before binding is cleared, since they dereference it with !!.
        binding!!.emailInput.removeTextChangedListener(emailWatcher)
        binding!!.passwordInput.removeTextChangedListener(passwordWatcher)

        binding = null
    }

    /**
     * Sets both enabled and clickable. Callers include the watchers and observers, so binding must
     * exist when it runs.
     */
    fun setSubmitEnabled(enabled: Boolean) {
        binding!!.nextButton.isEnabled = enabled
        binding!!.nextButton.isClickable = enabled
    }

    /**
     * Whatever the cause, the message is shown, the password field is marked in error and takes
     * focus.
     */
    private fun showError(resId: Int) {
        binding!!.errorText.visibility = View.VISIBLE
        binding!!.errorText.setText(resId)
        binding!!.passwordLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.error_corners_12dp)
        binding!!.passwordLayout.requestFocus()
    }

    companion object {
        const val initialValue = 0
    }
}
