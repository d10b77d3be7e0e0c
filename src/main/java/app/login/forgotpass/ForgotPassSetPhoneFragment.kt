/*
 * Collects a phone number for password recovery, using a SignInViewModel scoped to StartActivity
 * so other fragments of that activity see identifierInput and lastErrorCode. A text watcher copies
 * the parsed number into identifierInput and turns submit on or off by whether the input has text.
 * The picker's validity listener can also turn submit on. On submit, the country code and a
 * "+"-prefixed full number are stored, then navigation moves to the 6-digit code screen. A
 * resultCode observer focuses the input when the value equals DEFAULT_FOCUS_CODE.
 */
package app.login.forgotpass

import analytics.ClevertapEvents
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.FragmentForgotPassSetPhoneBinding
import app.login.signin.SignInViewModel
import app.util2.EditorDoneListener
import app.util2.focusAndShowKeyboard
import app.util2.setOnEditorActionCallback
import auth.AuthMethod
import com.galleren.android.R
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.login.StartActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.UiUtils

class ForgotPassSetPhoneFragment : Fragment() {

    private var binding: FragmentForgotPassSetPhoneBinding? = null

    private lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to StartActivity's store, so the instance is shared across its fragments; the lazy
     * delegate reads viewModelFactory on first access, so that access must come after onAttach.
     */
    val viewModel: SignInViewModel by viewModels({ activity as StartActivity }) { viewModelFactory }

    companion object {
        // Value of resultCode at which the phone input takes focus
        const val DEFAULT_FOCUS_CODE = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val loginComponent = (requireActivity() as StartActivity).loginComponent
        // Set here because onAttach runs before onCreate, where viewModel is first read; reading
        // it earlier would throw UninitializedPropertyAccessException.
        viewModelFactory = loginComponent.viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks the flow as phone-based before the view is built.
        viewModel.authMethod.value = AuthMethod.PHONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_forgot_pass_set_phone, container, false)
        binding = FragmentForgotPassSetPhoneBinding.bind(view)

        ClevertapEvents.pushEventWithCommunity(ClevertapEventEnum.FORGOT_PASSWORD_SCREENVIEW)

        binding!!.apply {
            submitButton.apply {
                // Stays disabled until text is entered or the picker reports a valid number.
                isEnabled = false
                isClickable = false
            }

            UiUtils.setupCountryPicker(countryPicker)

            // Reselects the country last submitted, since the submit click stores the numeric
            // country code (e.g. 44) in lastErrorCode.
            viewModel.lastErrorCode?.let { countryPicker.setCountryForPhoneCode(it) }

            // Links the picker to the input so it can parse and validate what is typed.
            countryPicker.registerPhoneNumberTextView(phoneInput)

            phoneInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        // Builds e.g. "+44" + "7911123456"; if parsing throws on partial input,
                        // identifierInput falls back to an empty string.
                        viewModel.identifierInput.value =
                            countryPicker.selectedCountryCodeWithPlus + countryPicker.phoneNumber.nationalNumber
                    } catch (exception: Exception) {
                        viewModel.identifierInput.value = ""
                    }

                    // Enables submit on any non-empty text, whether or not the number is valid.
                    if (binding!!.phoneInput.text.isNotEmpty()) {
                        binding!!.submitButton.isEnabled = true
                        binding!!.submitButton.isClickable = true
                    } else {
                        binding!!.submitButton.isEnabled = false
                        binding!!.submitButton.isClickable = false
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any edit hides the hint and switches the divider and row to their selected
                    // backgrounds.
                    binding!!.hintText.visibility = View.GONE
                    binding!!.divider.background = ContextCompat.getDrawable(requireContext(), R.drawable.divider_layout_selected)
                    binding!!.phoneRow.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_transparent_indigo)
                }
            })

            // Launched in the view lifecycle scope, so pending work is cancelled when the view is
            // destroyed.
            countryPicker.setPhoneNumberInputValidityListener { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch {
                    delayedEnableJob()
                }
            }

            countryPicker.setOnCountryChangeListener {
            }

            phoneInput.setOnEditorActionCallback {}

            // Enables submit at once if the picker already holds a valid number when the view is
            // built.
            if (countryPicker.isValid()) {
                submitButton.isEnabled = true
                submitButton.isClickable = true
            }

            submitButton.setOnClickListener {
                // Go to next screen
                val countryCode = countryPicker.selectedCountryCode
                // Prefixes fullNumber with "+", e.g. "+447911123456", replacing the value the text
                // watcher wrote.
                val phoneNumber = "+" + countryPicker.fullNumber

                // Stored so a rebuilt view reselects this country through setCountryForPhoneCode.
                viewModel.lastErrorCode = countryCode.toInt()
                viewModel.identifierInput.value = phoneNumber

                findNavController().navigate(R.id.forgotPass6DigitCodeFragment)
                requireActivity().overridePendingTransition(R.anim.fui_slide_in_right, R.anim.fui_slide_out_left)
            }
            phoneInput.setOnEditorActionListener(EditorDoneListener {
                binding!!.submitButton.performClick()
            })
        }

        // Uses viewLifecycleOwner so the observer stops before onDestroyView clears binding.
        viewModel.resultCode.observe(this@ForgotPassSetPhoneFragment.viewLifecycleOwner) {
            it?.let {
                if (it == DEFAULT_FOCUS_CODE) {
                    binding!!.phoneInput.requestFocus()
                    binding!!.phoneInput.focusAndShowKeyboard()
                }
            }
        }

        return binding!!.root
    }

    private suspend fun delayedEnableJob() {
        // Runs on the Main dispatcher so button state is only changed on the UI thread.
        withContext(Dispatchers.Main) {
            enableButtonJob()
        }
    }

    private fun enableButtonJob() {
        // Only ever enables the button; disabling is left to the text watcher.
        if (binding!!.countryPicker.isValid()) {
            binding!!.submitButton.isEnabled = true
            binding!!.submitButton.isClickable = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no destroyed views; any later binding!! access would
        // throw.
        binding = null
    }
}
