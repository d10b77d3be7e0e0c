/*
 * Shows a bottom sheet, hosted only by SettingsActivity, that lists items picked from the current
 * account's login data and offers a sign-out button that asks for confirmation first. onAttach
 * takes the view-model factory and a DuaAccount from the activity's settings component, and it
 * must run before the view model is first read. onCreateView inflates the binding and a
 * LoadingDialog. onViewCreated fills the list from viewModel.account and wires the button.
 * onDestroyView drops both the binding and the loading dialog.
 */
package com.galleren.android.login.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.chat.ui2.DialogButtonListener
import app.login.DialogClickListener
import com.galleren.android.R
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapters.ItemListAdapter
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.SettingsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.ButtonListBinding
import di.AppComponentImpl
import di.SettingsComponentImpl
import app.dialogs.LoadingDialog
import app.signup.DialogItem
import app.user.coroutines.DuaAccount
import app.login.BottomSheetShowListener
import app.login.LoginEmailIconItems
import app.login.LoginEmailItems
import app.login.LoginHelpItems
import app.login.LoginPhoneAndEmailCopyItems
import app.login.LoginPhoneAndEmailItems
import app.login.LoginPhoneItems
import app.util2.applyAppLocale

class LoginInfoBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    lateinit var duaAccount: DuaAccount
    private var binding: ButtonListBinding? = null

    // The view model is owned by the hosting SettingsActivity
    val viewModel: SettingsViewModel by viewModels({ activity as SettingsActivity }) { viewModelFactory }
    /**
     * Set only in onAttach; reading viewModel before that throws
     * UninitializedPropertyAccessException, because the delegate's factory lambda reads this
     * field.
     */
    private lateinit var viewModelFactory: ViewModelProvider.Factory

    var helper: LoadingDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()

        // Both casts throw ClassCastException if the fragment is shown by any other activity or
        // the component has another type.
        val settingsActivity = requireActivity() as SettingsActivity
        val component = settingsActivity.settingsComponent as SettingsComponentImpl
        duaAccount = AppComponentImpl.createDuaAccount(component.component)
        viewModelFactory = component.viewModelFactory
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws if the base dialog is not a BottomSheetDialog, so the show listener is
        // only ever set on a bottom sheet.
        val dialog: Dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.setOnShowListener(
            BottomSheetShowListener(
                INITIAL_STATE
            )
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonListBinding.inflate(inflater)
        // Stays null if the fragment has no context at this point.
        helper = context?.let { LoadingDialog(it) }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view can die while the fragment lives on, so later binding!! calls before the next
        // onCreateView would throw.
        binding = null
        helper = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.itemList.layoutManager = LinearLayoutManager(context)

        // Pick the item list matching the account's login method
        val authMethod = when {
            // Branch order decides ties: googleId beats facebookId, and both beat phone or email.
            // For example, googleId null, facebookId null, phone and email set picks the copy
            // items. A null account makes every test false and falls to the else branch, as does
            // an account with neither phone nor email.
            viewModel.account.value?.googleId != null -> {
                // The lazy wrapper is read at once, so the items are built here and not deferred.
                lazy(LoginEmailIconItems(this)).value
            }
            viewModel.account.value?.facebookId != null -> {
                lazy(LoginHelpItems(this)).value
            }
            viewModel.account.value?.facebookId == null &&
                    viewModel.account.value?.phone != null &&
                    viewModel.account.value?.email != null -> {
                lazy(LoginPhoneAndEmailCopyItems(this)).value
            }

            viewModel.account.value?.phone != null && viewModel.account.value?.email == null -> {
                lazy(LoginPhoneItems(this)).value
            }

            viewModel.account.value?.email != null && viewModel.account.value?.phone == null -> {
                lazy(LoginEmailItems(this)).value
            }

            else -> {
                lazy(LoginPhoneAndEmailItems(this)).value
            }
        }

        // The cast is unchecked, so a list of another element type only fails later, when the
        // adapter reads an item.
        val adapterList = ItemListAdapter(authMethod as List<DialogItem>)
        binding!!.itemList.adapter = adapterList
        // Nothing is signed out until the positive button of this dialog is pressed.
        binding!!.submitButton.setOnClickListener {
            // Signing out is confirmed first: DialogClickListener removes this device and wipes the local data.
            AlertDialog.Builder(requireContext()).setTitle(R.string.sign_out)
                .setPositiveButton(R.string.sign_out, DialogClickListener(this, 0))
                .setNegativeButton(R.string.cancel, DialogButtonListener(2)).show()
        }
    }
}
