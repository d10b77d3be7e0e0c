/*
 * Shows one row per notification type in a RecyclerView, and tapping the push notification row
 * navigates to the push notification screen while tapping any other row does nothing. onAttach
 * takes the view model factory from the settings activity's component. onCreateView inflates the
 * binding, and initialize builds the adapter and attaches it to the list, so initialize must run
 * after onCreateView. onDestroyView drops both references, and the toolbar title is set again on
 * every resume.
 */
package com.galleren.android.settings.fragments.notifications

import analytics.ScreenTrackable.ScreenTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.dialog.BaseFragment
import com.galleren.android.R
import com.galleren.android.settings.SettingsActivity
import app.binding.RecyclerBaseBinding
import di.SettingsComponentImpl
import app.notifications.DataItem
import app.notifications.NotificationSettingsAdapter
import app.util2.TopDividerItemDecoration
import app.util2.applyAppLocale
import app.providers.NotificationSettingsViewModel

/**
 * Fragment for notification settings
 */
class NotificationSettingsFragment : BaseFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding: RecyclerBaseBinding? = null
    private var adapter: NotificationSettingsAdapter? = null
    /**
     * Scoped to the hosting SettingsActivity, so fragments of that activity asking for the same
     * class share one instance; the factory lambda reads viewModelFactory only on first access,
     * which must come after onAttach or the lateinit throws.
     */
    private val viewModel by viewModels<NotificationSettingsViewModel>({ activity as SettingsActivity }) { viewModelFactory }

    /**
     * Every enum constant becomes one row, in declaration order, so adding a constant adds a row.
     */
    private val notificationTypes by lazy { DataItem.values() }

    private val itemClickHandler = ItemClickHandler()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        viewModelFactory = ((requireActivity() as SettingsActivity).settingsComponent as SettingsComponentImpl).viewModelFactory
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Giving the binding the view's lifecycle owner lets its bound data stop updating once the
        // view is destroyed.
        binding = RecyclerBaseBinding.inflate(inflater, null, false)
                .apply { lifecycleOwner = viewLifecycleOwner }

        ScreenTracker.trackScreen(this)
        return binding!!.root
    }

    override fun initialize() {
        adapter = NotificationSettingsAdapter { dataItem ->
            itemClickHandler.onItemClicked(dataItem)
        }.apply {
            items = notificationTypes
            notifyDataSetChanged()
        }

        binding!!.contentLayout.apply {
            addItemDecoration(DividerItemDecoration(this@NotificationSettingsFragment.context, DividerItemDecoration.VERTICAL))
            this@NotificationSettingsFragment.context?.let { addItemDecoration(TopDividerItemDecoration(it)) }
            layoutManager = LinearLayoutManager(this@NotificationSettingsFragment.context)
            // The row count stays the same once the item array is set, so RecyclerView can skip
            // re-measuring itself on adapter updates.
            setHasFixedSize(true)
            adapter = this@NotificationSettingsFragment.adapter
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as SettingsActivity).setToolbarTitle(getString(R.string.notification))
    }

    override fun setupListeners() = Unit
    override fun observeItems() = Unit
    override fun releaseResources() = Unit

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so both references are
        // cleared to avoid holding the destroyed view.
        binding = null
        adapter = null
    }

    /**
     * Opens the screen that belongs to a clicked notification type.
     */
    inner class ItemClickHandler {
        fun onItemClicked(item: DataItem) {
            when (item) {
                DataItem.PUSH_NOTIFICATION -> findNavController().navigate(ActionOnlyNavDirections(R.id.action_notificationSettingsFragment_to_pushNotificationFragment))
                else -> Unit
            }
        }
    }
}
