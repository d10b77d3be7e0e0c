/*
 * Shows the premium subscription settings screen and reacts to subscription state published by the
 * activity-scoped HomeViewModel. onAttach must run first because it stores the factory that the
 * lazy homeViewModel delegate reads on first access. onCreateView inflates the layout, opens a
 * BillingClient connection whose result goes to SubscriptionCheckListener, and wires three click
 * targets to dispatchers that receive this fragment. It then observes three view-model streams:
 * one shows or hides a loading dialog, one toggles the header, and one opens the subscription
 * conflict screen. The binding exists only between onCreateView and onDestroyView.
 */
package com.galleren.android.settings.fragments.premium

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.billing.SubscriptionCheckListener
import app.binding.AbstractSectionBinding
import app.clicks2.ClickDispatcher2
import app.call.ui.ViewClickDispatcher
import app.dialogs.LoadingDialog
import app.home.viewmodel.HomeViewModel
import app.util2.applyAppLocale
import app.util2.setDebouncedClickListener
import com.android.billingclient.api.BillingClient
import com.galleren.android.R
import com.galleren.android.settings.SettingsActivity
import di.SettingsComponentImpl
import unnamed.PurchasesUpdatedHandler

class PremiumSettingsFragment : Fragment() {
    private var _binding: AbstractSectionBinding? = null
    /**
     * Non-null view of _binding, which throws NullPointerException if read before onCreateView or
     * after onDestroyView.
     */
    val binding get() = _binding!!

    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the host activity, so fragments of that activity requesting the same owner share
     * one instance; it is created on first read, which must come after onAttach assigns
     * viewModelFactory.
     */
    val homeViewModel: HomeViewModel by viewModels(
        ownerProducer = { activity as SettingsActivity },
        factoryProducer = { viewModelFactory },
    )

    private var loadingDialog: LoadingDialog? = null
    lateinit var pendingMessage: String


    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()

        // Throws ClassCastException if the host is not a SettingsActivity or its component is not
        // a SettingsComponentImpl.
        viewModelFactory = ((requireActivity() as SettingsActivity).settingsComponent as SettingsComponentImpl)
            .viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance, so it outlives view recreation and is reused by the
        // invisibleEvent observer below.
        loadingDialog = LoadingDialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with no parent and not attached; the fragment manager attaches the returned
        // root itself.
        _binding = AbstractSectionBinding.inflate(inflater, null, false)

        // A new client is built on every view creation, and purchase updates from it are delivered
        // to PurchasesUpdatedHandler.
        val billingClient = BillingClient.newBuilder(requireContext())
            .setListener(PurchasesUpdatedHandler())
            .enablePendingPurchases()
            .build()
        // The connection opens asynchronously, so the subscription check runs in the listener's
        // callback after this method has returned.
        billingClient.startConnection(SubscriptionCheckListener(this, billingClient))
        binding.apply {
            footerLayout.setOnClickListener(ClickDispatcher2(this@PremiumSettingsFragment, 23))
            cancellPremiumSubscriptionCl.setDebouncedClickListener(ViewClickDispatcher(this@PremiumSettingsFragment, 28))
            bottomLayout.setOnClickListener(androidx.navigation.ScreenClickDispatcher(this@PremiumSettingsFragment, 27))
        }


        // Tied to viewLifecycleOwner so the observer is removed with the view; true shows the
        // dialog and false dismisses it.
        homeViewModel.invisibleEvent.observe(viewLifecycleOwner) { show ->
            if (show) {
                loadingDialog?.show()
            } else {
                loadingDialog?.dismiss()
            }
        }
        // true makes the header visible; false removes it from layout with GONE rather than just
        // hiding it.
        homeViewModel.profileEvent.observe(viewLifecycleOwner) {
            if (it) {
                binding.headerLayout.visibility = View.VISIBLE
            } else {
                binding.headerLayout.visibility = View.GONE
            }
        }
        // Each emitted value becomes the "subscription_conflict_data" argument of the conflict
        // destination.
        homeViewModel.paymentErrorEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(
                R.id.subscriptionConflictFragment, bundleOf(
                    "subscription_conflict_data" to it
                )
            )
        }


        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference once the view is destroyed, while the fragment itself may live
        // on.
        _binding = null
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
