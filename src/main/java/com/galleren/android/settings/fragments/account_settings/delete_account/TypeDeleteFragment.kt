/*
 * Hosts a text field whose contents are copied into the SettingsViewModel scoped to the host
 * activity. onAttach fetches the factory, onCreateView binds the layout to the view model and
 * watches the field, and onResume focuses the field and shows the keyboard. Typed text flows into
 * viewModel.pendingValue, which onDestroy clears because the shared view model outlives this
 * fragment.
 */
package com.galleren.android.settings.fragments.account_settings.delete_account

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.SettingsViewModel
import app.binding.FragmentTypeDeleteBinding
import di.SettingsComponentImpl
import state.ButtonState
import app.util2.applyAppLocale
import app.util2.focusAndShowKeyboard

class TypeDeleteFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, and every !! access relies on being
     * inside that window.
     */
    private var binding: FragmentTypeDeleteBinding? = null

    private val viewModel: SettingsViewModel by viewModels(
        ownerProducer = { activity as SettingsActivity },
        factoryProducer = { viewModelFactory }
    )

    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        viewModelFactory = ((requireActivity() as SettingsActivity).settingsComponent as SettingsComponentImpl).viewModelFactory
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding = FragmentTypeDeleteBinding.inflate(inflater)
        binding = dataBinding
        // Needed so that LiveData used in the layout's binding expressions updates along with the
        // view lifecycle.
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.setSettings(viewModel)
        binding!!.editTxtTypeDelete.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Only non-empty text is pushed. Typing "ab" sets pendingValue to "a" and then
                // "ab", calling onResult(SHOWN) each time. Deleting back to empty sets "a" again
                // and then leaves it and the last state in place.
                if (!binding!!.editTxtTypeDelete.text.isNullOrEmpty()) {
                    viewModel.pendingValue = binding!!.editTxtTypeDelete.text.toString()
                    viewModel.onResult(ButtonState.SHOWN)
                }
            }

        })
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Done in onDestroy rather than onDestroyView, so the value survives a view recreation
        // while the fragment itself remains.
        viewModel.pendingValue = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        binding!!.editTxtTypeDelete.requestFocus()
        binding!!.editTxtTypeDelete.focusAndShowKeyboard()
    }

}
