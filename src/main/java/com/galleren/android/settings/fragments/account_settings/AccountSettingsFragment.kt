/*
 * Builds the account settings screen: it inflates the layout binding, points each card at a
 * navigation destination, and keeps the ghost-mode and hide-profile switches in step with the
 * shared SettingsViewModel's uiState flow. Both view models belong to the hosting SettingsActivity
 * and are built with a factory that onAttach takes from the activity's component, so onAttach must
 * run before either is read. A local broadcast with action "premium_intent" writes
 * upgradedToPremium into uiState. The uiState observer turns that into ghost-mode dialogs, whose
 * callbacks toggle ghost mode, clear loading state or finish the activity. The receiver and
 * binding are set up in onCreateView and released in onDestroyView.
 */
package com.galleren.android.settings.fragments.account_settings

import analytics.EventScreen
import analytics.PremiumFeature
import analytics.ProfileSettingsAction
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import app.premium.billing.launchPremium
import com.galleren.android.R
import com.galleren.android.exceptions.GhostModeException
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.SettingsViewModel
import app.binding.FragmentLayoutBinding
import app.chat.ui2.FragmentObserver
import app.home.callbacks.SwitchingObserver
import app.settings3.CounterResetClickListener
import app.settings3.CounterResetNavClickListener
import ghostmode.GhostDialogType
import ghostmode.GhostModeDialogFragment
import app.home.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.update
import app.premium.PremiumTrigger
import app.util2.DebounceClickListener
import app.util2.applyAppLocale
import app.util2.BindingAdapters
import app.util2.setClickableSpans

class AccountSettingsFragment: Fragment(),
    GhostModeDialogFragment.GhostModeDialogListener {

    /**
     * Assigned in onAttach. The viewModels delegates read it lazily on first access, so reading
     * either view model earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The owner is the activity, so this instance is shared with other fragments of
     * SettingsActivity, and the cast fails under any other host activity.
     */
    val accountViewModel: SettingsViewModel by viewModels(
        ownerProducer = { activity as SettingsActivity },
        factoryProducer = { viewModelFactory }
    )

    val homeViewModel: HomeViewModel by viewModels(
        ownerProducer = { activity as SettingsActivity },
        factoryProducer = { viewModelFactory }
    )

    private var _binding: FragmentLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the !! throws
     * NullPointerException.
     */
    val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        viewModelFactory = (requireActivity() as SettingsActivity).settingsComponent.viewModelFactory
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // Inflated with no parent and attachToParent false, because the fragment framework
        // attaches the returned root itself.
        _binding = FragmentLayoutBinding.inflate(inflater, null, false)

        // Each created view registers once here and unregisters once in onDestroyView, so
        // registrations do not pile up across view recreations.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(premiumReceiver, IntentFilter("premium_intent"))
        BindingAdapters.bindTypefaceSpans(binding.adjustProfileNote, R.string.account_settings_text_2, R.color.accent)
        BindingAdapters.bindTypefaceSpans(binding.subscriptionNote, R.string.simple_text, R.color.accent)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.cardDeleteMyAccount.setOnClickListener(DebounceClickListener {
            findNavController().navigate(R.id.deleteAccountFragment)
        })

        // Set before the user's first value arrives, so that the observer can still make a row
        // whose counter has a reset time unclickable.
        binding.rowFive.setOnClickListener(CounterResetClickListener(this, 1))
        binding.rowFour.setOnClickListener(CounterResetNavClickListener(this, 1))
        binding.rowOne.setOnClickListener(CounterResetClickListener(this, 0))
        accountViewModel.userRepository.userLiveData.observe(viewLifecycleOwner,
            FragmentObserver(this, 4))

        // A switch flips its own checked state before the click listener runs, so isChecked is the
        // value the user asked for. The uiState observer later overwrites it with state.ghostMode.
        binding.ghostModeSwitch.setOnClickListener(DebounceClickListener {
            accountViewModel.toggleGhostMode(binding.ghostModeSwitch.isChecked, ProfileSettingsAction.ACC_SETTINGS)
        })

        // The note is made visible and styled only when premium is active; otherwise its
        // visibility is not touched here.
        if (homeViewModel.hasActivePremium()) {
            binding.noteHideProfileBoost.visibility = if(homeViewModel.hasActivePremium()) View.VISIBLE else View.GONE
            BindingAdapters.bindTypefaceSpans(binding.noteHideProfileBoost, R.string.semi_bold_text, R.color.accent)
        }

        // Collection is tied to viewLifecycleOwner and stops when the view is destroyed. Every
        // emission runs all the branches below again, so any flag that stays true makes its branch
        // run again on the next emission.
        accountViewModel.uiState.asLiveData().observe(viewLifecycleOwner, Observer { state ->
            BindingAdapters.bindVisibilityFlag(binding.ghostModeCl, state.isGhostModeEnabled)
            // resetUiFlags is called before the premium purchase flow is launched from the
            // activity.
            if(state.error is GhostModeException) {
                accountViewModel.resetUiFlags()
                requireActivity().launchPremium(
                    eventSource = EventScreen.GHOST_MODE,
                    placementId = PremiumTrigger.GHOST_MODE.id)
            }
            // The switch shows the view model's ghostMode, not the user's last tap.
            binding.ghostModeSwitch.isChecked = state.ghostMode
            if(state.showGhostInfoDialog) {
                GhostModeDialogFragment.showInfoDialog(requireContext(), childFragmentManager)
            }
            if(state.upgradedToPremium) {
                val context = requireContext()
                val fragmentManager = childFragmentManager
                if (fragmentManager.findFragmentByTag(GhostModeDialogFragment.GhostModeDialogLauncher::class.java.name) == null) {
                    val dialog = GhostModeDialogFragment()
                    dialog.arguments = Bundle().apply {
                        putString("EXTRAS_DIALOG_TYPE", GhostDialogType.ACTIVE_PREMIUM.value)
                        putString("EXTRAS_TITLE", context.getString(R.string.account_settings_title))
                        putString("EXTRAS_DESC", context.getString(R.string.account_settings_desc))
                        putString("EXTRAS_BUTTON_TEXT", context.getString(R.string.account_settings_button_text))
                    }
                    // Repeated emissions with upgradedToPremium true find this tag and do not
                    // stack a second copy of the dialog.
                    if (fragmentManager.findFragmentByTag("GhostDialogActivePremium") == null) {
                        dialog.show(fragmentManager, "GhostDialogActivePremium")
                    }
                }
            }
            // Shown only while ghostActiveDialogShownOnce is false. Loading state is cleared
            // before the dialog opens.
            if(state.showGhostActivateDialog && !state.ghostActiveDialogShownOnce) {
                accountViewModel.clearLoadingState()
                GhostModeDialogFragment.showActiveDialog(requireContext(), childFragmentManager)
            }
        })

        // Unlike the ghost-mode switch, this click is not debounced. It passes the already flipped
        // checked state to updateGhostMode.
        binding.hideProfileSwitch.setOnClickListener {
            updateGhostMode(binding.hideProfileSwitch.isChecked)
        }

        // Example: facebookId null, phone set, email null hides the email card and divider. Both
        // set keeps both cards. A non-null facebookId hides the login details card and shows the
        // Facebook login text. So does a null facebookId with both phone and email null.
        accountViewModel.account.observe(viewLifecycleOwner, Observer { account ->
            if (account.facebookId == null && (account.phone != null || account.email != null)) {
                if((account.phone == null) && account.email != null) {
                    binding.cardPhone.visibility = View.GONE
                    binding.phoneDivider.visibility = View.GONE
                }
                else if((account.email == null) && account.phone != null) {
                    binding.cardEmail.visibility = View.GONE
                    binding.emailDivider.visibility = View.GONE
                }
            }
            else {
                binding.cardLoginDetails.visibility = View.GONE
                binding.loginMethodText.setText(R.string.login_with_facebook)
            }
            // Both texts are set whichever cards are visible, and a null value clears the text.
            binding.phoneText.text = account.phone
            binding.emailText.text = account.email
        })

        binding.cardPhone.setOnClickListener {
            findNavController().navigate(R.id.changePhoneFragment)
        }
        binding.cardEmail.setOnClickListener {
            findNavController().navigate(R.id.changeEmailFragment)
        }

        binding.hiddenCard.visibility = View.GONE

        binding.cardDiscoverSettings.setOnClickListener {
            findNavController().navigate(R.id.discoverSettingsFragment2)
        }
        binding.cardNotificationSettings.setOnClickListener {
            findNavController().navigate(R.id.notificationSettingsFragment)
        }
        binding.cardProfileVisibility.setOnClickListener {
            findNavController().navigate(R.id.profileVisibilitySettingFragment)
        }
        binding.cardChangeCommunity.setOnClickListener {
            findNavController().navigate(R.id.changeCommunityFragment)
        }
        binding.cardPrivacySettings.setOnClickListener {
            findNavController().navigate(R.id.privacySettingsFragment)
        }
        binding.cardChatSettings.setOnClickListener {
            findNavController().navigate(R.id.chatSettingFragment)
        }

        BindingAdapters.bindTypefaceSpans(binding.changeCommunityNote, R.string.account_settings_text_1, R.color.accent)
        val googlePlayStore = getString(R.string.google_play_store)
        // Pairs the localized store name with a listener that opens the store's subscriptions page
        // through an ACTION_VIEW intent.
        binding.subscriptionNote.setClickableSpans(
            googlePlayStore to View.OnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions")))
            }
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistered before the binding is cleared, matching the registration in onCreateView.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(premiumReceiver)
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as SettingsActivity).setToolbarTitle(getString(R.string.account_settings))
        // A null user or a null premiumType hides the subscription note. This runs on every
        // resume, so the note is recomputed each time the screen comes back to the front.
        accountViewModel.user.value?.premiumType?.let {
            binding.subscriptionNote.visibility = View.VISIBLE
        } ?: run {
            binding.subscriptionNote.visibility = View.GONE
        }
        // True only when hasFriendshipEnabled is true, which shows the "on" text. A missing user
        // or profile gives the "off" text.
        val prof = accountViewModel.user.value?.profile?.hasFriendshipEnabled ?: false
        
        if(prof) {
            binding.friendshipModeStatus.setText(R.string.friendship_mode_on)
        }
        else {
            binding.friendshipModeStatus.setText(R.string.friendship_mode_off)
        }
    }

    private val premiumReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing intent or extra yields false, which clears upgradedToPremium.
            val upgraded = intent?.getBooleanExtra("broadcast_premium", false) ?: false
            // update swaps the state atomically, and the uiState observer in onCreateView then
            // reacts to the new flag.
            accountViewModel.uiState.update {
                it.copy(upgradedToPremium = upgraded)
            }
        }
    }

    /**
     * Set when an ACTIVE_PREMIUM dialog is confirmed. It is read and reset when an INFO dialog is
     * later dismissed, which then finishes the activity. An INFO dismissal without a prior
     * confirmation does nothing.
     */
    private var finishOnInfo = false
    override fun onGhostDialogConfirmed(
        dialog: GhostModeDialogFragment, type: GhostDialogType) {

        when(type) {
            GhostDialogType.ACTIVE_PREMIUM -> {
                accountViewModel.toggleGhostMode(true, ProfileSettingsAction.ACC_SETTINGS)
                finishOnInfo = true
                dialog.dismissAllowingStateLoss()
            }
            // Goes through updateGhostMode(true). Whether that sends the request or raises the
            // activation dialog depends on ghostActiveDialogShownOnce.
            GhostDialogType.ACTIVE -> {
                updateGhostMode(true)
                dialog.dismissAllowingStateLoss()
            }
            GhostDialogType.INFO -> {
                dialog.dismissAllowingStateLoss()
            }
            else -> {
            }
        }
    }

    override fun onGhostDialogDismissed(
        dialog: DialogFragment, type: GhostDialogType) {
        // Only ACTIVE_PREMIUM and INFO dismissals act; every other type is ignored.
        when(type) {
            GhostDialogType.ACTIVE_PREMIUM -> {
                accountViewModel.clearLoadingState()
            }
            GhostDialogType.INFO -> {
                if(finishOnInfo) {
                    finishOnInfo = false
                    accountViewModel.clearLoadingState()
                    requireActivity().finish()
                }                    
            }
            else -> {

            }
        }
    }

    /**
     * A null checked counts as false. Case one: ghostActiveDialogShownOnce is false and flag is
     * true. Then no request is sent; instead showGhostActivateDialog and isInvisible are set in
     * uiState, which makes the observer show the activation dialog. Case two, any other input: the
     * visibility request is sent through the repository, and its result is observed. When the
     * result is null, as in case one, the switch is unchecked until a confirmation or server
     * result changes it.
     */
    fun updateGhostMode(checked: Boolean?) {
        val flag = checked ?: false
        val liveData = if(!accountViewModel.uiState.value.ghostActiveDialogShownOnce && flag) {
            accountViewModel.uiState.update {
                it.copy(showGhostActivateDialog = true, isInvisible = true)
            }
            null
        }
        else {
            // For flag true the body is {"profile": {"isInvisible": true}}.
            val profile = mapOf("isInvisible" to flag)
            val body = mapOf("profile" to profile)
            accountViewModel.userRepository.updateProfileVisibility(body, flag)
        }
        liveData?.observe(viewLifecycleOwner, SwitchingObserver(this, 5))
            ?: kotlin.run {
                binding.hideProfileSwitch.isChecked = false
            }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
