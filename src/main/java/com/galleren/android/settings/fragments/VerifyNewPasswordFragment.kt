/*
 * Settings form fragment where the user types a password a second time. It shares
 * SettingsViewModel with SettingsActivity, so it reads the same input values as the activity's
 * other screens. Each text change makes the watcher compare the view model's old-password input
 * with its username input and set the button state to SHOWN or DISABLED. The keyboard is raised on
 * resume and after an error, and changeEmailEvent is observed through ScreenObserver2.
 */
package com.galleren.android.settings.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galleren.android.R
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.SettingsViewModel
import app.home.callbacks.ScreenObserver2
import app.settings2.FabClickHandler
import app.binding.SettingsFormBinding
import di.SettingsComponentImpl
import state.ButtonState
import app.util2.applyAppLocale
import app.util2.focusAndShowKeyboard
import app.util2.setOnEditorDoneCallback

class VerifyNewPasswordFragment: Fragment() {
    private lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The view model is scoped to the activity, so its inputs outlive this fragment, and any
     * fragment asking with the same activity scope gets the same instance.
     */
    private val viewModel: SettingsViewModel by viewModels({ activity as SettingsActivity }) { viewModelFactory }
    var binding: SettingsFormBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        // This must run before viewModel is first read, because the lazy delegate calls this
        // factory on first access.
        viewModelFactory = (requireActivity() as SettingsActivity).settingsComponent.viewModelFactory
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SettingsFormBinding.inflate(inflater)
            .apply {
                lifecycleOwner = viewLifecycleOwner
                settings = viewModel
                editTextPasswordVerify.addTextChangedListener(PasswordTextWatcher(this))
            }

        return binding?.root!!
    }

    inner class PasswordTextWatcher(private val binding: SettingsFormBinding): TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            val passwd  = binding.editTextPasswordVerify.text.toString()

            // This compares the view model's LiveData values, not the typed text. Equal values,
            // including both null, give SHOWN. For example, "abc" and "abc" give SHOWN, while
            // "abc" and "abd" give DISABLED.
            if(viewModel.oldPasswordInput.value == viewModel.usernameInput.value){
                viewModel.onResult(ButtonState.SHOWN)
            } else {
                viewModel.onResult(ButtonState.DISABLED)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested on every resume, so coming back to the screen reopens the keyboard on
        // the field.
        binding?.editTextPasswordVerify?.requestFocus()
        binding?.editTextPasswordVerify?.focusAndShowKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.editTextPasswordVerify?.also {
            it.setOnEditorDoneCallback(FabClickHandler(this))
        }

        // ScreenObserver2 shows progress, the success dialog or the error of the password change.
        viewModel.changeEmailEvent.observe(viewLifecycleOwner, ScreenObserver2(this, 7))
    }

    /**
     * Shows the message under the field and puts focus back in it, so the user can retype at once.
     */
    fun showError(@StringRes stringId: Int) {
        binding?.caption?.apply {
            setText(stringId)
            visibility = VISIBLE
        }

        binding?.editTextPasswordVerify?.requestFocus()
        binding?.editTextPasswordVerify?.focusAndShowKeyboard()
    }
}
