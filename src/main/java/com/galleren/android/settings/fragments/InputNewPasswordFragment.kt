/*
 * Collects a new password and grades it as the user types, driving a progress bar, three strength
 * labels and the continue button state in the SettingsViewModel shared through SettingsActivity.
 * Each edit runs the watcher's afterTextChanged. It classifies the field text with strengthTest
 * and then applies the matching UI with whichLevel. Text shorter than six characters or with no
 * digit stays NOT_ENOUGH and disables the button; each other grade enables it. The keyboard action
 * goes to NewPasswordFabClicker, and onAttach must set the view model factory before viewModel is
 * first read.
 */
package com.galleren.android.settings.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentInputNewPasswordBinding
import app.settings2.NewPasswordFabClicker
import state.ButtonState
import app.util2.applyAppLocale
import app.util2.StringValidators
import app.util2.focusAndShowKeyboard
import app.util2.setOnEditorActionCallback
import app.util2.setTextColorRes
import com.galleren.android.R
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.SettingsViewModel
import di.SettingsComponentImpl
import unnamed.LogHelper

class InputNewPasswordFragment : Fragment() {

    /**
     * Grades chosen by strengthTest; apart from NOT_ENOUGH, each one needs at least six characters
     * and a digit.
     */
    private enum class PasswordStrength { NOT_ENOUGH, POOR, STRONG, UPPER_CASE_AND_LOWER_CASE, SYMBOLS }

    /**
     * Assigned in onAttach; the viewModel delegate reads it on first access, so viewModel must not
     * be used earlier.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentInputNewPasswordBinding? = null

    // Scoped to the hosting SettingsActivity
    private val viewModel: SettingsViewModel by viewModels(ownerProducer = { activity as SettingsActivity }) { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        viewModelFactory = ((requireActivity() as SettingsActivity).settingsComponent as SettingsComponentImpl).viewModelFactory
    }

    inner class PasswordStrengthWatcher(
        private val binding: FragmentInputNewPasswordBinding
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // A new NOT_ENOUGH grade is created for each change, so nothing carries over from
            // earlier keystrokes.
            var passwordStrength = PasswordStrength.NOT_ENOUGH

            fun strengthTest(string: String) {
                // The gate comes before any character-class check. For example, "abcdef" has no
                // digit and stays NOT_ENOUGH, while "abc123" passes on to the when.
                passwordStrength = if (string.isNotEmpty() &&
                    string.length >= 6 &&
                    LogHelper.matchRegex(".*[0-9].*", string)
                ) {
                    // Branches are tried top to bottom, and every mix of the three checks lands in
                    // exactly one. Non-alphanumeric with both cases gives STRONG, and
                    // non-alphanumeric missing a case gives SYMBOLS. Alphanumeric missing a case
                    // gives POOR. The else branch is reached only when the text is alphanumeric
                    // and holds both cases.
                    when {
                        !StringValidators.isAlphanumeric(string) &&
                                StringValidators.containsUppercase(string) &&
                                StringValidators.containsLowercase(string) ->
                            PasswordStrength.STRONG
                        !StringValidators.isAlphanumeric(string) &&
                                (!StringValidators.containsUppercase(string) || !StringValidators.containsLowercase(string)) ->
                            PasswordStrength.SYMBOLS
                        StringValidators.isAlphanumeric(string) &&
                                (!StringValidators.containsUppercase(string) || !StringValidators.containsLowercase(string)) ->
                            PasswordStrength.POOR
                        else ->
                            PasswordStrength.UPPER_CASE_AND_LOWER_CASE
                    }
                } else PasswordStrength.NOT_ENOUGH
            }

            // Every branch sets the bar, recolours all three labels and reports a button state, so
            // no label keeps a colour from an earlier grade.
            fun whichLevel(string: PasswordStrength) {
                when (string) {
                    // Bar at 0 with all labels gray; this is the only grade that disables the
                    // button.
                    PasswordStrength.NOT_ENOUGH -> {
                        val notEnough = 0
                        // Views are found through the fragment's view, not the binding; with view?
                        // each update does nothing when no view exists.
                        view?.findViewById<ProgressBar>(R.id.progressBar)?.progress = notEnough
                        view?.findViewById<TextView>(R.id.password_strength_1)?.apply {
                            setTextColorRes(R.color.gray)
                        }
                        view?.findViewById<TextView>(R.id.password_strength_2)?.apply {
                            setTextColorRes(R.color.gray)
                        }
                        view?.findViewById<TextView>(R.id.password_strength_3)?.apply {
                            setTextColorRes(R.color.gray)
                        }
                        viewModel.onResult(ButtonState.DISABLED)
                    }
                    // Bar at 30 with only the first label lit.
                    PasswordStrength.POOR -> {
                        val poor = 30
                        view?.findViewById<ProgressBar>(R.id.progressBar)?.progress = poor
                        view?.findViewById<TextView>(R.id.password_strength_1)?.apply {
                            setTextColorRes(R.color.primary)
                        }
                        view?.findViewById<TextView>(R.id.password_strength_2)?.apply {
                            setTextColorRes(R.color.gray)
                        }
                        view?.findViewById<TextView>(R.id.password_strength_3)?.apply {
                            setTextColorRes(R.color.gray)
                        }
                        viewModel.onResult(ButtonState.SHOWN)
                    }
                    // Same bar value as SYMBOLS, but it lights labels 1 and 2 where SYMBOLS lights
                    // 1 and 3, so the labels tell the two apart.
                    PasswordStrength.UPPER_CASE_AND_LOWER_CASE -> {
                        val upperCaseAndLowerCase = 50
                        view?.findViewById<ProgressBar>(R.id.progressBar)?.progress = upperCaseAndLowerCase
                        view?.findViewById<TextView>(R.id.password_strength_1)?.apply {
                            setTextColorRes(R.color.primary)
                        }
                        view?.findViewById<TextView>(R.id.password_strength_2)?.apply {
                            setTextColorRes(R.color.primary)
                        }
                        view?.findViewById<TextView>(R.id.password_strength_3)?.apply {
                            setTextColorRes(R.color.gray)
                        }
                        viewModel.onResult(ButtonState.SHOWN)
                    }
                    // The only grade that sets the bar to 100 and lights all three labels.
                    PasswordStrength.STRONG -> {
                        val strong = 100
                        view?.findViewById<ProgressBar>(R.id.progressBar)?.progress = strong
                        view?.findViewById<TextView>(R.id.password_strength_1)?.apply {
                            setTextColorRes(R.color.primary)
                        }
                        view?.findViewById<TextView>(R.id.password_strength_2)?.apply {
                            setTextColorRes(R.color.primary)
                        }
                        view?.findViewById<TextView>(R.id.password_strength_3)?.apply {
                            setTextColorRes(R.color.primary)
                        }
                        viewModel.onResult(ButtonState.SHOWN)
                    }
                    // Bar at 50 with labels 1 and 3 lit.
                    PasswordStrength.SYMBOLS -> {
                        val symbols = 50
                        view?.findViewById<ProgressBar>(R.id.progressBar)?.progress = symbols
                        view?.findViewById<TextView>(R.id.password_strength_1)?.apply {
                            setTextColorRes(R.color.primary)
                        }
                        view?.findViewById<TextView>(R.id.password_strength_2)?.apply {
                            setTextColorRes(R.color.gray)
                        }
                        view?.findViewById<TextView>(R.id.password_strength_3)?.apply {
                            setTextColorRes(R.color.primary)
                        }
                        viewModel.onResult(ButtonState.SHOWN)
                    }
                }
            }

            // Reads the bound field rather than the callback's s. whichLevel must run after
            // strengthTest, because it reads the passwordStrength that strengthTest writes.
            val test = {
                binding.editTextPasswordNew.text.toString()
                strengthTest(binding.editTextPasswordNew.text.toString())
                whichLevel(passwordStrength)
            }
            test()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInputNewPasswordBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
            settings = viewModel
            // The watcher gets this new binding, so it reads the field it listens to, and it fires
            // on every edit from the first typed character.
            editTextPasswordNew.addTextChangedListener(PasswordStrengthWatcher(binding = this))
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so later !! accesses in onResume or onViewCreated assume a live
        // view.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the field is focused again each time the screen comes back.
        binding!!.editTextPasswordNew.requestFocus()
        binding!!.editTextPasswordNew.focusAndShowKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keyboard's editor action is handed to NewPasswordFabClicker, which receives this
        // fragment.
        binding!!.editTextPasswordNew.setOnEditorActionCallback(
            callback = NewPasswordFabClicker(fragment = this)
        )
    }
}
