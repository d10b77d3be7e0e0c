/*
 * Reacts to each navigation change in one of three hosting activities, chosen by screenType, and
 * adjusts that activity's chrome and view-model state to match the new destination. For the home
 * activity it sets the keyboard resize mode, unpauses the feed, toggles the bottom navigation,
 * logs screen analytics and flags whether the chat list is showing. For the edit-profile activity
 * it toggles the action bar, back button and container, then sets primary and secondary button
 * states, toolbar icon and title per destination. For the settings activity it sets the toolbar
 * icon, title and button state, and clears leftover inputs on the root screen. Many settings are
 * written only for some destinations, so a value a destination does not write keeps whatever an
 * earlier destination left.
 */
package app.home.callbacks

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import unnamed.LogHelper
import com.galleren.android.R
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.home.HomeActivity
import com.galleren.android.profile_new.editprofile.EditProfileActivity
import com.galleren.android.settings.SettingsActivity
import state.ButtonState
import app.util2.hideKeyboard

/**
 * screenType picks the branch and also fixes which class activity is cast to: 0 expects
 * HomeActivity, 1 expects EditProfileActivity and any other value expects SettingsActivity; a
 * mismatch throws ClassCastException on the first destination change.
 */
class DestinationChangeListener(
    private val activity: AppCompatActivity,
    private val screenType: Int,
) : NavController.OnDestinationChangedListener {
    /**
     * Called by the NavController on each destination change; only destination.id is read, not
     * controller or arguments. Every binding!! access requires the activity's binding to be set by
     * then, or a NullPointerException is thrown.
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        when (screenType) {
            0 -> {
                (activity as HomeActivity).apply {
                    // Cards and chat use ADJUST_NOTHING, so an open keyboard overlays the layout
                    // instead of resizing the window; every other home destination switches back
                    // to ADJUST_RESIZE. Both branches write the mode, so it never carries over
                    // from the previous screen.
                    when (destination.id) {
                        R.id.cardsFragment,
                        R.id.chatFragment,-> {
                            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                        }
                        else -> {
                            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                        }
                    }

                    // Unpauses the feed on these four destinations only; nothing here sets
                    // isPaused back to true, so other destinations leave its current value as it
                    // is.
                    when(destination.id){
                        R.id.emptySwipeFragment,
                        R.id.pagerFragment,
                        R.id.cardsFragment,
                        R.id.profileFragment,

                            -> feedViewModel.isPaused = false
                    }

                    // The bottom navigation bar is hidden on the empty-swipe and pager screens and
                    // shown on every other home destination, so leaving either of those screens
                    // restores it.
                    if(destination.id == R.id.emptySwipeFragment || destination.id == R.id.pagerFragment){
                        binding!!.navigation.apply { visibility = View.GONE }
                    }
                    else{
                        binding!!.navigation.apply { visibility = View.VISIBLE }
                    }

                    // Screen-view analytics: cards and profile log an AnalyticsEvent, chat pushes
                    // a chat-list screen-view event carrying a premium-type property, and all
                    // other destinations log nothing.
                    when (destination.id) {
                        R.id.cardsFragment -> logEnumEvent(AnalyticsEvent.CARDS)
                        R.id.chatFragment -> {
                            // The premium type is resolved from the current user's value at the
                            // moment of navigation, so the event reflects whichever user is loaded
                            // then.
                            val premiumType = ClevertapEvents.resolvePremiumType(homeViewModel.currentUser.value)
                            LogHelper.pushEvent(
                                ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName,
                                premiumType,
                                cee = ClevertapEventEnum.CHAT_LIST_SCREENVIEW
                            )
                        }
                        R.id.profileFragment -> logEnumEvent(AnalyticsEvent.MY_PROFILE)
                    }

                    // Assigned on every home destination change, so showLikeEvent is true only
                    // while chat is current; for example, chat then cards gives true then false.
                    homeViewModel.showLikeEvent.value = destination.id == R.id.chatFragment;
                }
            }
            1 -> {
                (activity as EditProfileActivity).apply {
                    // The two main edit screens hide the action bar and its up arrow, and every
                    // other destination shows both. With no action bar, the ?. calls do nothing.
                    if (destination.id == R.id.editMainProfileFragment || destination.id == R.id.editSubProfileFragment){
                        supportActionBar?.hide()
                        supportActionBar?.setDisplayHomeAsUpEnabled(false)
                    }else{
                        supportActionBar?.setDisplayHomeAsUpEnabled(true)
                        supportActionBar?.show()
                    }

                    // The separate back button appears only on the city screen; its click handler
                    // is attached in the city branch below.
                    binding!!.backButton.visibility = if (destination.id == R.id.cityFragment) View.VISIBLE else View.GONE

                    // These five destinations hide the container view and all others show it; both
                    // branches write visibility, so it always follows the current destination.
                    if (destination.id == R.id.cityFragment ||
                        destination.id == R.id.editMainProfileFragment ||
                        destination.id == R.id.editSubProfileFragment ||
                        destination.id == R.id.imageSelectionFragment ||
                        destination.id == R.id.goalsFragment
                    ) {
                        binding!!.container.visibility = View.GONE
                    } else {
                        binding!!.container.visibility = View.VISIBLE
                    }

                    // Per-destination setup of the two buttons, toolbar icon and title. Most
                    // sub-screens set primary SHOWN and secondary NEUTRAL, while language and
                    // music set primary HIDDEN. About, gender, interests, language and movie
                    // refresh the title with updateTitleForSubScreen, while details, music,
                    // orientation, photos and start date use updateTitleForScreen. Destinations
                    // with no case here, such as the two main edit screens, change none of these.
                    when (destination.id) {
                        R.id.abountSubFragment -> {
                            viewModel.setPrimaryValue(ButtonState.SHOWN)
                            viewModel.setSecondaryValue(ButtonState.NEUTRAL)
                            binding!!.toolbar.navigationIcon = ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_arrow_back_black)
                            viewModel.updateTitleForSubScreen()
                        }
                        R.id.detailsSubFragment -> {
                            viewModel.setPrimaryValue(ButtonState.SHOWN)
                            viewModel.setSecondaryValue(ButtonState.NEUTRAL)
                            binding!!.toolbar.navigationIcon = ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_arrow_back_black)
                            viewModel.updateTitleForScreen()
                        }
                        R.id.genderSubFragment -> {
                            viewModel.setPrimaryValue(ButtonState.SHOWN)
                            viewModel.setSecondaryValue(ButtonState.NEUTRAL)
                            binding!!.toolbar.navigationIcon = ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_arrow_back_black)
                            viewModel.updateTitleForSubScreen()
                        }
                        // The city screen disables the secondary button but leaves the primary
                        // state as the previous destination set it, and uses the orange back icon
                        // instead of the black arrow.
                        R.id.cityFragment -> {
                            this.hideKeyboard()
                            viewModel.setSecondaryValue(ButtonState.DISABLED)
                            binding!!.toolbar.navigationIcon = ContextCompat.getDrawable(this,
                                R.drawable.ic_orange_back_button)
                            // The click listener is attached only on the first visit; later visits
                            // find one already set and keep it, so the back button never gets a
                            // second handler. It sends the press through onBackPressedDispatcher,
                            // the same path as system back.
                            if(!binding!!.backButton.hasOnClickListeners()){
                                binding!!.backButton.setOnClickListener{
                                    onBackPressedDispatcher.onBackPressed()
                                }
                            }

                        }
                        R.id.interestsFragment -> {
                            viewModel.setPrimaryValue(ButtonState.SHOWN)
                            viewModel.setSecondaryValue(ButtonState.NEUTRAL)
                            binding!!.toolbar.navigationIcon = ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_arrow_back_black)
                            viewModel.updateTitleForSubScreen()
                        }
                        R.id.languageSubFragment -> {
                            viewModel.setPrimaryValue(ButtonState.HIDDEN)
                            viewModel.setSecondaryValue(ButtonState.NEUTRAL)
                            binding!!.toolbar.navigationIcon = ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_arrow_back_black)
                            viewModel.updateTitleForSubScreen()
                        }
                        R.id.movieSubFragment -> {
                            viewModel.setPrimaryValue(ButtonState.SHOWN)
                            viewModel.setSecondaryValue(ButtonState.NEUTRAL)
                            binding!!.toolbar.navigationIcon = ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_arrow_back_black)
                            viewModel.updateTitleForSubScreen()
                        }
                        R.id.musicBottomFragment -> {
                            viewModel.setPrimaryValue(ButtonState.HIDDEN)
                            viewModel.setSecondaryValue(ButtonState.NEUTRAL)
                            binding!!.toolbar.navigationIcon = ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_arrow_back_black)
                            viewModel.updateTitleForScreen()
                        }
                        R.id.orientationSubFragment -> {
                            viewModel.setPrimaryValue(ButtonState.SHOWN)
                            viewModel.setSecondaryValue(ButtonState.NEUTRAL)
                            binding!!.toolbar.navigationIcon = ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_arrow_back_black)
                            viewModel.updateTitleForScreen()
                        }
                        // Image selection only swaps the toolbar icon; button states and title
                        // keep whatever the previous destination set.
                        R.id.imageSelectionFragment -> {
                            binding!!.toolbar.navigationIcon = ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_arrow_back_black)
                        }
                        R.id.photosSubFragment -> {
                            viewModel.setPrimaryValue(ButtonState.SHOWN)
                            viewModel.setSecondaryValue(ButtonState.NEUTRAL)
                            binding!!.toolbar.navigationIcon = ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_arrow_back_black)
                            viewModel.updateTitleForScreen()
                        }
                        R.id.startDateSubFragment -> {
                            viewModel.setPrimaryValue(ButtonState.SHOWN)
                            viewModel.setSecondaryValue(ButtonState.NEUTRAL)
                            binding!!.toolbar.navigationIcon = ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_arrow_back_black)
                            viewModel.updateTitleForScreen()
                        }
                        // Like image selection, goals sets only the icon.
                        R.id.goalsFragment -> {
                            binding!!.toolbar.navigationIcon = ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_arrow_back_black)
                        }

                    }
                }
            }
            else ->{
                (activity as SettingsActivity).apply {
                    // Nearly every settings destination sets the ic_back icon, and some also call
                    // onResult with a ButtonState. Destinations that skip onResult, such as the
                    // change-username screen, keep the state left by the previous destination.
                    when (destination.id) {
                        R.id.accountFragment -> {
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
                            settingsViewModel.onResult(ButtonState.HIDDEN)
                        }
                        R.id.validatePasswordFragment -> {
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
                            settingsViewModel.onResult(ButtonState.HIDDEN)
                        }
                        R.id.changeUserNameFragment -> {
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
                        }
                        R.id.changeEmailFragment -> {
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
                            // Email, password and phone screens share the adjust_profile_info
                            // title; apart from subscriptions, other destinations leave the
                            // toolbar title unchanged.
                            setToolbarTitle(getString(R.string.adjust_profile_info))
                            settingsViewModel.onResult(ButtonState.HIDDEN)
                        }
                        R.id.changePasswordFragment -> {
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
                            setToolbarTitle(getString(R.string.adjust_profile_info))
                            settingsViewModel.onResult(ButtonState.HIDDEN)
                        }
                        R.id.changePhoneFragment -> {
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
                            setToolbarTitle(getString(R.string.adjust_profile_info))
                        }
                        R.id.verifyAgePhotoFragment -> {
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
                        }
                        R.id.subscriptionGoldFragment -> {
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
                        }
                        R.id.subscriptionPlatinumFragment -> {
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
                        }
                        R.id.subPlatinumFragment -> {
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
                        }
                        R.id.roadtripFragment -> {
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
                        }
                        R.id.deactivateAccountInFragment -> {
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
                            settingsViewModel!!.onResult(ButtonState.HIDDEN)
                        }
                        R.id.deactivateAccountOutFragment -> {
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
                            settingsViewModel!!.onResult(ButtonState.HIDDEN)
                        }
                        R.id.deleteReasonFragment -> {
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
                        }
                        R.id.faqFragment -> {
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
                        }
                        R.id.otherNameFragment -> {
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
                        }
                        R.id.privacyPolicyFragment -> {
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
                        }
                        R.id.subscriptionsFragment -> {
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
                            // Subscriptions is the one destination here that sets the
                            // premium_settings title.
                            setToolbarTitle(getString(R.string.premium_settings))
                        }
                        R.id.settingsPermissionsFragment -> {
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
                        }
                        R.id.settingsFragment -> {
                            // Back on the settings root: drop any values left over from sub-screens
                            settingsViewModel.usernameInput.value = null
                            settingsViewModel.emailInput.value = null
                            settingsViewModel.passwordInput.value = null
                            settingsViewModel.phoneInput.value = null
                            settingsViewModel.passwordResetCodeInput.value = null
                            settingsViewModel.deactivationReasonSelection.value = null
                            settingsViewModel.deleteReasonSelection.value = null
                            // This is the only branch that sets the toolbar back to VISIBLE,
                            // undoing the hide done by the subscription-plus branch.
                            binding!!.toolbar.visibility = View.VISIBLE
                            // The root uses a close icon rather than ic_back, and HIDDEN resets
                            // the button state for it.
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_close)
                            settingsViewModel.onResult(ButtonState.HIDDEN)
                        }
                        R.id.settingsDeleteAccountFragment -> {
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
                        }
                        R.id.deactivationReason -> {
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
                            // Deactivation reason is the only settings destination that sets the
                            // button state to DISABLED rather than HIDDEN.
                            settingsViewModel!!.onResult(ButtonState.DISABLED)
                        }
                        R.id.termOfServiceFragment -> {
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
                        }
                        R.id.verifyPhoneFragment -> {
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
                        }
                        R.id.deleteCodeOutFragment -> {
                            binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
                        }
                        R.id.subscriptionPlusFragment -> {
                            // Hides the whole toolbar and sets no icon or button state; through
                            // the empty else, any destination not listed here changes nothing.
                            binding!!.toolbar.visibility = View.GONE
                        }else -> {}
                    }
                }
            }
        }
    }
}
