/*
 * Collects the user's current password on a settings screen and reports whether the continue
 * button may be used to the SettingsViewModel shared through the hosting SettingsActivity.
 * onCreate copies the navigation arguments into the two flags before any view exists. onCreateView
 * then passes the change-login flag to the binding, and onResume uses it to pick the toolbar
 * title. A text watcher turns the field's length into a button state. onViewCreated hands the
 * keyboard action to CurrentPasswordFabClicker and subscribes to passwordChangeEvent for the
 * view's lifetime.
 */
package com.galleren.android.settings.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.binding.SettingsInputBaseBinding
import app.location.callbacks.TaggedObserver
import app.settings2.CurrentPasswordFabClicker
import app.settings2.InputCurrentPasswordFragmentArgs
import state.ButtonState
import app.util2.applyAppLocale
import app.util2.focusAndShowKeyboard
import app.util2.setOnEditorActionCallback
import com.galleren.android.R
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.SettingsViewModel
import di.SettingsComponentImpl

/**
 * Asks for the current password; TaggedObserver routes on the view model's password-change result:
 * the change-login flow goes to phone or email verification, any other flow to the next screen.
 */
class InputCurrentPasswordFragment : Fragment() {

    /**
     * Assigned in onAttach from the activity's settings component. The viewModel delegate reads it
     * only on first access, so viewModel must not be touched before onAttach runs.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses in onResume, onViewCreated
     * and onDestroyView rely on that window.
     */
    var binding: SettingsInputBaseBinding? = null
    /**
     * Kept in a field so that onDestroyView removes the same watcher instance that onCreateView
     * added.
     */
    private lateinit var textChangeListener: PasswordTextWatcher
    /**
     * Set from the isChangeLogin argument in onCreate, and stays false when the fragment has no
     * arguments. It decides the binding's enabledState and the toolbar title.
     */
    var mIsChangeLogin = false
    /**
     * Copied from the isPhone argument in onCreate, and false when there are no arguments.
     */
    var isAlternateFlow = false

    // Scoped to the hosting SettingsActivity
    private val viewModel: SettingsViewModel by viewModels(ownerProducer = { activity as SettingsActivity }) { viewModelFactory }

    inner class PasswordTextWatcher (private val binding: SettingsInputBaseBinding) :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        /**
         * Reads the field through the binding instead of s, and a null text returns without
         * changing the button. Only the length counts: "abc12" (5) gives DISABLED, while "abc123"
         * (6) gives SHOWN.
         */
        override fun afterTextChanged(s: Editable?) {
            val text = binding.editTextPasswordCurrent.text ?: return
            if (text.length >= 6) {
                viewModel.onResult(ButtonState.SHOWN)
            } else {
                viewModel.onResult(ButtonState.DISABLED)
            }
        }
    }

    /**
     * Builds a Material alert with the given message and one positive button that only dismisses
     * it.
     */
    fun showErrorDialog(message: String) {
        val builder = AlertDialog.Builder(
            requireContext(),
            com.google.android.material.R.style.ThemeOverlay_MaterialComponents_Dialog_Alert
        )
        builder.setMessage(message).setPositiveButton(resources.getString(R.string.click_text_1)) { dialog, _ ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        // Throws ClassCastException if the host is not a SettingsActivity or its component is not
        // a SettingsComponentImpl.
        viewModelFactory = ((requireActivity() as SettingsActivity).settingsComponent as SettingsComponentImpl).viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            val currentPasswordFragmentArgs = InputCurrentPasswordFragmentArgs.fromBundle(args)
            mIsChangeLogin = currentPasswordFragmentArgs.isChangeLogin
            isAlternateFlow = currentPasswordFragmentArgs.isPhone
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Setting lifecycleOwner to the view lifecycle lets the layout's bound expressions follow
        // LiveData changes only while this view exists.
        binding = SettingsInputBaseBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
            settingsItem = viewModel
            enabledState = mIsChangeLogin
            // Here this is the new binding, so the watcher reads the same EditText it is attached
            // to.
            textChangeListener = PasswordTextWatcher(binding = this)
            editTextPasswordCurrent.addTextChangedListener(textChangeListener)
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        // Must run before binding is set to null, because the binding is the only path to the
        // EditText.
        binding!!.editTextPasswordCurrent.removeTextChangedListener(textChangeListener)
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen focuses the field again and sets the
        // title again.
        binding!!.editTextPasswordCurrent.requestFocus()
        binding!!.editTextPasswordCurrent.focusAndShowKeyboard()
        val title = if (mIsChangeLogin) getString(R.string.input_current_password_title)
        else getString(R.string.change_password)
        (requireActivity() as SettingsActivity).setToolbarTitle(title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.editTextPasswordCurrent.setOnEditorActionCallback(callback = CurrentPasswordFabClicker(fragment = this))
        // Tied to viewLifecycleOwner, so the observer is dropped with the view and added again
        // once per new view, which avoids duplicate observers after back navigation.
        viewModel.passwordChangeEvent.observe(viewLifecycleOwner, TaggedObserver(this, 3))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
