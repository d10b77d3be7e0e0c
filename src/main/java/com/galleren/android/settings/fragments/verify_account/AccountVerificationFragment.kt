/*
 * Shows whether the account is verified and how it was or can be verified, using the
 * SettingsViewModel shared with the host SettingsActivity. onAttach stores the factory the lazy
 * viewModel delegate needs, so it must precede any use of viewModel. onCreateView binds the panel,
 * sets the primary text from the current badge status, and leaves later status changes to a
 * ScreenObserver. The icons and secondary text depend on emailMissing and the sign-in method in
 * settingsState. onViewCreated logs a screen-view event for phone or email, and onResume sets the
 * activity toolbar title.
 */
package com.galleren.android.settings.fragments.verify_account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import auth.AuthMethod
import app.binding.SettingsPanelBinding
import app.clicks2.ClickDispatcher
import app.clicks2.ClickDispatcher2
import app.home.callbacks.ScreenObserver
import app.util2.applyAppLocale
import com.galleren.android.R
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.SettingsViewModel
import com.galleren.android.settings.fragments.Badge2Status
import di.SettingsComponentImpl
import unnamed.AnalyticsLogger

class AccountVerificationFragment : Fragment() {
    private var _binding: SettingsPanelBinding? = null
    /**
     * Non-null accessor that throws NullPointerException outside the view's lifetime.
     */
    val binding get() = _binding!!

    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Activity-scoped and created on first read, so viewModelFactory must already be set by
     * onAttach.
     */
    val viewModel: SettingsViewModel by viewModels(
        ownerProducer = { activity as SettingsActivity },
        factoryProducer = { viewModelFactory },
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        // Both casts throw ClassCastException if the host or its component is of another type.
        viewModelFactory = ((requireActivity() as SettingsActivity).settingsComponent as SettingsComponentImpl)
            .viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Setting lifecycleOwner lets LiveData expressions in the layout refresh, and setSettings
        // gives the layout the view model.
        _binding = SettingsPanelBinding.inflate(inflater, null, false).apply {
            lifecycleOwner = this@AccountVerificationFragment
            setSettings(viewModel)
        }

        binding.apply {
            // Sets the initial text from the current value: APPROVED gives the verified text,
            // while null or any other status gives the not-verified title.
            when (viewModel.badgeStatus.value) {
                Badge2Status.APPROVED -> {
                    primaryText.text = getString(R.string.text_verified_account)

                }
                else -> {
                    primaryText.text = getString(R.string.title_not_verified_profile)
                }
            }

            // Handles later badge status changes; it also receives the current value when the view
            // becomes active.
            viewModel.badgeStatus.observe(viewLifecycleOwner, ScreenObserver(this@AccountVerificationFragment, 5))

            // The two icons are mutually exclusive; INVISIBLE keeps each icon's space in the
            // layout.
            iconExtra.visibility =
                if (viewModel.emailMissing) View.VISIBLE else View.INVISIBLE
            iconEnd.visibility =
                if (viewModel.emailMissing) View.INVISIBLE else View.VISIBLE
            // A missing email takes priority over the method: emailMissing true gives the
            // missing-email text for any method. Otherwise EMAIL gives the email detail, and every
            // other method, PHONE included, gives the phone detail.
            secondaryText.text =
                when (viewModel.settingsState) {
                    AuthMethod.EMAIL -> {
                        if (viewModel.emailMissing) getString(R.string.text_verify_email_missing)
                        else getString(R.string.text_verify_email_detail)
                    }
                    else -> {
                        when {
                            viewModel.emailMissing -> getString(R.string.text_verify_email_missing)
                            else -> getString(R.string.text_verify_phone_detail)
                        }
                    }
                }
            contentLayout.setOnClickListener(ClickDispatcher(this@AccountVerificationFragment, 17))
            innerLayout.setOnClickListener(ClickDispatcher2(this@AccountVerificationFragment, 24))
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (viewModel.settingsState) {
            // PHONE logs the phone screen-view event with count 1; every other method, EMAIL
            // included, logs the email event. It runs on every view creation, so returning to a
            // recreated view logs again.
            AuthMethod.PHONE -> AnalyticsLogger.logEvent(
                TrackingEvent.VERIFIED_PHONE_SCREENVIEW_COUNT.value,
                1L,
                AnalyticsEvent.VERIFIED_PHONE_SCREENVIEW
            )
            else -> {
                AnalyticsLogger.logEvent(
                    TrackingEvent.VERIFIED_EMAIL_SCREENVIEW_COUNT.value,
                    1L,
                    AnalyticsEvent.VERIFIED_EMAIL_SCREENVIEW
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as SettingsActivity).setToolbarTitle(getString(R.string.profile_progress_title_2))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
