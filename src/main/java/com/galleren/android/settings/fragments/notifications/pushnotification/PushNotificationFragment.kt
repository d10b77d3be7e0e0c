/*
 * Lists the push notification settings in a RecyclerView, starting from the badge items stored in
 * NotificationStrings and then observing the settings that the notification repository returns for
 * this device's Android ID. onAttach takes the view model factory and the NotificationStrings
 * instance from the settings component. onCreateView inflates the binding and loads the stored
 * items. initialize shows the progress bar and fills the adapter, so it depends on both the
 * binding and items already being set. Row events go to a NotificationSettingsObserver that holds
 * this fragment, and repository results go to a FragmentStateObserver.
 */
package com.galleren.android.settings.fragments.notifications.pushnotification

import analytics.ScreenTrackable.ScreenTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.location.ui.FragmentStateObserver
import app.notification.getSettingsNotifications
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.dialog.BaseFragment
import com.galleren.android.R
import com.galleren.android.settings.SettingsActivity
import app.binding.ListProgressBinding
import di.SettingsComponentImpl
import b7.NotificationSetting
import notification2.NotificationStrings
import app.ui.adapter.RecommendationAdapter
import app.notifications2.NotificationSettingsObserver
import app.notifications2.NotificationViewModel
import app.util2.TopDividerItemDecoration
import app.util2.applyAppLocale

/**
 * Fragment for Push notification.
 */
class PushNotificationFragment : BaseFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var duaSharedPrefs: NotificationStrings

    /**
     * Shared with other fragments of the same SettingsActivity; the factory is read lazily, so
     * first access must come after onAttach.
     */
    val viewModel by viewModels<NotificationViewModel>({ activity as SettingsActivity }) { viewModelFactory }

    var binding: ListProgressBinding? = null
    var adapter: RecommendationAdapter? = null
    /**
     * Assigned in onCreateView from the stored badge items; reading it before then throws because
     * it is lateinit, and each new view reloads it.
     */
    lateinit var items: List<NotificationSetting>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        val settingsComponent = (requireActivity() as SettingsActivity).settingsComponent as SettingsComponentImpl
        viewModelFactory = settingsComponent.viewModelFactory
        duaSharedPrefs = settingsComponent.component.notificationStrings.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListProgressBinding.inflate(inflater, null, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }

        items = duaSharedPrefs.getBadgeItems()

        ScreenTracker.trackScreen(this)
        return binding!!.root
    }

    override fun initialize() {
        // The progress bar is made visible before the list is filled; the adapter starts with the
        // stored items instead of waiting for the repository.
        binding!!.progressBar.visibility = View.VISIBLE
        adapter = RecommendationAdapter(NotificationSettingsObserver(this)).apply {
            this.items = this@PushNotificationFragment.items
            notifyDataSetChanged()
        }

        binding!!.recyclerView.apply {
            addItemDecoration(DividerItemDecoration(this@PushNotificationFragment.context, DividerItemDecoration.VERTICAL))
            this@PushNotificationFragment.context?.let { addItemDecoration(TopDividerItemDecoration(it)) }
            layoutManager = LinearLayoutManager(this@PushNotificationFragment.context)
            setHasFixedSize(true)
            adapter = this@PushNotificationFragment.adapter
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as SettingsActivity).setToolbarTitle(getString(R.string.push_notifications))
    }

    override fun setupListeners() = Unit

    override fun observeItems() {
        val androidId = NotificationStrings.getAndroidId(viewModel.context)
        // The Android ID from the view model's context keys the repository query; observing with
        // viewLifecycleOwner stops delivery after onDestroyView, so this must be called while the
        // view exists.
        viewModel.notificationRepository.getSettingsNotifications(androidId).observe(viewLifecycleOwner, FragmentStateObserver(this, 5))
    }

    override fun releaseResources() = Unit

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view; items is kept and replaced on the
        // next onCreateView.
        binding = null
        adapter = null
    }
}
