/*
 * Shows the six-digit code screen and sends the entered code for verification. It shares the
 * activity-scoped view model, so the phone or email and the country code set earlier in the flow
 * are read here, and onAttach must build the factory from the activity's component before the view
 * model is first used. The view observes the phone and email response streams, the resend timer
 * text and the running flag. A pin listener posts a loading state, then launches the phone or
 * email verify call on the IO dispatcher.
 */
package com.galleren.android.signInWithSpotted.fragments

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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import api.response.ApiOutcome

import auth.AuthMethod

import com.galleren.android.R
import com.galleren.android.signInWithSpotted.SignInWithSpottedActivity
import com.galleren.android.views.PinField
import com.google.common.collect.ImmutableMap
import androidx.lifecycle.ViewModel
import javax.inject.Provider

import app.binding.SixDigitBinding

import di.SignInComponentImpl
import di.DuaViewModelFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.log.Logs

import app.location.ui.FragmentStateObserver

import signin.spotted.SignInWithSpottedViewModel

import app.dialog.ViewStateObserver

class SixDigitWithSpottedFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the error helpers and the listener
     * assume that window.
     */
    var binding: SixDigitBinding? = null
    val viewModel: SignInWithSpottedViewModel by viewModels(ownerProducer = { activity as SignInWithSpottedActivity }) { viewModelFactory }
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = (requireActivity() as SignInWithSpottedActivity).signInWithSpottedComponent
        // The cast requires the activity's component to be a SignInComponentImpl, which the
        // activity sets in onCreate.
        viewModelFactory = DuaViewModelFactory(ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(SignInWithSpottedViewModel::class.java, (component as SignInComponentImpl).signInWithSpottedViewModelProvider as Provider<ViewModel>))
        Logs.broadcaster.setTag("VIEWMODEL")
        // Logging the view model forces its lazy creation here, after the factory is ready.
        Logs.broadcaster.debug(viewModel.toString())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SixDigitBinding.inflate(inflater)
        binding!!.setViewModel(viewModel)

        viewModel.phoneResponses.observe(viewLifecycleOwner, ViewStateObserver(this, 4))

        viewModel.emailResponses.observe(viewLifecycleOwner, FragmentStateObserver(this, 7))

        viewModel.timerText.observe(viewLifecycleOwner) { newText ->
            binding!!.resendTimerText.text = getString(R.string.you_can_resend_the_code_an, newText)
        }

        viewModel.timerRunning.observe(viewLifecycleOwner) { resend ->
            binding!!.setResend(resend)
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no view after that view is destroyed.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Focus the code input
        binding!!.codeInput.postDelayed({
            binding?.codeInput?.isFocusable = true
            binding?.codeInput?.isFocusableInTouchMode = true
            binding?.codeInput?.requestFocus();
        }, 200)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var endpoint: String ?= null

        // Any login type other than PHONE uses the email, lowercased; a null input shows as "
        // null" in the text.
        if(this.viewModel.loginType == AuthMethod.PHONE)
        {
            endpoint = this.viewModel.phoneInput.value
        }
        else
        {
            endpoint = this.viewModel.emailInput.value?.lowercase()
        }


        val sentCodeText = getString(R.string.we_ve_sent_a_6_digit_code)
        val endpointText = " $endpoint"
        val descriptionText = sentCodeText + endpointText + getString(R.string.please_enter_your)
        val spannableString = SpannableString(descriptionText)
        val ssb =
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.link_blue))
        spannableString.setSpan(
            ssb,
            sentCodeText.length,
            sentCodeText.length + endpointText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding!!.sentCodeDescription.setText(spannableString)

        val listener: PinField.OnTextCompleteListener =
            CodeInputListener()
        binding!!.codeInput.setOnTextCompleteListener(listener)
    }


    private inner class CodeInputListener: PinField.OnTextCompleteListener {

        override fun onTextComplete(enteredText: String) {

            // Phone takes precedence, and email is used only when no phone input is set; either
            // path does nothing if the country code is null.
            if(this@SixDigitWithSpottedFragment.viewModel.phoneInput.getValue() != null){
                val countryCode = this@SixDigitWithSpottedFragment.viewModel.countryCode.getValue()
                if (countryCode != null) {
                    val viewModel: SignInWithSpottedViewModel = this@SixDigitWithSpottedFragment.viewModel

                    // Loading is posted before the launch so observers see the pending state
                    // before the IO call runs.
                    viewModel.phoneResponses.postValue(ApiOutcome.Loading)
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.verifyPhoneCode(enteredText, countryCode)
                    }
                }
            }
            else{
                if(this@SixDigitWithSpottedFragment.viewModel.emailInput.getValue() != null){
                    val countryCode = this@SixDigitWithSpottedFragment.viewModel.countryCode.getValue()
                    if (countryCode != null) {
                        val viewModel: SignInWithSpottedViewModel = this@SixDigitWithSpottedFragment.viewModel

                        viewModel.emailResponses.postValue(ApiOutcome.Loading)
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.verifyEmailCode(enteredText, countryCode)
                        }
                    }
                }
            }
        }

        override fun onTextChanged(enteredText: String) {
            val length = enteredText.length

            // Any typed character (length above zero) hides the error shown from a previous
            // attempt.
            if (length > DEFAULT_FLAG) {
                binding!!.errorText.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Takes a string resource id; both helpers keep the error visible until typing hides it again.
     */
    fun showErrorResource(errorCode: Int){
        binding!!.errorText.setText(errorCode)
        binding!!.errorText.visibility = View.VISIBLE
    }

    fun showErrorText(errorText: String){
        binding!!.errorText.text = errorText
        binding!!.errorText.visibility = View.VISIBLE
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
