/*
 * Collects a phone number or an email address for account set-up, stores the entered values in the
 * activity-scoped SignInWithSpottedViewModel, and opens the verification screen once the matching
 * request succeeds. onAttach builds the view-model factory. onCreateView picks phone or email mode
 * from the application's sign-in method and wires the country picker to the phone field.
 * onViewCreated wires the mode toggle, the other inputs, both result observers and the next
 * button. Because the view model belongs to the activity, inputs and loginType outlive this
 * fragment's view.
 */
package com.galleren.android.signInWithSpotted.fragments

import analytics.ClevertapEvents
import analytics.SignInMedium
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import auth.AuthMethod
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.signInWithSpotted.SignInWithSpottedActivity
import com.google.common.collect.ImmutableMap
import app.binding.PhoneFormBinding
import app.util2.adjustTimeInText
import app.util2.setTextColorRes
import androidx.lifecycle.ViewModel
import app.contracts.PhoneNumberTarget
import di.SignInComponentImpl
import di.DuaViewModelFactory
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logs
import api.response.ApiOutcome
import analytics2.AnalyticsEvent
import analytics2.logSetupOrSignIn
import analytics2.LogoutSource
import ui.UiUtils
import signin.spotted.SignInWithSpottedViewModel

class UserDetailsFragment : Fragment() {
    /**
     * Must be assigned before viewModel is first read, because the viewModels delegate calls the
     * factory lambda on first access.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned on each onCreateView and never cleared, so it always refers to the most recently
     * inflated layout.
     */
    lateinit var binding: PhoneFormBinding

    /**
     * Scoped to the hosting activity, so the activity and this fragment share one instance;
     * hosting the fragment in another activity makes the cast throw.
     */
    val viewModel: SignInWithSpottedViewModel by viewModels({ activity as SignInWithSpottedActivity }) {
        viewModelFactory
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The factory has to be set here, before viewModel is read below. Otherwise the lateinit
        // property throws on first access. The cast to SignInComponentImpl throws if
        // the activity supplies another component type.
        val signInComponent =
            (requireActivity() as SignInWithSpottedActivity).signInWithSpottedComponent
        // factory backed by the component's view model provider
        viewModelFactory = DuaViewModelFactory(
            ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                SignInWithSpottedViewModel::class.java,
                (signInComponent as SignInComponentImpl).signInWithSpottedViewModelProvider as Provider<ViewModel>
            )
        )

        // Reading viewModel for the debug log is its first access, so it is created or fetched
        // here with the factory just built.
        Logs.tag("VIEWMODEL")
        Logs.debug(viewModel.toString())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhoneFormBinding.inflate(inflater)
        // A signInMethod containing "phone_number" selects phone mode. A null value or any other
        // text selects email mode; for example "email" gives email mode.
        val loginTypeManually = DuaApplication.instance.signInMethod?.contains("phone_number") ?: false
        if (loginTypeManually) {
            binding.genderGroup.check(R.id.radio_phone)
            binding.formLayout.visibility = View.VISIBLE
            binding.phoneInput.visibility = View.GONE
            binding.hintText.setText(R.string.phone_number)
            // In phone mode the emailInput field holds the phone number, pre-filled from
            // pendingPhone.
            binding.emailInput.setText(viewModel.pendingPhone)
            // The button state comes from the view model's stored values, not from the text just
            // placed in the field.
            updateSubmitButton(viewModel.phoneInput.value ?: "", viewModel.countryCode.value ?: "")
            viewModel.loginType = AuthMethod.PHONE
        } else {
            binding.hintText.setText(R.string.email)
            binding.genderGroup.check(R.id.radio_email)
            binding.formLayout.visibility = View.GONE
            binding.phoneInput.visibility = View.VISIBLE
            // In email mode the phoneInput field holds the email text.
            binding.phoneInput.setText(viewModel.emailInput.value)
            updateSubmitButton(viewModel.emailInput.value ?: "", viewModel.countryCode.value ?: "")
            viewModel.loginType = AuthMethod.EMAIL
        }
        val countryPicker = binding.countryPicker
        UiUtils.setupCountryPicker(countryPicker)
        // When resendAttempts is set, its integer value selects the picker's country by phone
        // code.
        if (viewModel.resendAttempts != null) {
            countryPicker.setCountryForPhoneCode(viewModel.resendAttempts!!.toInt())
        }
        // Linking the picker to emailInput lets afterTextChanged read countryPicker.phoneNumber
        // and makes the validity listener fire on edits.
        countryPicker.registerPhoneNumberTextView(binding.emailInput)

        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke restores the divider and form backgrounds to their neutral look
                // before the input is checked again.
                binding.divider.background =
                    ContextCompat.getDrawable(requireContext(), R.color.colorGrey)
                binding.formLayout.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.phone_input_background)
                resetErrorStates()
            }

            override fun afterTextChanged(s: Editable?) {
                try {
                    // Joins the selected code with the national number; for example "+1" and
                    // 5551234 give "+15551234".
                    val fullPhoneNumber = buildString {
                        append(countryPicker.selectedCountryCodeWithPlus)
                        append(countryPicker.phoneNumber.nationalNumber)
                    }
                    (viewModel as PhoneNumberTarget).setPhoneNumber(fullPhoneNumber)

                    // The button is checked against phoneInput and countryCode from the view model
                    // after the new number is stored.
                    updateSubmitButton(viewModel.phoneInput.value ?: "", viewModel.countryCode.value ?: "")
                } catch (e: Exception) {
                    // clear the phone number if it can't be read
                    (viewModel as PhoneNumberTarget).setPhoneNumber("")
                }
            }
        })
        // Invalid input disables next, shows infoText in the error colour and outlines codeLayout
        // in red. phoneLabel appears only when the field has text, so an empty field shows no
        // label.
        countryPicker.setPhoneNumberInputValidityListener { _, isValid ->
            if (!isValid) {
                // show error
                if (binding.emailInput.text.isNotEmpty()) {
                    binding.phoneLabel.visibility = View.VISIBLE
                }
                binding.nextButton.isEnabled = false
                binding.infoText.visibility = View.VISIBLE
                binding.infoText.setTextColorRes(R.color.errorColor)
                binding.codeLayout.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.input_background_error)
            } else {
                // remove error
                binding.nextButton.isEnabled = true
                // Valid input re-enables the button even if updateSubmitButton had disabled it,
                // then clears the error visuals.
                resetErrorStates()
            }
        }
        countryPicker.setOnCountryChangeListener {
            // lifecycleScope cancels the update if the fragment is destroyed before it runs.
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    updateSubmitButton(viewModel.phoneInput.value ?: "", viewModel.countryCode.value ?: "")
                }
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Switching modes only swaps which field is visible. loginType stays as set in
        // onCreateView, and only the email branch recomputes the button.
        binding.genderGroup.setOnCheckedChangeListener { _, checkedId ->
            when(checkedId) {
                R.id.radio_phone -> {
                    binding.formLayout.visibility = View.VISIBLE
                    binding.phoneInput.visibility = View.GONE
                }
                R.id.radio_email -> {
                    binding.formLayout.visibility = View.GONE
                    binding.phoneInput.visibility = View.VISIBLE
                    updateSubmitButton(viewModel.emailInput.value ?: "", viewModel.countryCode.value ?: "")
                }
            }
        }
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                resetErrorStates()
            }

            override fun afterTextChanged(s: Editable?) {
                // The raw text, an empty string included, goes into emailInput, which onCreateView
                // later uses to pre-fill the field.
                viewModel.emailInput.value = s.toString()
                updateSubmitButton(viewModel.emailInput.value ?: "", viewModel.countryCode.value ?: "")
            }
        })

        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // codeInput text becomes countryCode. The button then checks phoneInput and falls
                // back to emailInput when phoneInput is null.
                viewModel.countryCode.value = binding.codeInput.text.toString()
                updateSubmitButton(
                    viewModel.phoneInput.value ?: viewModel.emailInput.value ?: "",
                    viewModel.countryCode.value ?: ""
                )
                resetErrorStates()
            }
        })

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is added again on the next onViewCreated.
        viewModel.emailCodeResults.observe(viewLifecycleOwner) { res ->
            when (res) {
                is ApiOutcome.Success<*> -> {
                    binding.progressBar.visibility = View.GONE
                    binding.nextButton.isEnabled = true
                    logSetupOrSignIn(
                        AuthMethod.EMAIL,
                        AnalyticsEvent.SPOTTED_SETUP_YOUR_ACCOUNT_MEDIUM_ADDED,
                        null,
                        null
                    )

                    ClevertapEvents.pushEvent(
                        ClevertapEventEnum.SPOTTED_SETUP_YOUR_ACCOUNT_MEDIUM_ADDED,
                        mapOf(
                            ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName to SignInMedium.EMAIL.value
                        )
                    )
                    // The code screen reads the set-up source on success, as on the phone path.
                    findNavController().navigate(R.id.verification_fragment, bundleOf("SETUP_SOURCE" to arguments?.getSerializable("SETUP_SOURCE")))
                }
                is ApiOutcome.Error -> {
                    binding.progressBar.visibility = View.GONE
                    binding.nextButton.isEnabled = true
                    // A LimitExceededException shows its adjusted message in phoneLabel. Other
                    // errors only hide the progress bar and re-enable the button, with no message.
                    if (res.exception is LimitExceededException) {
                        val message = adjustTimeInText((res.exception as LimitExceededException).errorMessage)
                        binding.phoneLabel.text = message
                        binding.phoneLabel.visibility = View.VISIBLE
                    }
                }
                is ApiOutcome.Loading -> {
                    // Loading clears any earlier error before the progress bar appears.
                    resetErrorStates()
                    binding.progressBar.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }

        viewModel.phoneCodeResults.observe(viewLifecycleOwner) { res ->
            when (res) {
                is ApiOutcome.Success<*> -> {
                    // Null when the fragment has no arguments or no SETUP_SOURCE entry; a stored
                    // value of another type makes the cast throw.
                    val setupSource = (arguments?.getSerializable("SETUP_SOURCE") as LogoutSource?)
                    logSetupOrSignIn(
                        AuthMethod.PHONE,
                        AnalyticsEvent.SPOTTED_SETUP_YOUR_ACCOUNT_MEDIUM_ADDED,
                        setupSource,
                        null
                    )
                    // SETUP_SOURCE is sent as null when no source was passed in.
                    ClevertapEvents.pushEvent(
                        ClevertapEventEnum.SPOTTED_SETUP_YOUR_ACCOUNT_MEDIUM_ADDED,
                        mapOf(
                            ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName to SignInMedium.PHONE.value,
                            ClevertapEventPropertyEnum.SETUP_SOURCE.propertyName to setupSource?.value
                        )
                    )
                    binding.progressBar.visibility = View.GONE
                    binding.nextButton.isEnabled = true
                    // The same setup source is passed on so the verification screen receives it.
                    findNavController().navigate(R.id.verification_fragment, bundleOf(
                        "SETUP_SOURCE" to setupSource
                    ))
                }
                is ApiOutcome.Error -> {
                    binding.progressBar.visibility = View.GONE
                    binding.nextButton.isEnabled = true
                    if (res.exception is LimitExceededException) {
                        val message = adjustTimeInText((res.exception as LimitExceededException).errorMessage)
                        binding.phoneLabel.text = message
                        binding.phoneLabel.visibility = View.VISIBLE
                    }
                }
                is ApiOutcome.Loading -> {
                    resetErrorStates()
                    binding.progressBar.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }
        binding.nextButton.setOnClickListener {
            // The visibility of formLayout, not loginType, decides which request is sent, so the
            // toggle in onViewCreated controls it.
            if (binding.formLayout.isVisible) {
                viewModel.addPhoneNumber()
            } else {
                viewModel.addEmailAddressSpotted()
            }
        }
    }

    /**
     * Enabled only when both values are non-empty; for example phone "5551234" with countryCode ""
     * disables it.
     */
    fun updateSubmitButton(phone: String, countryCode: String) {
        binding.nextButton.isEnabled = phone.isNotEmpty() && countryCode.isNotEmpty()
    }

    /**
     * Hides infoText and phoneLabel and restores the neutral colour and background. The button and
     * the divider and formLayout backgrounds stay as they are.
     */
    fun resetErrorStates() {
        binding.infoText.visibility = View.GONE
        binding.infoText.setTextColorRes(R.color.colorGrey)
        binding.codeLayout.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.input_background)
        binding.phoneLabel.visibility = View.GONE
    }
}
