/*
 * Shows the change-location screen: a map, a list of recent locations, a list of popular ones, and
 * buttons to add a location, close, or use the profile's own location. Both view models are scoped
 * to the hosting ChangeLocationActivity, so other fragments of that activity share them. Both are
 * built by a factory that onAttach must set before either is first read. onCreate builds
 * currentLocation from the UserModel in the activity intent, and onCreateView wires adapters,
 * LiveData observers and click handlers, each helper object receiving this fragment.
 * selectProfileLocation is called from the permission result and navigates to the confirmation
 * dialog with the chosen location.
 */
package com.galleren.android.change_location.fragments

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentLocationsListBinding
import app.clicks2.ClickDispatcher
import app.clicks2.ClickDispatcher2
import app.home.viewmodel.HomeViewModel
import app.location.MyLocationsViewModel
import app.location.ui.FilteredLocationsListObserver
import app.location.ui.LastLocationClickAction
import app.location.ui.LocationMapReadyCallback
import app.location.ui.LocationsListObserver
import app.location.ui.PopularLocationClickAction
import app.location.ui.ProfileHeaderObserver
import app.location.ui.RefreshOnBooleanObserver
import location.ui.LocationListAdapter
import app.util2.DebounceClickListener
import com.galleren.android.R
import com.galleren.android.base.models.UserModel
import com.galleren.android.change_location.ChangeLocationActivity
import com.galleren.android.change_location.models.LocationModel
import com.google.android.gms.maps.SupportMapFragment
import timber.log.Timber

class LocationsListFragment : Fragment() {

    /**
     * Set in onAttach from the activity's component; the lazy viewModels delegates below read it
     * on first access, so touching a view model before onAttach fails on an uninitialized
     * lateinit.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The owner is the activity, not the fragment, so this instance outlives the fragment's view
     * and is shared with any fragment that asks the same activity for it.
     */
    val locationsViewModel: MyLocationsViewModel by viewModels({ activity as ChangeLocationActivity }) {
        viewModelFactory
    }
    val homeViewModel: HomeViewModel by viewModels({ activity as ChangeLocationActivity }) {
        viewModelFactory
    }
    lateinit var currentLocation: LocationModel
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses below assume they run
     * inside that window.
     */
    var binding: FragmentLocationsListBinding? = null

    // region --------Lifecycle------------------------------------------------------------------------------------------------------------------

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must come before the first access to either view model, which the log call below
        // triggers by reading locationsViewModel.
        viewModelFactory = (requireActivity() as ChangeLocationActivity).changeLocationComponent.build()
        Timber.Forest.apply {
            tag("VIEWMODEL")
            d(locationsViewModel.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app: UserModel? = requireActivity().intent.extras?.getParcelable("UserModel")
        // Splits the profile address at its first comma: "Paris, France" gives "Paris" and
        // "France". Without a comma, both substringBefore and substringAfter return the whole
        // string, so both parts equal the address. A missing address gives two empty strings.
        currentLocation = LocationModel(
            app?.profile?.address?.substringBefore(",") ?: "",
            app?.profile?.address?.let { it.substringAfter(",").trim().toString() } ?: "",
            app?.profile?.latitude.toString(),
            app?.profile?.longitude.toString(),
            System.currentTimeMillis()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_locations_list, null, false)
        binding = FragmentLocationsListBinding.bind(view)
        // The map fragment is nested in this layout, so it is found through childFragmentManager;
        // if it is absent, no map callback is registered.
        val homeMap = childFragmentManager.findFragmentById(R.id.googleMapHome) as SupportMapFragment?
        homeMap?.getMapAsync(LocationMapReadyCallback(this))

        // Initialise RV's
        binding!!.recyclerLastLocations.layoutManager = LinearLayoutManager(requireContext())
        // Both lists use the same adapter type and view model; only the click action differs, so
        // taps on recent and popular entries are handled separately.
        binding!!.recyclerLastLocations.adapter = LocationListAdapter(
            locationsViewModel,
            LocationListAdapter.LocationClickListener(LastLocationClickAction(this))
        )
        binding!!.recyclerAllLocations.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerAllLocations.adapter = LocationListAdapter(
            locationsViewModel,
            LocationListAdapter.LocationClickListener(PopularLocationClickAction(this))
        )

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // binding is cleared.
        locationsViewModel.myLocations.observe(viewLifecycleOwner, FilteredLocationsListObserver(this)::invoke)
        locationsViewModel.locationsList.observe(viewLifecycleOwner, LocationsListObserver(this)::invoke)
        locationsViewModel.flyingCountUpdated.observe(viewLifecycleOwner, RefreshOnBooleanObserver(this)::invoke)

        homeViewModel.currentUser.observe(viewLifecycleOwner, ProfileHeaderObserver(this)::invoke)

        binding!!.addLocation.setOnClickListener(DebounceClickListener { findNavController().navigate(R.id.enterCityNameFragment) })
        binding!!.closeButton.setOnClickListener(DebounceClickListener(ClickDispatcher(this, 1)))
        binding!!.myLocation.setOnClickListener(DebounceClickListener(ClickDispatcher2(this, 2)))

        // Sets the counter text once from the current view model values when the view is created.
        updateDistanceText()
        return binding!!.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        // Only request code 34 is handled. Results for any other code are ignored, as is an empty
        // result array, which Android delivers when the request is cancelled.
        when (requestCode) {
            34 -> {
                // If the first element equals zero i.e. the permission is granted
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectProfileLocation()
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view hierarchy is not retained while the
        // fragment itself lives on.
        binding = null
    }

    // endregion --------Lifecycle---------------------------------------------------------------------------------------------------------------

    // region --------Helper methods------------------------------------------------------------------------------------------------------------

    fun selectProfileLocation() {
        // Uses actualAddress and the actual coordinates rather than profile.address. Nothing
        // happens if the user, profile or actualAddress is null. Name and remainder are split at
        // the first comma, as in onCreate.
        homeViewModel.currentUser.value?.profile?.let { profile ->
            profile.actualAddress?.let {
                LocationModel(
                    it.substringBefore(","),
                    profile.actualAddress?.let { address -> address.substringAfter(",").trim().toString() } ?: "",
                    profile.actualLatitude.toString(),
                    profile.actualLongitude.toString(),
                    System.currentTimeMillis()
                ).apply {
                    // The new model is passed to the dialog as its argument under the key
                    // chosen_location.
                    val bundle = Bundle()
                    bundle.putParcelable("chosen_location", this)
                    findNavController().navigate(R.id.locationConfirmationDialog, bundle)
                }
            }
        }
    }

    fun updateDistanceText() {
        // Any non-null premium type shows the infinity sign. Otherwise, including when no user is
        // loaded, the text is limit minus count: for example, limit 5 and count 2 show 3.
        if (homeViewModel.currentUser.value?.premiumType != null) {
            binding!!.remainingChangesText.text = "\u221e"
        } else {
            binding!!.remainingChangesText.text = "${locationsViewModel.flyingLimit - locationsViewModel.flyingCount}"
        }
    }

    // endregion --------Helper methods--------------------------------------------------------------------------------------------------------

    // region --------Companion------------------------------------------------------------------------------------------------------------------

    companion object {
        const val ZERO_VALUE = 0
    }
    // endregion -----------------------------------------------------------------------------------------------------------------------------
}
