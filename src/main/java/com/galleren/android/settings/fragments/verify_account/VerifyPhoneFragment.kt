/*
 * Provides the settings screen where the user enters a phone number, either to link or update a
 * phone number or, when the isChangeLogin argument is set, to change the login. The country picker
 * and phone input build the number and pass it to the SettingsViewModel shared with the host
 * activity, and validity changes set the submit button state through viewModel.onResult. The view
 * model's phoneCodeResult then drives the progress bar, error text and navigation. onAttach must
 * set the factory before viewModel is first read, and binding is only usable between onCreateView
 * and onDestroyView.
 */
package com.galleren.android.settings.fragments.verify_account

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
import androidx.navigation.findNavController
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import api.response.ApiOutcome
import analytics.ClevertapEvents
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.galleren.android.R
import com.galleren.android.clevertap.ClevertapVerificationTypeValues
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.SettingsViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.binding.PhoneInputBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsLogger
import auth.AuthMethod
import state.ButtonState
import navigation.VerifyPhoneArgs
import navigation.VerifyPhoneArgsBuilder
import ui.UiUtils
import app.util2.adjustTimeInText
import app.util2.applyAppLocale
import app.util2.focusAndShowKeyboard
import app.util2.setOnEditorActionCallback

class VerifyPhoneFragment : Fragment() {

    /**
     * Read lazily by the viewModels delegate, so it has to be assigned in onAttach before any code
     * touches viewModel.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! in this class relies
     * on that window.
     */
    private var binding: PhoneInputBinding? = null
    /**
     * Stays false when the fragment has no arguments.
     */
    private var isChangeLogin = false

    // The view model is shared with the hosting SettingsActivity
    val viewModel: SettingsViewModel by viewModels(ownerProducer = { activity as SettingsActivity }, factoryProducer = { viewModelFactory })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        // The cast fails with an exception if the fragment is hosted by any activity other than
        // SettingsActivity.
        viewModelFactory = (requireActivity() as SettingsActivity).settingsComponent.viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getBoolean("sign_in")
            // Parses the navigation arguments to decide between the change-login flow and the
            // link/update flow.
            val args = VerifyPhoneArgs.fromBundle(it)
            isChangeLogin = args.isChangeLogin
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PhoneInputBinding.inflate(inflater, null, false)
        binding!!.lifecycleOwner = viewLifecycleOwner
        // In the change-login flow the screen starts in its loading state.
        binding!!.setLoading(isChangeLogin)
        // Sent each time the view is created, so returning to this screen logs it again.
        ClevertapEvents.pushVerificationScreenView(viewModel.user.value, ClevertapVerificationTypeValues.PHONE.value)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        val title = if (isChangeLogin) {
            R.string.change_login_title
        } else {
            // Outside change-login, the title is "update" when the settings state is already PHONE
            // and "link" otherwise.
            if (viewModel.settingsState == AuthMethod.PHONE) R.string.update_phone else R.string.link_phone
        }
        (requireActivity() as SettingsActivity).setToolbarTitle(getString(title))

        // Runs on every resume, and the short delay lets the view settle before focusing the input
        // and raising the keyboard.
        lifecycleScope.launchWhenResumed {
            delay(200)
            binding!!.phoneInput.requestFocus()
            binding!!.phoneInput.focusAndShowKeyboard()
        }
    }

    /**
     * Maps validity onto the view model's button state: valid gives SHOWN and anything else gives
     * DISABLED.
     */
    private fun setFabState(isValid: Boolean) {
        if (isValid) {
            viewModel.onResult(ButtonState.SHOWN)
        } else {
            viewModel.onResult(ButtonState.DISABLED)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding!!
        val countryPicker = binding.countryPicker
        UiUtils.setupCountryPicker(countryPicker)
        // When this value is non-null, it is passed as a phone code so the picker preselects the
        // matching country.
        viewModel.resendCountdown?.let { phoneCode ->
            countryPicker.setCountryForPhoneCode(phoneCode)
        }

        val phoneInput = binding.phoneInput
        // Links the input to the picker, so the picker can parse and validate what is typed
        // against the selected country.
        countryPicker.registerPhoneNumberTextView(phoneInput)
        phoneInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                try {
                    // Joins the country code with the parsed national number, for example "+44"
                    // and "7911123456" give "+447911123456". If parsing throws, the stored number
                    // is cleared to an empty string instead.
                    viewModel.setPhoneNumber(binding.countryPicker.selectedCountryCodeWithPlus + binding.countryPicker.phoneNumber.nationalNumber)
                } catch (e: Exception) {
                    viewModel.setPhoneNumber("")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every edit resets the error styling and clears the error text left over from a
            // failed request.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.divider.background = ContextCompat.getDrawable(requireContext(), R.color.dark_gray)
                binding.container.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_dark_blue_container)
                binding.errorText.text = ""
            }

        })
        countryPicker.setPhoneNumberInputValidityListener { _, isValid ->
            setFabState(isValid)
        }
        // A country change can make the same digits valid or invalid, so validity is checked again
        // and the button state refreshed on the main thread.
        countryPicker.setOnCountryChangeListener {
            lifecycleScope.launch {
                val isValid = binding.countryPicker.isValid()
                withContext(Dispatchers.Main) { setFabState(isValid) }
            }
        }
        // The keyboard's action key acts like tapping the activity's submit button, but only while
        // that button is enabled.
        phoneInput.setOnEditorActionCallback {
            if (activity?.findViewById<FloatingActionButton>(R.id.submit)?.isEnabled!!) {
                activity?.findViewById<FloatingActionButton>(R.id.submit)?.performClick()
            }

        }
        // Submission stays disabled until the validity listener reports a valid number.
        viewModel.onResult(ButtonState.DISABLED)
        // Only the link/update flow logs this screen view.
        if (!isChangeLogin) AnalyticsLogger.logEvent(
            TrackingEvent.VERIFICATION_PHONENUMBER_SCREENVIEW_COUNT.value,
            1L,
            AnalyticsEvent.VERIFICATION_PHONENUMBER_SCREENVIEW
        )
        viewModel.phoneCodeResult.observe(viewLifecycleOwner) { result ->
            if (result is ApiOutcome.Success) {
                binding.progressBar.visibility = View.GONE
                if (isChangeLogin) {
                    // In the change-login flow it navigates with arguments that keep isChangeLogin
                    // true; otherwise it goes to the code-entry screen.
                    val action = VerifyPhoneArgsBuilder().setIsChangeLogin(true)
                    view.findNavController().navigate(action)
                } else {
                    view.findNavController().navigate(R.id.verify_phone_code)
                    AnalyticsLogger.logEvent(
                        TrackingEvent.PHONE_VERIFICATION_6DIGIT_SCREENVIEW_COUNT.value,
                        1L,
                        AnalyticsEvent.PHONE_VERIFICATION_6DIGIT_SCREENVIEW
                    )
                }
            } else if (result is ApiOutcome.Error) {
                // After an error the button is enabled again so the user can retry without editing
                // the number.
                setFabState(true)
                binding.progressBar.visibility = View.GONE
                result.exception.let { error ->
                    if (error is LimitExceededException) {
                        // A rate-limit error shows its message after passing it through
                        // adjustTimeInText; other errors show their localized message.
                        val timeMessage = adjustTimeInText(error.errorMessage)
                        binding.errorText.text = timeMessage
                    } else {
                        binding.errorText.text = error?.localizedMessage
                    }
                }
            } else if (result is ApiOutcome.Loading) {
                // While a request is loading, the old error is cleared and the progress bar is
                // shown.
                binding.errorText.text = ""
                binding.progressBar.visibility = View.VISIBLE
            }

        }

    }

}
