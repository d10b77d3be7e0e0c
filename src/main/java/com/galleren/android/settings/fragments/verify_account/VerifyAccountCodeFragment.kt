/*
 * Shows a code-entry screen that verifies either a phone number or an email, with all state held
 * in a SettingsViewModel scoped to the hosting SettingsActivity. onAttach must fetch the
 * view-model factory before anything reads viewModel, and onCreate reads the floating-button flag
 * from the navigation arguments. onCreateView inflates the binding and observes the download and
 * delete results, the resend timer and the timer state, then reports which channel the code was
 * sent through. onViewCreated builds the highlighted subtitle and attaches the pin listener, which
 * starts phone or email verification once the code is complete.
 */
package com.galleren.android.settings.fragments.verify_account

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import api.response.ApiOutcome
import com.galleren.android.R
import app.contracts.ResultListener
import com.galleren.android.clevertap.ClevertapVerificationTypeValues
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.SettingsViewModel
import com.galleren.android.views.PinField
import java.util.Locale
import timber.log.Timber as Logger
import analytics.ClevertapEvents
import auth.AuthMethod
import state.ButtonState
import app.binding.PinEntryBaseBinding
import app.util2.applyAppLocale
import app.util2.focusAndShowKeyboard
import di.SettingsComponentImpl

class VerifyAccountCodeFragment : Fragment() {
    /**
     * Assigned in onAttach; the viewModels delegate calls this factory on first access, so reading
     * viewModel before onAttach fails with an uninitialized lateinit property.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Shared with the hosting SettingsActivity
    val viewModel: SettingsViewModel by viewModels({ activity as SettingsActivity }) { viewModelFactory }
    /**
     * Non-null only between onCreateView and onDestroyView; every !! use below assumes it runs
     * inside that window.
     */
    var binding: PinEntryBaseBinding? = null
    /**
     * Stays false unless the navigation arguments set it; when true, a completed code first sends
     * ButtonState.SHOWN to the view model.
     */
    var hasFloatingButton: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and not attached, because the fragment manager adds the returned
        // root itself.
        binding = PinEntryBaseBinding.inflate(inflater, null, false)
        binding.let {
            // Gives data-bound LiveData expressions in the layout an owner tied to the view, so
            // they stop updating once the view is destroyed.
            it!!.lifecycleOwner = viewLifecycleOwner
            binding!!.settingsItem = viewModel
        }
        val root = binding!!.root
        // Each result reaches one observer only (SingleLiveEvent): these handle it in full, before the error texts below.
        viewModel.dataDownloadResult.observe(viewLifecycleOwner, app.dialog.ViewStateObserver(this, 3))
        viewModel.dataDeleteResult.observe(viewLifecycleOwner, app.location.ui.FragmentStateObserver(this, 6))
        // Only errors are shown here. Other outcomes of this result are ignored by this
        // screen.
        viewModel.dataDownloadResult.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    is ApiOutcome.Error -> {
                        // An error whose exception has no localized message leaves the hint text
                        // as it was.
                        it.exception.localizedMessage?.let { message -> showErrorText(message) }
                    }
                    else -> {}
                }
            },
        )
        viewModel.dataDeleteResult.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    is ApiOutcome.Error -> {
                        it.exception.localizedMessage?.let { message -> showErrorText(message) }
                    }
                    else -> {}
                }
            },
        )
        // The countdown is written to errorText, while errors go to hintText, so the two never
        // overwrite each other.
        viewModel.timerText.observe(viewLifecycleOwner) { text ->
            val resendText = getString(R.string.you_can_resend_the_code_an, text)
            binding!!.errorText.text = resendText
        }
        viewModel.timerRunning.observe(viewLifecycleOwner) { running ->
            binding!!.enabledFlag = running
        }

        // Phone takes precedence: the event is typed PHONE whenever a phone input exists, and
        // EMAIL otherwise.
        if (viewModel.phoneInput.value != null) {
            ClevertapEvents.pushVerificationCodeSent(
                viewModel.user.value,
                ClevertapVerificationTypeValues.PHONE.value,
            )
        } else {
            ClevertapEvents.pushVerificationCodeSent(
                viewModel.user.value,
                ClevertapVerificationTypeValues.EMAIL.value,
            )
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        val title = when (viewModel.settingsState) {
            AuthMethod.PHONE -> R.string.enter_security_code
            else -> R.string.title_verify_account
        }
        (requireActivity() as SettingsActivity).setTitle(getString(title))
        // The 200 ms delay defers focusing; the binding may already be null when the runnable
        // runs, and the safe calls then skip it.
        binding!!.pinField.postDelayed(
            {
                binding?.pinField?.focusAndShowKeyboard()
            },
            200,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A phone number is shown as entered; an email is lowercased with Locale.ROOT so the
        // result does not depend on the device language.
        val address = viewModel.phoneInput.value
            ?: viewModel.emailInput.value?.lowercase(Locale.ROOT)
        val sentCodeText = getString(R.string.we_ve_sent_a_6_digit_code)
        val addressText = " $address"
        val fullTextToDisplay =
            sentCodeText + addressText + " ${
                getString(
                    R.string.please_enter_your,
                )
            }"
        val spannableString = SpannableString(fullTextToDisplay)
        val emailColor = ContextCompat.getColor(requireContext(), R.color.colorThreeItems3)
        // Highlight the address the code was sent to
        val startIndex = sentCodeText.length
        val endIndex = startIndex + addressText.length
        spannableString.setSpan(
            ForegroundColorSpan(emailColor),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        binding!!.subtitleText.text = spannableString
        val textCompleteListener = TextCompleteListener()
        binding!!.pinField.setOnTextCompleteListener(textCompleteListener)
    }

    fun showErrorText(text: String) {
        binding!!.hintText.text = text
        binding!!.hintText.visibility = View.VISIBLE
    }

    fun showErrorResId(resId: Int) {
        binding!!.hintText.setText(resId)
        binding!!.hintText.visibility = View.VISIBLE
    }

    inner class TextCompleteListener : PinField.OnTextCompleteListener {

        override fun onTextComplete(enteredText: String) {
            // Same precedence as the analytics event: a present phone input wins even when an
            // email input is also set.
            if (viewModel.phoneInput.value != null) {
                if (hasFloatingButton) {
                    (viewModel as ResultListener).onResult(ButtonState.SHOWN)
                }
                viewModel.verifyPhone(enteredText)
            } else if (viewModel.emailInput.value != null) {
                if (hasFloatingButton) {
                    (viewModel as ResultListener).onResult(ButtonState.SHOWN)
                }
                viewModel.verifyEmail(enteredText)
            }
        }
        override fun onTextChanged(enteredText: String) {
            // INVISIBLE keeps the hint's layout space, so the pin field does not shift; clearing
            // the field does not bring the hint back.
            if (enteredText.isNotEmpty()) {
                binding!!.hintText.visibility = View.INVISIBLE
            }
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        // The cast ties this fragment to a SettingsComponentImpl; any other component type throws
        // ClassCastException here.
        viewModelFactory = ((requireActivity() as SettingsActivity).settingsComponent as SettingsComponentImpl)
            .viewModelFactory

        // Timber applies this tag to the next log call only. Reading viewModel in that call
        // creates it with the factory assigned just above.
        Logger.tag("VIEWMODEL")
        Logger.d(viewModel.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            hasFloatingButton = VerifyAccountCodeFragmentArgs.fromBundle(it).hasFloatingButton
        }
    }
}
