/*
 * Shows the new-password form in the forgot-password flow and shares the activity-scoped
 * SignInViewModel with the other login fragments. onAttach applies the app locale and copies the
 * factory from StartActivity's login component, which must happen before the lazy viewModel is
 * first read in onCreateView. The view step inflates the form, logs a screen view, and hands this
 * fragment to the input's text watcher and the submit button's click dispatcher.
 * forgotPasswordResult is observed only while the view exists, and the binding is released in
 * onDestroyView.
 */
package com.galleren.android.login.fragments.forgotpass

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import analytics.ClevertapEvents
import analytics.SignInSourceType

import app.binding.FormInputBinding
import app.clicks2.ClickDispatcher
import app.home.callbacks.ScreenObserver
import app.login.forgotpass.NoOpFunction
import app.login.forgotpass.PasswordTextWatcher
import app.login.signin.SignInViewModel
import app.util2.applyAppLocale
import app.util2.setOnEditorActionCallback

import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.login.StartActivity


class ForgotPassNewPassFragment : Fragment() {

    /**
     * The owner is StartActivity, so every fragment asking the same way gets one shared instance;
     * the factory lambda reads viewModelFactory lazily and would throw if onAttach had not set it
     * yet.
     */
    val viewModel by viewModels<SignInViewModel>({ activity as StartActivity }) { viewModelFactory }
    var binding: FormInputBinding? = null

    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)

        context.applyAppLocale()
        viewModelFactory = (requireActivity() as StartActivity).loginComponent.viewModelFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FormInputBinding.inflate(inflater, container, false)
        // This is the first read of viewModel, so the instance is created here.
        ClevertapEvents.pushSignInEvent(
            ClevertapEventEnum.NEW_PASSWORD_SCREENVIEW,
            viewModel.authMethod.value,
            null,
            SignInSourceType.DEFAULT
        )
        binding!!.inputField.run {
            addTextChangedListener(PasswordTextWatcher(this@ForgotPassNewPassFragment))
            setOnEditorActionCallback(NoOpFunction)
        }
        binding!!.submitButton.run {
            setOnClickListener(ClickDispatcher(this@ForgotPassNewPassFragment, 8))
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so it
        // cannot reach a null binding.
        viewModel.forgotPasswordResult.observe(viewLifecycleOwner, ScreenObserver(this, 2))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding frees the destroyed views; any binding!! after this point would
        // throw.
        binding = null
    }
}
