/*
 * Shows a map with action buttons and wires them to view models shared with the hosting
 * ChangeLocationActivity. onAttach must build the view model factory before any view model is
 * touched. onCreateView then registers the map callback, observers and click listeners, seeds the
 * shared selection from the "chosen_location" argument and fills the flights label.
 * handleChangeLocationClick chooses between a premium screen, a survey alert, a buy-impressions
 * screen and an out-of-impressions dialog, and onDestroyView drops the view-bound references.
 */
package com.galleren.android.change_location.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.user.coroutines.DuaAccount
import analytics.ClevertapEvents
import analytics.EventScreen
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import app.binding.FeedbackDialogBinding
import app.premium.billing.launchPremium
import app.clicks2.ClickDispatcher2
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.change_location.ChangeLocationActivity
import com.galleren.android.change_location.models.LocationModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.home.models.InteractionType
import com.galleren.android.views.OutOfImpressionsDialog
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import app.location.ui.ConfirmLocationCloseAction
import app.location.ui.ConfirmLocationMapCallback
import app.location.ui.FragmentStateObserver
import app.location.ui.LocationErrorHandler
import app.home.viewmodel.HomeViewModel
import app.location.LocationSearchViewModel
import app.location.MyLocationsViewModel
import app.log.Logs
import app.data.models.PollfishSurveyState
import app.premium.PremiumTrigger
import app.call.ui.ViewClickDispatcher
import upsell.items.PremiumItemsAdapter
import app.util2.DebounceClickListener
import unnamed.LogHelper

class ConfirmLocationFragment : Fragment() {

    /**
     * Assigned in onAttach from the activity's changeLocationComponent. The view model delegates
     * are lazy and read it on first access, so touching any of them before onAttach throws because
     * this lateinit is not yet set.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    var binding: FeedbackDialogBinding? = null
    var location: LocationModel? = null
    var googleMap: GoogleMap? = null
    /**
     * Computed once when the fragment is constructed; a missing latitude or longitude becomes 0.0,
     * so an account with no position yields LatLng(0.0, 0.0).
     */
    var initialLatLng = LatLng(DuaAccount.latitude ?: 0.0, DuaAccount.longitude ?: 0.0)

    /**
     * These view models are scoped to the hosting activity, so other users of the same types in
     * ChangeLocationActivity share them, and they survive recreation of this fragment's view. The
     * cast fails if the fragment is hosted by any other activity.
     */
    val locationViewModel: MyLocationsViewModel by viewModels(ownerProducer = { activity as ChangeLocationActivity }, factoryProducer = { viewModelFactory })
    val homeViewModel: HomeViewModel by viewModels(ownerProducer = { activity as ChangeLocationActivity }, factoryProducer = { viewModelFactory })
    private val locationSelectionViewModel: LocationSearchViewModel by viewModels(ownerProducer = { activity as ChangeLocationActivity }, factoryProducer = { viewModelFactory })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set before the log call below reads locationViewModel, which is the first access that
        // resolves the factory.
        viewModelFactory = (requireActivity() as ChangeLocationActivity).changeLocationComponent.build()
        Logs.tag("VIEWMODEL")
        Logs.debug(locationViewModel.toString())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeedbackDialogBinding.inflate(inflater).apply {
            (childFragmentManager.findFragmentById(R.id.mapLocation) as SupportMapFragment?)?.apply {
                getMapAsync(ConfirmLocationMapCallback(this@ConfirmLocationFragment))
            }

            // These observers are bound to viewLifecycleOwner, so they detach when the view is
            // destroyed and a recreated view registers fresh ones rather than adding duplicates.
            locationSelectionViewModel.locationSelection.observe(viewLifecycleOwner, FragmentStateObserver(this@ConfirmLocationFragment, 0))
            locationViewModel.errorEvent.observe(
                viewLifecycleOwner,
                LocationErrorHandler(this@ConfirmLocationFragment)::invoke
            )
            locationViewModel.refreshEvent.observe(
                viewLifecycleOwner,
                ConfirmLocationCloseAction(this@ConfirmLocationFragment)::invoke
            )

            firstImage.setOnClickListener(DebounceClickListener(ClickDispatcher2(this@ConfirmLocationFragment, 1)))

            secondaryButton.setOnClickListener(DebounceClickListener(ViewClickDispatcher(this@ConfirmLocationFragment, 1)))

            primaryButton.setOnClickListener(
                DebounceClickListener(androidx.navigation.ScreenClickDispatcher(this@ConfirmLocationFragment, 3))
            )

            // A location passed in the arguments overwrites the shared selection, so it reaches
            // the selection observer registered above. Without that argument, the existing
            // selection is kept.
            arguments?.getParcelable<LocationModel>("chosen_location")?.let {
                locationSelectionViewModel.locationSelection.value = it
            }

            // Any non-null premium type shows unlimited flights. Otherwise the label shows the
            // limit minus the count; for example, a limit of 5 and a count of 2 display 3.
            if (homeViewModel.currentUser.value?.premiumType != null) {
                secondLabel.text = "∞"
            } else {
                secondLabel.text = (locationViewModel.flyingLimit - locationViewModel.flyingCount).toString()
            }
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view, and it should hold no references to
        // the destroyed map or view hierarchy.
        googleMap = null
        binding = null
    }

    fun handleChangeLocationClick() {
        if (DuaApplication.getInstance().canUsePremium()) {
            logEnumEvent(AnalyticsEvent.GO_PREMIUM_BUTTONCLICK_CHANGELOCATION)
            // Only the two explicit survey states change the launch count: showing the survey
            // resets it, and skipping it increments it before premium is launched. Any other state
            // launches premium and leaves the count unchanged.
            when (homeViewModel.pollfishSurveyStatus) {
                PollfishSurveyState.POLLFISH_SURVEY_SHOULD_SHOW -> {
                    // The survey is shown instead of the premium screen
                    homeViewModel.showNewMatchAlert()
                    homeViewModel.resetLaunchCount()
                }
                PollfishSurveyState.POLLFISH_SURVEY_SHOULD_NOT_SHOW -> {
                    homeViewModel.incrementLaunchCount()
                    requireActivity().launchPremium(
                        PremiumItemsAdapter.ItemType.FLIGHTS_ITEM,
                        EventScreen.CHANGE_LOCATION,
                        PremiumTrigger.OUT_OF_FLIGHTS.id
                    )
                }

                else -> {
                    requireActivity().launchPremium(
                        PremiumItemsAdapter.ItemType.FLIGHTS_ITEM,
                        EventScreen.CHANGE_LOCATION,
                        PremiumTrigger.OUT_OF_FLIGHTS.id
                    )
                }
            }
        } else {
            // When premium is unavailable, the dynamic-flight placement opens if impressions may
            // be bought; otherwise the out-of-impressions dialog is shown with the IS_FLYING
            // interaction type.
            if (DuaApplication.getInstance().canShowBuyImpressions()) {
                requireActivity().launchPremium(
                    eventSource = EventScreen.CHANGE_LOCATION,
                    placementId = PremiumTrigger.DYNAMIC_FLIGHT.id
                )
            } else {
                val outOfFlyingDialog = OutOfImpressionsDialog()
                val dialogArguments = Bundle().apply {
                    putParcelable(
                        "interaction_type",
                        InteractionType.IS_FLYING
                    )
                }
                outOfFlyingDialog.arguments = dialogArguments
                outOfFlyingDialog.show(childFragmentManager, "outOfFlyingDialog")

                // Resolved once and reused by both analytics events below, so they report the same
                // premium type.
                val premiumType =
                    ClevertapEvents.resolvePremiumType(homeViewModel.currentUser.value)
                LogHelper.pushEvent(
                    ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName,
                    premiumType,
                    ClevertapEventEnum.OUT_OF_IMPRESSIONS_POPUP
                )

                val eventSource = EventScreen.CHANGE_LOCATION.value
                ClevertapEvents.pushEvent(
                    event = ClevertapEventEnum.INVITE_A_FRIEND_SCREENVIEW,
                    map = mapOf(
                        ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                        ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName to eventSource
                    )
                )
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
