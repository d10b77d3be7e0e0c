/*
 * Shows the screen for deleting the account permanently and, when the settings state says ghost
 * mode is available but not active, offers ghost mode instead through a banner and dialogs. The
 * view model is shared with the hosting SettingsActivity, so its factory must be assigned in
 * onAttach before the lazy viewModel is first read. User data feeds flags into the view model,
 * whose uiState drives the banner's visibility, the premium screen and the dialogs. The dialog
 * callbacks then write back into the view model or finish the activity. While the view exists, a
 * local broadcast receiver forwards a premium flag to the view model.
 */
package com.galleren.android.settings.fragments.account_settings.delete_account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import analytics.EventScreen
import analytics.ProfileSettingsAction
import app.premium.billing.launchPremium
import app.clicks2.ClickDispatcher2
import com.galleren.android.R
import com.galleren.android.base.models.UserModel
import com.galleren.android.exceptions.GhostModeException
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.SettingsViewModel
import app.binding.ScreenLayoutBinding
import ghostmode.GhostDialogType
import ghostmode.GhostModeDialogFragment
import javax.inject.Inject
import app.call.ui.ViewClickDispatcher
import app.premium.PremiumTrigger
import app.util2.DebounceClickListener
import app.util2.applyAppLocale
import app.util2.BindingAdapters

class DeleteAccountPermanentlyFragment : Fragment(), GhostModeDialogFragment.GhostModeDialogListener {

    private var binding: ScreenLayoutBinding? = null
    /**
     * Scoped to the activity, so this instance is shared with other fragments of SettingsActivity.
     * The lazy delegate reads viewModelFactory only on first access, which comes after onAttach.
     */
    val viewModel: SettingsViewModel by viewModels({ activity as SettingsActivity }) { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        // Assigned from the activity's component rather than injected into this fragment. Any
        // access to viewModel before this line would fail on the uninitialised lateinit.
        viewModelFactory = (requireActivity() as SettingsActivity)
            .settingsComponent.viewModelFactory
    }

    private val premiumReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Defaults to false when the intent or the "broadcast_premium" extra is missing.
            val buyPremium = intent?.getBooleanExtra("broadcast_premium", false) ?: false
            viewModel.setUploading(buyPremium)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.delete_account_permanently_fragment, null, false)

        val intentFilter = IntentFilter("premium_intent")
        // Registered in onCreateView and unregistered in onDestroyView, so the receiver lives as
        // long as the view, not the fragment.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(premiumReceiver, intentFilter)

        // DEFAULT_DAYS and the app name fill the placeholders of the description string.
        binding!!.title.text = getString(R.string.delete_screen_description, DEFAULT_DAYS, getString(R.string.app_name))
        binding!!.lifecycleOwner = viewLifecycleOwner

        binding!!.cardDeletePermanently.setOnClickListener(DebounceClickListener (ClickDispatcher2(this, 22)))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(premiumReceiver)
        // After this, any binding!! access throws until onCreateView runs again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null users are skipped. Each non-null emission recomputes the ghost flags in the view
        // model.
        viewModel.userRepository.userLiveData.observe(viewLifecycleOwner) { user: UserModel? ->
            user?.let {
                viewModel.updateFlagsFromInput(it.profile.isGhost, it.settings.isGhostModeEnabled, it.hasProfileFlag())
            }
        }

        viewModel.uiState.asLiveData().observe(viewLifecycleOwner, { uiState ->
            BindingAdapters.bindVisibilityFlag(binding!!.ghostModeView.root, uiState.isGhostModeEnabled && !uiState.ghostMode)

            // A GhostModeException in the state resets the UI flags and opens the premium screen
            // with ghost mode as both source and placement.
            if (uiState.error is GhostModeException) {
                viewModel.resetUiFlags()
                requireActivity().launchPremium(eventSource = EventScreen.GHOST_MODE, placementId = PremiumTrigger.GHOST_MODE.id)
            }

            if (uiState.showGhostInfoDialog)
                GhostModeDialogFragment.showInfoDialog(requireContext(), childFragmentManager)

            if (uiState.showGhostActivateDialog) {
                // The loading state is cleared before the activate dialog is shown over the
                // screen.
                viewModel.clearLoadingState()
                GhostModeDialogFragment.showActiveDialog(requireContext(), childFragmentManager)
            }
        })

        binding!!.ghostModeView.button.setOnClickListener(DebounceClickListener (ViewClickDispatcher(this, 25)))

    }

    /**
     * Dismissing the INFO dialog closes the whole activity. Dismissing the ACTIVE dialog leaves
     * this screen as it is.
     */
    override fun onGhostDialogDismissed(dialog: DialogFragment, type: GhostDialogType) {
        when (type) {
            GhostDialogType.ACTIVE -> {
                // do nothing
            }
            GhostDialogType.INFO -> {
                requireActivity().finish()
            }
            else -> {}
        }
    }

    override fun onGhostDialogConfirmed(dialog: GhostModeDialogFragment, type: GhostDialogType) {
        when (type) {
            GhostDialogType.ACTIVE -> {
                // Confirming ACTIVE turns ghost mode on, tagged with the DELETE_ACCOUNT action,
                // and resets uploading before closing the dialog.
                viewModel.toggleGhostMode(true, ProfileSettingsAction.DELETE_ACCOUNT)
                viewModel.setUploading(false)
                // dismissAllowingStateLoss lets the dialog close even after the fragment's state
                // has been saved.
                dialog.dismissAllowingStateLoss()
            }
            GhostDialogType.INFO -> {
                dialog.dismissAllowingStateLoss()
                requireActivity().finish()
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Kept as a string because it is passed as a format argument.
         */
        private const val DEFAULT_DAYS = "30"
    }
}
