/*
 * Shows the reasons an account was disabled, taken from a view model shared with the hosting
 * DisabledActivity. Tapping a reason opens the screen for that reason type and logs an analytics
 * event. The submit button stays disabled until every reason is resolved, and any submitEvent
 * emission closes the activity. Injection in onAttach must come before the first read of
 * viewModel, because the factory comes from the injected field.
 */
package com.galleren.android.disabled.ui

import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ScreenClickDispatcher
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.galleren.android.R
import com.galleren.android.disabled.DisabledActivity
import com.galleren.android.disabled.models.DisableUserType
import com.galleren.android.disabled.models.DisabledReasonModel
import com.galleren.android.views.DuaButton
import app.binding.ListActionBinding
import disabled.DisabledReasonAdapter
import disabled.DisabledViewModel
import app.util2.DebounceClickListener
import javax.inject.Inject

class DisabledProfileFragment : Fragment() {

    private var binding: ListActionBinding? = null

    /**
     * Set by the injection in onAttach, and read lazily by the factoryProducer below.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the hosting DisabledActivity, not this fragment, so the reason list survives view
     * recreation. The cast throws if another activity hosts the fragment.
     */
    val viewModel: DisabledViewModel by viewModels(
        ownerProducer = {
            activity as DisabledActivity
        },
        factoryProducer = {
            viewModelFactory
        }
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity() as DisabledActivity).disabledComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_disabled_profile, null, false)

        // Every required child view must be present, otherwise fail with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The binding is assembled by hand. Every lookup that returns null ends in missingView,
        // which throws with the resource name.
        val cancelBtn = ViewBindings.findChildViewById<TextView>(view, R.id.cancel_btn)
            ?: missingView(R.id.cancel_btn)
        val rvDisabledOptions = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_disabled_options)
            ?: missingView(R.id.rv_disabled_options)
        // The help text view is only checked for presence and is not kept in the binding.
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_help_info)
            ?: missingView(R.id.tv_help_info)
        val submitReviewButton = ViewBindings.findChildViewById<DuaButton>(view, R.id.submit_review_button)
            ?: missingView(R.id.submit_review_button)
        binding = ListActionBinding(view as ConstraintLayout, cancelBtn, rvDisabledOptions, submitReviewButton)

        val adapter = DisabledReasonAdapter(
            object : DisabledReasonAdapter.OnReasonClickListener {
                override fun onReasonClick(item: DisabledReasonModel) {
                    // Each of the three reason types maps to one navigation action and one
                    // analytics event, with navigation running first.
                    when (item.type) {
                        DisableUserType.INAPPROPRIATE_PICTURES -> {
                            findNavController().navigate(R.id.action_view_pictures_deleted_fragment)
                            logEnumEvent(AnalyticsEvent.DP_INAPPROPRIATE_PICTURES_INITIATE)
                        }
                        DisableUserType.WRONG_PROFILE_INFORMATION -> {
                            findNavController().navigate(R.id.action_view_profile_information_fragment)
                            logEnumEvent(AnalyticsEvent.DP_WRONG_PROFILE_INFORMATION_INITIATE)
                        }
                        DisableUserType.WRONG_DATA -> {
                            findNavController().navigate(R.id.action_view_edit_fragment)
                            logEnumEvent(AnalyticsEvent.DP_WRONG_DATA_INITIATE)
                        }
                    }
                }
            }
        )

        binding!!.rvDisabledOptions.layoutManager = LinearLayoutManager(requireContext())
        binding!!.rvDisabledOptions.adapter = adapter

        // The observer follows the view lifecycle, so it stops when the view is destroyed and does
        // not touch a null binding.
        viewModel.disabledReasons.observe(viewLifecycleOwner) { newList ->
            val activateButton = viewModel.disabledReasons.value?.all { it.isResolved }
            binding!!.submitReviewButton.isEnabled = activateButton ?: false
            val oldList = adapter.items
            // The diff must be computed before the clear below, because oldList is the adapter's
            // own backing list.
            val diffResult = DiffUtil.calculateDiff(DisabledReasonAdapter.ReasonDiffCallback(oldList, newList))

            oldList.clear()
            oldList.addAll(newList)

            // Updates are dispatched only after the items are replaced, so the positions the
            // adapter reports match the new data.
            diffResult.dispatchUpdatesTo(adapter)
        }

        viewModel.submitEvent.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }

        binding!!.submitReviewButton.setOnClickListener(
            DebounceClickListener {
                ScreenClickDispatcher(this@DisabledProfileFragment, 7).onClick(it)
            }
        )

        // Opens the terms screen with the help button turned off through the bundle flag.
        binding!!.cancelBtn.setOnClickListener(
            DebounceClickListener {
                val bundle = Bundle()
                bundle.putBoolean("ShowHelpButton", false)
                findNavController().navigate(R.id.action_tos, bundle)
            }
        )

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is dropped here. Any binding!! use after
        // this point would throw.
        binding = null
    }
}
