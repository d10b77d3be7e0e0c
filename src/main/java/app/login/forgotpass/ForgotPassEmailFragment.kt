/*
 * Shows the email step of the forgot-password flow and shares a SignInViewModel scoped to the
 * hosting StartActivity, so later steps see the same input. The factory is taken from the activity
 * in onAttach, before onCreate first reads viewModel and sets the auth method to email.
 * onCreateView starts with submit disabled and wires the click dispatcher, the keyboard done
 * action and EmailTextWatcher, and it refocuses the field whenever resultCode becomes 1.
 */
package app.login.forgotpass

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import analytics.ClevertapEvents
import app.binding.InputBinding
import app.call.ui.ViewClickDispatcher
import app.login.signin.SignInViewModel
import app.util2.EditorDoneListener
import app.util2.focusAndShowKeyboard
import auth.AuthMethod
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.login.StartActivity

class ForgotPassEmailFragment : Fragment() {

    /**
     * Set in onAttach; reading viewModel before then throws because this lateinit is
     * uninitialized.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    var binding: InputBinding? = null
    var textWatcher: EmailTextWatcher? = null

    val viewModel by viewModels<SignInViewModel>({ activity as StartActivity }) {
        viewModelFactory
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = (requireActivity() as StartActivity).loginComponent.viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.authMethod.value = AuthMethod.EMAIL
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InputBinding.inflate(inflater, container, false)
        binding!!.submitButton.isEnabled = false
        binding!!.submitButton.isClickable = false
        ClevertapEvents.pushEventWithCommunity(ClevertapEventEnum.FORGOT_PASSWORD_SCREENVIEW)
        binding!!.submitButton.setOnClickListener(ViewClickDispatcher(this, 18))
        binding!!.input.setOnEditorActionListener(EditorDoneListener { binding!!.submitButton.performClick() })

        textWatcher = EmailTextWatcher(this)
        binding!!.input.addTextChangedListener(textWatcher)
        viewModel.resultCode.observe(viewLifecycleOwner) { code ->
            if (code == 1) {
                binding!!.input.requestFocus()
                binding!!.input.focusAndShowKeyboard()
            }
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The watcher is detached first because its callbacks dereference binding with !!.
        binding!!.input.removeTextChangedListener(textWatcher)
        binding = null
    }
}
