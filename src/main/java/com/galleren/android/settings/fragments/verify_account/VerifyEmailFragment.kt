/*
 * Collects an e-mail address inside the settings activity, keeps the submit button's state in step
 * with whether the typed text is a valid address, and passes the result of requesting an e-mail
 * code to a shared view-state observer. All screen state lives in a view model scoped to the
 * hosting SettingsActivity and reaches the form through data binding. The lifecycle order matters:
 * onAttach supplies the factory, onCreate reads the arguments, onCreateView binds and sets the
 * first button state, onViewCreated wires input and observation, and onResume sets the title and
 * raises the keyboard.
 */
package com.galleren.android.settings.fragments.verify_account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import auth.AuthMethod
import state.ButtonState
import analytics.ClevertapEvents.pushVerificationScreenView
import com.galleren.android.R
import app.contracts.ResultListener
import com.galleren.android.clevertap.ClevertapVerificationTypeValues
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.SettingsViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.binding.LoginFormBinding
import app.home.callbacks.ViewStateObserver
import di.SettingsComponentImpl
import kotlinx.coroutines.delay
import navargs.VerifyEmailFragmentArgs
import unnamed.AnalyticsLogger
import app.util2.applyAppLocale
import app.util2.focusAndShowKeyboard
import app.util2.isValidEmail
import app.util2.setOnEditorActionCallback

class VerifyEmailFragment : Fragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so other fragments of SettingsActivity share this instance; the
     * factory is read lazily at first access, which must come after onAttach.
     */
    private val viewModel by viewModels<SettingsViewModel>(
        ownerProducer = { activity as SettingsActivity },
        factoryProducer = { viewModelFactory }
    )

    private var _binding: LoginFormBinding? = null
    /**
     * Valid only from onCreateView until onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    val binding get() = _binding!!

    private var signIn: Boolean = true

    /**
     * Read from the navigation arguments; switches the toolbar title and skips the screen-view event.
     */
    var fromSettings = false

    /**
     * The page that opened this step (the download data page), where it goes back once the e-mail is verified; 0 if none.
     */
    var destinationId = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        // Must run before the first viewModel access in onCreateView, since the lazy delegate
        // calls factoryProducer at that point.
        viewModelFactory = ((requireActivity() as SettingsActivity).settingsComponent as SettingsComponentImpl).viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the defaults stay (signIn true, fromSettings false, destinationId 0);
        // a bundle that lacks the "sign_in" key yields false instead.
        arguments?.let {
            signIn = it.getBoolean("sign_in")
            fromSettings = VerifyEmailFragmentArgs.fromBundle(it).fromSettings
            destinationId = it.getInt("destinationId")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LoginFormBinding.inflate(inflater).apply {
            state = viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        if (signIn) {
            binding.titleView.text = getString(R.string.add_email_for_signin_title)
            binding.subtitleView.text = getString(R.string.add_email_for_signin_description)
        }

        binding.setEnabled(fromSettings)

        pushVerificationScreenView(viewModel.user.value, ClevertapVerificationTypeValues.EMAIL.value)

        // Sets the button state from the field's current text, because the text listener only
        // fires on later edits.
        updateSubmitState(binding.editTextEmail.text.toString())

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // For example, when the screen is opened outside settings and the settings state is PHONE,
        // the title is the add-email string.
        val toolbarTitle = if (fromSettings) R.string.profile_preferences_email else {
            if (viewModel.settingsState == AuthMethod.PHONE) R.string.add_email
            else R.string.verify_email
        }
        (requireActivity() as SettingsActivity).setToolbarTitle(getString(toolbarTitle))
        // Waits 200 ms after resuming before focusing the field and showing the keyboard; the
        // block is suspended while the fragment is not resumed.
        lifecycleScope.launchWhenResumed {
            delay(200)
            binding.editTextEmail.requestFocus()
            binding.editTextEmail.focusAndShowKeyboard()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.editTextEmail.doAfterTextChanged { text -> updateSubmitState(text.toString()) }

        binding.editTextEmail.setOnEditorActionCallback {
            val fab = activity?.findViewById<FloatingActionButton>(R.id.submit)
            // The keyboard action submits only when the button is enabled, so it follows the same
            // validity gate that updateSubmitState applies.
            if (fab?.isEnabled!!) activity?.findViewById<FloatingActionButton>(R.id.submit)?.performClick()
        }

        if (!fromSettings) {
            AnalyticsLogger.logEvent(
                TrackingEvent.VERIFICATION_EMAILADRESS_SCREENVIEW_COUNT.value,
                1L,
                AnalyticsEvent.VERIFICATION_EMAILADRESS_SCREENVIEW
            )
        }

        // Loading shows progress, an error its text, a sent code moves on to the code screen. The
        // observer is tied to the view's lifecycle.
        viewModel.emailCodeResult.observe(viewLifecycleOwner, ViewStateObserver(1, this, view))
    }

    /**
     * The view model must implement ResultListener, or the cast throws
     * ClassCastException.
     */
    private fun updateSubmitState(email: String) {
        if (email.isValidEmail()) (viewModel as ResultListener).onResult(ButtonState.SHOWN)
        else (viewModel as ResultListener).onResult(ButtonState.DISABLED)
    }
}
