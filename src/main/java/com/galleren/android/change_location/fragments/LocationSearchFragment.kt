/*
 * Builds a location search screen with a query box, a list fed by MyLocationsViewModel
 * (resultList) and a list of search results from LocationSearchViewModel (historyList). All view
 * models are scoped to the hosting ChangeLocationActivity, and their factory is built in onAttach.
 * So none of them can be resolved before attachment. onCreateView binds the views by hand, gives
 * both lists click handlers that navigate home with the chosen location, observes both view models
 * to switch visibility, and sends query text to searchLocation. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.galleren.android.change_location.fragments

import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.galleren.android.R
import com.galleren.android.base.models.UserModel
import com.galleren.android.change_location.ChangeLocationActivity
import location.ui.LocationListAdapter
import com.galleren.android.change_location.models.LocationModel
import app.binding.SearchScrollBinding
import app.home.viewmodel.HomeViewModel
import app.log.Logs
import app.location.LocationSearchViewModel
import app.location.MyLocationsViewModel

class LocationSearchFragment : Fragment() {

    companion object {
        const val FIRST_INDEX = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. The many `!!` reads rely on observers
     * being tied to viewLifecycleOwner and on listeners living on the bound views, so they only
     * run while the binding exists.
     */
    private var binding: SearchScrollBinding? = null

    /**
     * Assigned in onAttach. The lazy viewModels delegates read it on first access, so touching any
     * view model earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * With the activity as owner, each of these delegates returns the same instance that other
     * fragments get when they ask the same activity for the same class.
     */
    val homeViewModel: HomeViewModel by viewModels(
            ownerProducer = { activity as ChangeLocationActivity },
            factoryProducer = { viewModelFactory })
    private val myLocationsViewModel: MyLocationsViewModel by viewModels(
            ownerProducer = { activity as ChangeLocationActivity },
            factoryProducer = { viewModelFactory })
    private val locationSearchViewModel: LocationSearchViewModel by viewModels(
            ownerProducer = { activity as ChangeLocationActivity },
            factoryProducer = { viewModelFactory })

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val activity = requireActivity() as ChangeLocationActivity
        // The activity's component builder yields the factory shared by all three delegates below.
        viewModelFactory = activity.changeLocationComponent.build()

        Logs.tag("VIEWMODEL")
        // Reading the view model here forces its lazy creation right after the factory exists.
        Logs.debug(myLocationsViewModel.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = requireActivity().intent.extras
        if (bundle != null) {
            val userModel: UserModel? = bundle.getParcelable("UserModel")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_search_location, null)
        // Look up the layout's required views; the first missing one is reported by its id
        var missingId = R.id.common_appBar
        // The labelled run returns null at the first absent view. Because missingId is updated
        // before each lookup, it still names that view. For example, if emptyText is absent, the
        // block stops at the emptyText check and the exception reports R.id.emptyText. The app bar
        // and linear layout are only checked, not kept.
        binding = run lookup@{
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.common_appBar) == null) return@lookup null
            missingId = R.id.fragment_search_location_searchView
            val searchView = ViewBindings.findChildViewById<SearchView>(view, R.id.fragment_search_location_searchView) ?: return@lookup null
            missingId = R.id.iconButton
            val backButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.iconButton) ?: return@lookup null
            missingId = R.id.fragment_search_location_resultList
            val resultList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.fragment_search_location_resultList) ?: return@lookup null
            missingId = R.id.emptyText
            val emptyText = ViewBindings.findChildViewById<TextView>(view, R.id.emptyText) ?: return@lookup null
            missingId = R.id.fragment_search_location_linear_layout
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.fragment_search_location_linear_layout) == null) return@lookup null
            missingId = R.id.historyList
            val historyList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.historyList) ?: return@lookup null
            // The inflated root must be a NestedScrollView, or this cast throws
            // ClassCastException.
            SearchScrollBinding(view as NestedScrollView, searchView, backButton, resultList, emptyText, historyList)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        binding!!.resultList.layoutManager = LinearLayoutManager(requireContext())
        // A tap copies city, country, latitude and longitude into a new LocationModel and passes
        // it under "chosen_location" to the home destination. It then logs both the fly and
        // popular-locations events.
        binding!!.resultList.adapter = LocationListAdapter(
                myLocationsViewModel,
                LocationListAdapter.LocationClickListener { location ->
                    Logs.tag("MyLocationsFragment")
                    Logs.debug("Search Popular Locations clicked: $location")
                    val chosenLocation = LocationModel(
                            location.city,
                            location.country,
                            location.latitude,
                            location.longitude
                    )
                    val bundle = Bundle().apply {
                        putParcelable("chosen_location", chosenLocation)
                    }
                    findNavController().navigate(R.id.action_location_to_home, bundle)
                    logEnumEvent(AnalyticsEvent.FLY_TO_NEW_LOCATION)
                    logEnumEvent(AnalyticsEvent.POPULAR_LOCATIONS)
                }
        )

        binding!!.historyList.layoutManager = LinearLayoutManager(requireContext())
        // Same navigation as resultList, but it logs only the fly-to-new-location event.
        binding!!.historyList.adapter = LocationListAdapter(
                myLocationsViewModel,
                LocationListAdapter.LocationClickListener { location ->
                    Logs.tag("MyLocationsFragment")
                    Logs.debug("Search Locations clicked: $location")
                    val chosenLocation = LocationModel(
                            location.city,
                            location.country,
                            location.latitude,
                            location.longitude
                    )
                    val bundle = Bundle().apply {
                        putParcelable("chosen_location", chosenLocation)
                    }
                    findNavController().navigate(R.id.action_location_to_home, bundle)
                    logEnumEvent(AnalyticsEvent.FLY_TO_NEW_LOCATION)
                }
        )

        // A null or empty list hides both emptyText and resultList, and any other list shows them.
        myLocationsViewModel.locationsList.observe(viewLifecycleOwner) { list ->
            if (list.isNullOrEmpty()) {
                binding!!.emptyText.visibility = View.GONE
                binding!!.resultList.visibility = View.GONE
            } else {
                binding!!.emptyText.visibility = View.VISIBLE
                binding!!.resultList.visibility = View.VISIBLE
            }

            val popularLocations = list.toMutableList()
            // Drops every element the predicate built from this fragment matches, before handing
            // the rest to the adapter.
            popularLocations.removeAll(SameLocationPredicate(this@LocationSearchFragment))

            (binding!!.resultList.adapter as LocationListAdapter).updateItems(popularLocations)
        }

        // A non-empty result hides the other list and emptyText. An empty result leaves their
        // visibility unchanged, so the query-change handler is what restores them.
        locationSearchViewModel.locations.observe(viewLifecycleOwner) { locations ->
            if (locations.isNotEmpty()) {
                binding!!.emptyText.visibility = View.GONE
                binding!!.resultList.visibility = View.GONE
            }

            (binding!!.historyList.adapter as LocationListAdapter).updateItems(
                    locations.map { location ->
                        val currentTimeMillis = System.currentTimeMillis()
                        // The time is read once per item inside map, so items in one emission can
                        // carry slightly different timestamps.
                        LocationModel(
                                location.city,
                                location.country,
                                location.latitude,
                                location.longitude,
                                currentTimeMillis
                        )
                    }
            )
        }

        binding!!.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // A null query counts as length 0. Clearing the box sends an empty search, empties
                // the results list and shows the other list again.
                if ((newText?.length ?: 0) < 1) {
                    locationSearchViewModel.searchLocation("")
                    (binding!!.historyList.adapter as LocationListAdapter).updateItems(
                            listOf()
                    )
                    binding!!.emptyText.visibility = View.VISIBLE
                    binding!!.resultList.visibility = View.VISIBLE
                } else {
                    locationSearchViewModel.searchLocation(newText.toString())
                }
                // Returning false leaves the SearchView to apply its default handling as well.
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting runs the same search as typing, so results normally already match.
                locationSearchViewModel.searchLocation(query.toString())
                return false
            }
        })

        // The back button pops this destination off the navigation stack.
        binding!!.backButton.setOnClickListener { findNavController().navigateUp() }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, because the fragment can outlive its view, for example while
        // it sits on the back stack.
        binding = null
    }

}
