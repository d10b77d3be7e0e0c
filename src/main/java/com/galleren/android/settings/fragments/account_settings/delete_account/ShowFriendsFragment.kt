/*
 * Shows a switch screen inside SettingsActivity and ties it to the SettingsViewModel scoped to
 * that activity. onAttach takes the view-model factory and NotificationStrings from the activity's
 * settings component. onCreateView then inflates the layout, observes the user LiveData and
 * attaches a click listener to the switch, and onResume sets the toolbar title. The factory has to
 * be set in onAttach before viewModel is first read, because the lazy delegate calls
 * factoryProducer at that point.
 */
package com.galleren.android.settings.fragments.account_settings.delete_account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.galleren.android.R
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.SettingsViewModel
import app.binding.SwitchBaseBinding
import di.SettingsComponentImpl
import ads.ActionClickListener
import notification2.NotificationStrings
import app.location.ui.FragmentStateObserver
import app.util2.applyAppLocale

class ShowFriendsFragment : Fragment() {

    var binding: SwitchBaseBinding? = null

    /**
     * Scoped to the host activity, so this fragment shares one SettingsViewModel instance with
     * every other fragment that uses the same owner.
     */
    val viewModel: SettingsViewModel by viewModels(
        ownerProducer = { activity as SettingsActivity },
        factoryProducer = { viewModelFactory }
    )

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var duaSharedPrefs: NotificationStrings

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        // Both casts throw ClassCastException unless the host is a SettingsActivity whose
        // component is a SettingsComponentImpl.
        val component = (requireActivity() as SettingsActivity).settingsComponent as SettingsComponentImpl
        viewModelFactory = component.viewModelFactory
        duaSharedPrefs = component.component.notificationStrings.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SwitchBaseBinding.inflate(inflater)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed, even if the
        // fragment itself is still alive.
        viewModel.userRepository.userLiveData.observe(viewLifecycleOwner, FragmentStateObserver(this, 4))
        binding!!.switchView.setOnClickListener(ActionClickListener(this, 22))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as SettingsActivity).setToolbarTitle(getString(R.string.show_me))
    }
}
