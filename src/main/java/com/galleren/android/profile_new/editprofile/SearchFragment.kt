/*
 * Shows a searchable list of profile choices inside EditProfileActivity, either additional-info or
 * my-information items, chosen by two fragment arguments. onAttach gets the view-model factory
 * from the activity's component before the activity-scoped view model is first used. onCreate
 * reads the arguments, and onCreateView then picks an adapter, a search hint and one LiveData list
 * to observe. Each emission of that list is shown and wrapped in a fresh query listener, which
 * re-sorts the options whenever the search text changes and hands the sorted list back to the
 * shared view model. Taps on a row go to the view model as a toggle or a single selection.
 */
package com.galleren.android.profile_new.editprofile

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ListAdapter
import com.galleren.android.R
import com.galleren.android.profile_new.editprofile.additional_info.AdditionalInfoChoicesModel
import com.galleren.android.profile_new.editprofile.additional_info.AdditionalInfoAdapter
import com.galleren.android.profile_new.editprofile.additional_info.AdditionalInfoFragment.AdditionalInfoType
import com.galleren.android.profile_new.editprofile.my_information.MyInformationChoicesModel
import com.galleren.android.profile_new.editprofile.my_information.MyInformationAdapter
import com.galleren.android.profile_new.editprofile.my_information.MyInformationSearchableFragment.MyInformationSearchableType
import app.binding.FragmentSearchBinding
import app.util2.applyAppLocale
import app.util2.hideFragmentKeyboard
import profile.editprofile.viewmodel.ShareEditProfileViewModel
import java.util.Locale

class SearchFragment : Fragment() {

    /**
     * Decoded from the SEARCHABLE_TYPE string argument through searchTypes.
     */
    enum class SearchType {
        ADDITIONAL_INFO, MY_INFORMATION
    }

    // Shared with the hosting EditProfileActivity
    private val viewModel: ShareEditProfileViewModel by viewModels({ activity as EditProfileActivity }) { viewModelFactory }
    /**
     * Assigned in onAttach; the viewModels delegate calls its factory lambda on first access to
     * viewModel, which only happens later, in onCreateView or its listeners.
     */
    private lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! relies on that window,
     * which includes onResume.
     */
    private var binding: FragmentSearchBinding? = null
    /**
     * Holds a MyInformationAdapter or an AdditionalInfoAdapter, depending on searchableType, and
     * is cast back to that concrete type wherever lists are submitted.
     */
    private var adapter: ListAdapter<*, *>? = null

    /**
     * These defaults apply only when the fragment has no arguments bundle at all; with a bundle,
     * both fields are overwritten and become null if their key is missing.
     */
    private var searchableType: String? = ADDITIONAL_INFO

    private var itemsTypeToSearch: Parcelable? = AdditionalInfoType.PETS

    /**
     * Built in onCreate so that it exists before onCreateView reads it.
     */
    private lateinit var searchTypes: Map<String?, SearchType>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        // Must run before the first viewModel access, because the factory lambda reads this
        // lateinit field.
        viewModelFactory = (requireActivity() as EditProfileActivity).getEditProfileComponent().viewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            searchableType = getString(SEARCHABLE_TYPE)
            itemsTypeToSearch = getParcelable(ITEMS_TYPE_TO_SEARCH)
        }
        searchTypes = mapOf(
            ADDITIONAL_INFO to SearchType.ADDITIONAL_INFO,
            MY_INFORMATION to SearchType.MY_INFORMATION
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchBinding.inflate(inflater)
        binding!!.lifecycleOwner = viewLifecycleOwner

        // getValue throws NoSuchElementException when searchableType is null or not one of the two
        // companion strings, e.g. for a bundle without SEARCHABLE_TYPE.
        when (searchTypes.getValue(searchableType)) {
            SearchType.MY_INFORMATION -> {
                // The click handler hides the keyboard first; LANGUAGES and ACTIVITIES then toggle
                // the tapped item, while every other type replaces the selection with it.
                adapter = MyInformationAdapter(MyInformationAdapter.ClickListener { choiceItem, position ->
                    hideFragmentKeyboard()
                    when (choiceItem.type) {
                        MyInformationSearchableType.LANGUAGES, MyInformationSearchableType.ACTIVITIES -> {
                            viewModel.toggleChoice(position, choiceItem, choiceItem.type)
                        }

                        else -> {
                            viewModel.selectSingleChoice(position, choiceItem, choiceItem.type)
                        }
                    }
                })

                binding!!.resultsList.adapter = adapter as MyInformationAdapter

                // Compares the Parcelable argument with enum constants; a value matching none
                // leaves the list empty and installs no query listener.
                when (itemsTypeToSearch) {
                    MyInformationSearchableType.HOMETOWN -> {
                        binding!!.searchView.queryHint = requireContext().getString(R.string.search_hometown_search)
                        // Each new list replaces the query listener, so that searches sort the
                        // latest items rather than those captured from an earlier emission.
                        viewModel.hometownItems.observe(viewLifecycleOwner) { items ->
                            (adapter as MyInformationAdapter).submitList(items)
                            binding!!.searchView.setOnQueryTextListener(MyInformationQueryListener(items, MyInformationSearchableType.HOMETOWN))
                        }
                    }
                    MyInformationSearchableType.LANGUAGES -> {
                        binding!!.searchView.queryHint = requireContext().getString(R.string.search_language_search)
                        viewModel.languagesItems.observe(viewLifecycleOwner) { items ->
                            (adapter as MyInformationAdapter).submitList(items)
                            binding!!.searchView.setOnQueryTextListener(MyInformationQueryListener(items, MyInformationSearchableType.LANGUAGES))
                        }
                    }
                    MyInformationSearchableType.ACTIVITIES -> {
                        binding!!.searchView.queryHint = requireContext().getString(R.string.search_activities_search)
                        viewModel.activitiesItems.observe(viewLifecycleOwner) { items ->
                            (adapter as MyInformationAdapter).submitList(items)
                            binding!!.searchView.setOnQueryTextListener(MyInformationQueryListener(items, MyInformationSearchableType.ACTIVITIES))
                        }
                    }
                    else -> {
                        //empty on purpose
                    }
                }
            }

            SearchType.ADDITIONAL_INFO -> {
                // Only PETS is multi-select here; RELIGION and any other type are single choice.
                adapter = AdditionalInfoAdapter(AdditionalInfoAdapter.ClickListenerHolder { additionalInfoChoice, position ->
                    hideFragmentKeyboard()
                    when (additionalInfoChoice.type) {
                        AdditionalInfoType.PETS -> {
                            viewModel.toggleChoice(position, additionalInfoChoice, additionalInfoChoice.type)
                        }
                        else -> {
                            viewModel.selectSingleChoice(position, additionalInfoChoice, additionalInfoChoice.type)
                        }
                    }
                })

                binding!!.resultsList.adapter = adapter as AdditionalInfoAdapter

                when (itemsTypeToSearch) {
                    AdditionalInfoType.RELIGION -> {
                        binding!!.searchView.queryHint = getString(R.string.search_religion_search)
                        viewModel.religionItems.observe(viewLifecycleOwner) { items ->
                            (adapter as AdditionalInfoAdapter).submitList(items)
                            binding!!.searchView.setOnQueryTextListener(AdditionalInfoQueryListener(items, AdditionalInfoType.RELIGION))
                        }
                    }
                    AdditionalInfoType.PETS -> {
                        binding!!.searchView.queryHint = requireContext().getString(R.string.search_pet_search)
                        viewModel.petsItems.observe(viewLifecycleOwner) { items ->
                            (adapter as AdditionalInfoAdapter).submitList(items)
                            binding!!.searchView.setOnQueryTextListener(AdditionalInfoQueryListener(items, AdditionalInfoType.PETS))
                        }
                    }
                    else -> {
                        //no valid type to search
                    }
                }
            }
        }

        // Popping the back stack leaves the fragment's view, which runs onDestroyView.
        binding!!.backButton.setOnClickListener { parentFragmentManager.popBackStack() }

        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the view is gone and publishes true on the shared view model's
        // fragmentDestroyed flag, so anything observing it in the activity scope can react.
        viewModel.fragmentDestroyed.value = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the fragment holds no views or adapter beyond the view's lifetime; any
        // later binding!! throws.
        binding = null
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        // Focuses the search field and forces the soft keyboard open on every resume; tapping a
        // row hides it again through hideFragmentKeyboard.
        binding!!.searchView.requestFocus()
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager!!.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Installed by the observers with the current list of options; it sorts a new copy with
     * sortedWith and never changes the options list itself.
     */
    inner class AdditionalInfoQueryListener(
        private val options: List<AdditionalInfoChoicesModel>, private val type: AdditionalInfoType
    ) : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            // A null query becomes the text "null" through toString(). Otherwise the text is
            // lowercased and then capitalized, e.g. "cAT" becomes "Cat", and it is matched
            // case-insensitively, so it finds both "Cat" and "Bobcat".
            val query1 = query?.lowercase(Locale.getDefault())?.capitalize(Locale.getDefault()).toString()
            // Matching items first, then the selected ones
            viewModel.setAdditionalInfoItems(options.sortedWith(compareBy<AdditionalInfoChoicesModel>(
                { !it.name.contains(query1, true) },
                { !it.isSelected }
            )), type)
            // Returning false lets SearchView carry out its default submit action.
            return false
        }

        /**
         * Uses the same ordering as submit, applied on each text change. sortedWith is stable, so
         * ties keep their original order: query "cat" on [Dog(selected), Bobcat, Cat(selected)]
         * gives [Cat, Bobcat, Dog]. An empty query matches every name, so only the selected items
         * move to the front.
         */
        override fun onQueryTextChange(query: String?): Boolean {
            val query1 = query?.lowercase(Locale.getDefault())?.capitalize(Locale.getDefault()).toString()
            viewModel.setAdditionalInfoItems(options.sortedWith(compareBy<AdditionalInfoChoicesModel>(
                { !it.name.contains(query1, true) },
                { !it.isSelected }
            )), type)
            // Returning false leaves the showing of suggestions to SearchView.
            return false
        }
    }

    /**
     * Searches like AdditionalInfoQueryListener, but over MyInformation items, and passes its
     * results to setMyInformationItems.
     */
    inner class MyInformationQueryListener(
        private val options: List<MyInformationChoicesModel>, private val type: MyInformationSearchableType

    ) : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            // Normalised exactly as in AdditionalInfoQueryListener, including the null case.
            val query1 = query?.lowercase(Locale.getDefault())?.capitalize(Locale.getDefault()).toString()
            // Matching items first, then the selected ones
            viewModel.setMyInformationItems(options.sortedWith(compareBy<MyInformationChoicesModel>(
                { !it.name.contains(query1, true) },
                { !it.isSelected }
            )), type)
            // Returning false lets SearchView carry out its default submit action.
            return false
        }

        override fun onQueryTextChange(query: String?): Boolean {
            val query1 = query?.lowercase(Locale.getDefault())?.capitalize(Locale.getDefault()).toString()
            // Matching names come first, then the selected items, with ties keeping their original
            // order.
            viewModel.setMyInformationItems(options.sortedWith(compareBy<MyInformationChoicesModel>(
                { !it.name.contains(query1, true) },
                { !it.isSelected }
            )), type)
            return false
        }
    }

    companion object {
        /**
         * This argument key holds ADDITIONAL_INFO or MY_INFORMATION; ITEMS_TYPE_TO_SEARCH holds
         * the Parcelable enum constant of the list to show.
         */
        const val SEARCHABLE_TYPE = "searchable_type"
        const val ITEMS_TYPE_TO_SEARCH = "items_type_to_search"
        const val ADDITIONAL_INFO = "additional_info"
        const val MY_INFORMATION = "my_information"
    }
}
