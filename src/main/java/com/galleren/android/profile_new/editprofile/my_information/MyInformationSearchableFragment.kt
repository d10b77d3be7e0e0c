/*
 * Shows a searchable list of profile choices for one category, picked by the string argument
 * "my_information_type": activities, hometown or languages. It shares its view model with the
 * hosting EditProfileActivity. onCreateView sets the category's selection state to Error(-2),
 * snapshots the current choices and selected ids, and sends list clicks to the view model. A
 * category-specific event (retryEvent, closeEvent or openEvent) compares the live selection with
 * that snapshot and either marks it unchanged or sends updateUserTags with analytics. The
 * category's selection state then shows progress, shows an error toast and restores the snapshot,
 * or moves to the next screen. onDestroyView restores the snapshot when the state is still -2.
 */
package com.galleren.android.profile_new.editprofile.my_information

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import api.response.ApiResult
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.InfoParamName
import analytics2.ProfileField
import analytics2.ScreenSource
import analytics2.logEnumEventWithParams
import app.binding.SearchableListBinding
import app.util2.DebounceClickListener
import app.util2.applyAppLocale
import app.util2.hideFragmentKeyboard
import app.util2.navigateIfAvailable
import com.galleren.android.R
import com.galleren.android.base.models.UpdateTagsModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.profile_new.editprofile.EditProfileActivity
import com.galleren.android.profile_new.editprofile.my_information.MyInformationSearchableFragment.MyInformationSearchableType.ACTIVITIES
import com.galleren.android.profile_new.editprofile.my_information.MyInformationSearchableFragment.MyInformationSearchableType.HOMETOWN
import com.galleren.android.profile_new.editprofile.my_information.MyInformationSearchableFragment.MyInformationSearchableType.LANGUAGES
import profile.editprofile.viewmodel.ShareEditProfileViewModel
import state.ButtonState
import unnamed.LogHelper
import unnamed.StringHelper
import unnamed.ToastUtils

class MyInformationSearchableFragment : Fragment() {

    /**
     * The parcel carries the constant's name, not typeId, and is read back with valueOf. Renaming
     * a constant therefore breaks reading a parcel written under the old name. Only ACTIVITIES,
     * HOMETOWN and LANGUAGES have keys in types, so this fragment cannot be opened for the other
     * two.
     */
    enum class MyInformationSearchableType constructor(val typeId: Int) : Parcelable {

        ACTIVITIES(1), HOMETOWN(5), LANGUAGES(2), JOB_EDUCATION(-1), DESCRIPTION(-2);

        companion object CREATOR : Parcelable.Creator<MyInformationSearchableType> {
            /**
             * A null string makes the !! throw, and a name with no matching constant makes valueOf
             * throw IllegalArgumentException.
             */
            override fun createFromParcel(parcel: Parcel): MyInformationSearchableType =
                    MyInformationSearchableType.valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<MyInformationSearchableType?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns 0 because writeToParcel writes only a string and no file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }
    }

    /**
     * Holds a value only between onCreateView and onDestroyView; every binding!! in this class
     * runs inside that window.
     */
    private var binding: SearchableListBinding? = null

    /**
     * Set in onAttach, which runs before the lazy viewModel below is first read in onCreateView;
     * reading viewModel earlier would hit an uninitialized lateinit.
     */
    private lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Replaced in onCreate by the argument. If arguments exist but lack the key, getString returns
     * null, and every types.getValue(informationType) call then throws NoSuchElementException.
     */
    var informationType: String? = "activities"

    /**
     * Scoped to the activity, so every fragment hosted by EditProfileActivity reads and writes the
     * same selection states, item lists and events.
     */
    private val viewModel: ShareEditProfileViewModel by viewModels({ activity as EditProfileActivity }, factoryProducer = { viewModelFactory })

    lateinit var types: Map<String?, MyInformationSearchableType>

    private var adapter: MyInformationAdapter? = null

    /**
     * A copy of the category's items taken when the view is created, so a failed or abandoned edit
     * can be put back with setMyInformationItems.
     */
    private lateinit var fallbackChoices: List<MyInformationChoicesModel>

    /**
     * Baseline of selected ids that the save events compare with the live selection. ArrayList
     * equality checks order: baseline [3, 7] against selection [7, 3] counts as a change and sends
     * a request.
     */
    private lateinit var currentSelectedItemsIds: ArrayList<Int>

    /**
     * Applies the app locale before any string is loaded. The cast throws ClassCastException if
     * the host is not EditProfileActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        viewModelFactory = (requireActivity() as EditProfileActivity).getEditProfileComponent().viewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            informationType = it.getString("my_information_type")
        }

        // Built in onCreate, so it exists before onCreateView, onResume and onDestroyView look up
        // informationType in it.
        types = mapOf("activities" to MyInformationSearchableType.ACTIVITIES,
                "hometown" to MyInformationSearchableType.HOMETOWN,
                "languages" to MyInformationSearchableType.LANGUAGES)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = SearchableListBinding.inflate(inflater)
        binding!!.lifecycleOwner = viewLifecycleOwner
        // Tells the layout which category it renders; the same getValue lookup picks every
        // observer set below.
        binding!!.sectionType = types.getValue(informationType)

        // Reset the selection state of this type to -2
        when (types.getValue(informationType)) {
            ACTIVITIES ->
                viewModel.selectionOneState.value =
                        ApiResult.Error(-2)
            LANGUAGES ->
                viewModel.selectionTwoState.value =
                        ApiResult.Error(-2)
            HOMETOWN ->
                viewModel.selectionFiveState.value =
                        ApiResult.Error(-2)
            else -> {
            }
        }

        // The !! throws if the view model has no item list for this category.
        fallbackChoices = viewModel.getMyInformationItems(types.getValue(informationType))!!


        // A fresh list on each view creation, so the baseline matches the selection at the time
        // this view is built.
        currentSelectedItemsIds = arrayListOf()
        currentSelectedItemsIds.addAll(viewModel.getSelectedMyInformation(types.getValue(informationType))!!.map { it.id })



        // On recreation the baseline is cleared and rebuilt from the current selection.
        viewModel.extraEvent.observe(viewLifecycleOwner, Observer {
            // A false value is ignored. LiveData sends its latest value to each new observer, so a
            // true left from earlier also rebuilds the baseline right after registration.
            if (it) {
                currentSelectedItemsIds.clear()
                currentSelectedItemsIds.addAll(viewModel.getSelectedMyInformation(types.getValue(informationType))!!.map { it.id })

            }
        })

        // Opens searchMainListFragment for the same category; the debounce keeps rapid taps from
        // pushing the screen twice.
        binding!!.emptyText.setOnClickListener(
DebounceClickListener {
            findNavController().navigateIfAvailable(
                    R.id.searchMainListFragment,
                    bundleOf("my_information_type" to informationType)
            )
        })

        // Each click changes the shared selection first, so the percentage and button state below
        // are computed from the updated data.
        adapter = MyInformationAdapter(MyInformationAdapter.ClickListener(
                { myInformationChoice, position ->
                    when (myInformationChoice.type) {
                        // Activities and languages go through toggleChoice, while every other
                        // type, hometown here, goes through selectSingleChoice. Both paths then
                        // recompute the completion percentage and the primary button state.
                        ACTIVITIES, LANGUAGES -> {
                            viewModel.toggleChoice(position, myInformationChoice, myInformationChoice.type)
                            viewModel.recalculateMyInformationPercentage()
                            updateSearchState()
                        }
                        else -> {
                            viewModel.selectSingleChoice(position, myInformationChoice, myInformationChoice.type)
                            viewModel.recalculateMyInformationPercentage()
                            updateSearchState()
                        }
                    }
                }
        ))

        when (types.getValue(informationType)) {
            ACTIVITIES -> {
                // A Success either ends a sync or moves on. When lastSyncResult is true it is
                // reset to false and no navigation happens. Otherwise the user goes to hometown or
                // languages.
                viewModel.selectionOneState.observe(viewLifecycleOwner, Observer {
                    if (it is ApiResult.Success<Int>) {
                        binding!!.progress.visibility = View.GONE
                        if (viewModel.lastSyncResult == true) {
                            viewModel.lastSyncResult = false
                        } else {
                            // This flag alone picks the next screen: hometown when true, languages
                            // when false.
                            if (viewModel.isCommunityAl) {

                                findNavController().navigateIfAvailable(
                                        R.id.action_my_information_searchable_activities_fragment_to_my_information_searchable_hometown_fragment,
                                        bundleOf("my_information_type" to "hometown")
                                )

                            } else {

                                findNavController().navigateIfAvailable(
                                        R.id.action_my_information_searchable_activities_fragment_to_my_information_searchable_languages_fragment,
                                        bundleOf("my_information_type" to "languages")
                                )

                            }
                        }
                    } else if (it is ApiResult.Error) {
                        // Error(0) hides progress, restores the snapshot and shows a generic error
                        // toast. Error values other than 0 and -2 do nothing, so the progress bar
                        // keeps its last visibility.
                        if (it.data.toInt() == 0) {
                            binding!!.progress.visibility = View.GONE
                            viewModel.setMyInformationItems(fallbackChoices, types.getValue(informationType))
                            ToastUtils.showToast(0, 1, requireContext().getString(R.string.smthg_went_wrong), Handler(Looper.getMainLooper()))
                        } else if (it.data.toInt() == -2) {
                            // State -2 is set in onCreateView: restore the fallback choices
                            viewModel.setMyInformationItems(fallbackChoices, types.getValue(informationType))
                        }

                    } else if (it == ApiResult.Loading) {
                        // Compared with == because Loading is checked as a single value, not with
                        // an is type check.
                        binding!!.progress.visibility = View.VISIBLE
                    }

                })
                // Redraws the list whenever the shared activities items change, including after a
                // fallback restore.
                viewModel.activitiesItems.observe(viewLifecycleOwner, Observer { adapter?.submitList(it) })

                // Saves activities when the event is true. Example: baseline [4, 9] and selection
                // [4, 9] only call setSelectionSelected(1) with no update. Selection [] sends
                // UpdateTagsModel(1, []) and logs a removal.
                viewModel.retryEvent.observe(viewLifecycleOwner, Observer<Boolean> { retryEvent ->
                    val activitiesIds = arrayListOf<Int>()
                    if (retryEvent) {

                        val selectedItems = viewModel.getSelectedMyInformation(types.getValue(informationType))
                        // selectedItems may be null; then the id list stays empty and counts as a
                        // full removal.
                        selectedItems?.forEach(fun(myInformationChoice) {
                            activitiesIds.add(myInformationChoice.id)
                        })

                        if (currentSelectedItemsIds == activitiesIds) {
                            viewModel.setSelectionSelected(1)
                        } else {
                            viewModel.updateUserTags(UpdateTagsModel(1, activitiesIds))
                            // An empty list is logged as a removal and a non-empty one as an
                            // addition, each to both analytics sinks, with ACTIVITIES as the info
                            // type.
                            if (activitiesIds.isEmpty()) {
                                StringHelper.sendEvent(InfoParamName.INFO_TYPE.value, ProfileField.ACTIVITIES.value, AnalyticsEvent.REMOVE_PROFILE_INFORMATION)
                                LogHelper.pushEvent(InfoParamName.INFO_TYPE.value, ProfileField.ACTIVITIES.value, ClevertapEventEnum.REMOVE_PROFILE_INFORMATION)
                            } else {
                                logEnumEventWithParams(AnalyticsEvent.ADD_PROFILE_INFORMATION, mapOf(
                                        InfoParamName.INFO_SOURCE.value to ScreenSource.EDIT_PROFILE.value,
                                        InfoParamName.INFO_TYPE.value to ProfileField.ACTIVITIES.value))
                                ClevertapEvents.pushEvent(ClevertapEventEnum.ADD_PROFILE_INFORMATION, mapOf(
                                        InfoParamName.INFO_SOURCE.value to ScreenSource.EDIT_PROFILE.value,
                                        InfoParamName.INFO_TYPE.value to ProfileField.ACTIVITIES.value))
                            }
                        }
                    }
                })
            }

            LANGUAGES -> {
                // Same state handling as activities. A Success that is not consumed by
                // lastSyncResult goes to the basic information screen, with "description" as its
                // not_searchable_type.
                viewModel.selectionTwoState.observe(viewLifecycleOwner, Observer {
                    if (it is ApiResult.Success<Int>) {
                        binding!!.progress.visibility = View.GONE
                        if (viewModel.lastSyncResult == true) {
                            viewModel.lastSyncResult = false
                        } else {

                            findNavController().navigateIfAvailable(
                                    R.id.action_my_information_searchable_languages_fragment_to_my_information_basic_fragment,
                                    bundleOf("not_searchable_type" to "description")
                            )


                        }
                    } else if (it is ApiResult.Error) {
                        // Error(0) restores the snapshot and shows the toast; Error(-2) only
                        // restores the snapshot.
                        if (it.data.toInt() == 0) {
                            binding!!.progress.visibility = View.GONE
                            viewModel.setMyInformationItems(fallbackChoices, types.getValue(informationType))
                            ToastUtils.showToast(0, 1, requireContext().getString(R.string.smthg_went_wrong), Handler(Looper.getMainLooper()))
                        } else if (it.data.toInt() == -2) {
                            // State -2 is set in onCreateView: restore the fallback choices
                            viewModel.setMyInformationItems(fallbackChoices, types.getValue(informationType))
                        }
                    } else if (it == ApiResult.Loading) {
                        binding!!.progress.visibility = View.VISIBLE
                    }

                })

                // Keeps the list in step with the shared languages items.
                viewModel.languagesItems.observe(viewLifecycleOwner, Observer { adapter?.submitList(it) })

                // Saves languages when closeEvent is true, using tag type 2, in the same way as
                // the activities flow.
                viewModel.closeEvent.observe(viewLifecycleOwner, Observer {
                    val languagesIds = arrayListOf<Int>()
                    if (it) {
                        val selectedItems = viewModel.getSelectedMyInformation(types.getValue(informationType))
                        selectedItems?.forEach(fun(myInformationChoice) {
                            languagesIds.add(myInformationChoice.id)
                        })

                        // An unchanged selection calls only setSelectionSelected(2), so no tag
                        // update is sent.
                        if (currentSelectedItemsIds == languagesIds) {
                            viewModel.setSelectionSelected(2)
                        } else {
                            viewModel.updateUserTags(UpdateTagsModel(2, languagesIds))
                            // An empty selection is logged as a languages removal and a non-empty
                            // one as an addition.
                            if (languagesIds.isEmpty()) {
                                StringHelper.sendEvent(InfoParamName.INFO_TYPE.value, ProfileField.LANGUAGES.value, AnalyticsEvent.REMOVE_PROFILE_INFORMATION)
                                LogHelper.pushEvent(InfoParamName.INFO_TYPE.value, ProfileField.LANGUAGES.value, ClevertapEventEnum.REMOVE_PROFILE_INFORMATION)
                            } else {
                                logEnumEventWithParams(AnalyticsEvent.ADD_PROFILE_INFORMATION, mapOf(
                                        InfoParamName.INFO_SOURCE.value to ScreenSource.EDIT_PROFILE.value,
                                        InfoParamName.INFO_TYPE.value to ProfileField.LANGUAGES.value))
                                ClevertapEvents.pushEvent(ClevertapEventEnum.ADD_PROFILE_INFORMATION, mapOf(
                                        InfoParamName.INFO_SOURCE.value to ScreenSource.EDIT_PROFILE.value,
                                        InfoParamName.INFO_TYPE.value to ProfileField.LANGUAGES.value))
                            }
                        }

                    }
                })
            }

            HOMETOWN -> {
                // Same state handling again. An unconsumed Success moves from hometown to the
                // languages screen.
                viewModel.selectionFiveState.observe(viewLifecycleOwner, Observer {
                    if (it is ApiResult.Success<Int>) {
                        binding!!.progress.visibility = View.GONE
                        if (viewModel.lastSyncResult == true) {
                            viewModel.lastSyncResult = false
                        } else {

                            findNavController().navigateIfAvailable(
                                    R.id.action_my_information_searchable_hometown_fragment_to_my_information_searchable_languages_fragment,
                                    bundleOf("my_information_type" to "languages")
                            )


                        }
                    } else if (it is ApiResult.Error) {
                        // Error(0) restores the snapshot and shows the toast; Error(-2) only
                        // restores the snapshot.
                        if (it.data.toInt() == 0) {
                            binding!!.progress.visibility = View.GONE
                            viewModel.setMyInformationItems(fallbackChoices, types.getValue(informationType))
                            ToastUtils.showToast(0, 1, requireContext().getString(R.string.smthg_went_wrong), Handler(Looper.getMainLooper()))
                        } else if (it.data.toInt() == -2) {
                            // State -2 is set in onCreateView: restore the fallback choices
                            viewModel.setMyInformationItems(fallbackChoices, types.getValue(informationType))
                        }
                    } else if (it == ApiResult.Loading) {
                        binding!!.progress.visibility = View.VISIBLE
                    }

                })

                // Keeps the list in step with the shared hometown items.
                viewModel.hometownItems.observe(viewLifecycleOwner, Observer { adapter?.submitList(it) })

                // Saves hometown when openEvent is true, using tag type 5. The selected ids are
                // collected the same way as in the other two categories.
                viewModel.openEvent.observe(viewLifecycleOwner, Observer {
                    val hometown = arrayListOf<Int>()

                    if (it) {
                        val selectedItems = viewModel.getSelectedMyInformation(types.getValue(informationType))

                        selectedItems?.forEach(fun(myInformationChoice) {
                            hometown.add(myInformationChoice.id)
                        })

                        //Make request only if there were changes
                        if (currentSelectedItemsIds == hometown) {
                            // No change, so only the selection is marked with type 5 and no update
                            // request is sent.
                            viewModel.setSelectionSelected(5)
                        } else {
                            viewModel.updateUserTags(UpdateTagsModel(5, hometown))
                            // An empty hometown list is logged as a removal and a non-empty one as
                            // an addition.
                            if (hometown.isEmpty()) {
                                StringHelper.sendEvent(InfoParamName.INFO_TYPE.value, ProfileField.HOMETOWN.value, AnalyticsEvent.REMOVE_PROFILE_INFORMATION)
                                LogHelper.pushEvent(InfoParamName.INFO_TYPE.value, ProfileField.HOMETOWN.value, ClevertapEventEnum.REMOVE_PROFILE_INFORMATION)
                            } else {
                                logEnumEventWithParams(AnalyticsEvent.ADD_PROFILE_INFORMATION, mapOf(
                                        InfoParamName.INFO_SOURCE.value to ScreenSource.EDIT_PROFILE.value,
                                        InfoParamName.INFO_TYPE.value to ProfileField.HOMETOWN.value))
                                ClevertapEvents.pushEvent(ClevertapEventEnum.ADD_PROFILE_INFORMATION, mapOf(
                                        InfoParamName.INFO_SOURCE.value to ScreenSource.EDIT_PROFILE.value,
                                        InfoParamName.INFO_TYPE.value to ProfileField.HOMETOWN.value))
                            }
                        }
                    }
                })
            }

            else -> {
            }
        }

        // The adapter is attached after every observer is registered, so the first submitted list
        // already has a RecyclerView to draw into.
        binding!!.list.adapter = adapter

        return binding!!.root

    }


    /**
     * Runs on every return to this screen. It hides the keyboard left open by the search screen,
     * refreshes the primary button from the current selection and sets the category title in the
     * activity header.
     */
    override fun onResume() {
        super.onResume()
        hideFragmentKeyboard()
        updateSearchState()
        when (types.getValue(informationType)) {
            ACTIVITIES -> {
                (requireActivity() as EditProfileActivity).setHeaderText(requireContext().getString(R.string.activities))
            }
            LANGUAGES -> {
                (requireActivity() as EditProfileActivity).setHeaderText(requireContext().getString(R.string.languages))
            }

            HOMETOWN -> {
                (requireActivity() as EditProfileActivity).setHeaderText(requireContext().getString(R.string.hometown))
            }

            else -> {
            }
        }
    }

    /**
     * Reads the category's selection state before the view goes away, so a visit that never
     * reached a save result can be rolled back.
     */
    override fun onDestroyView() {

        when (val state = when (types.getValue(informationType)) {
            ACTIVITIES -> viewModel.selectionOneState.value
            LANGUAGES -> viewModel.selectionTwoState.value

            HOMETOWN -> viewModel.selectionFiveState.value
            else -> null
        }) {
            is ApiResult.Error -> {
                // A state still at -2 means no Loading, Success or Error(0) has replaced the value
                // set in onCreateView.
                if (state.data.toInt() == -2) {
                    // Restore the fallback choices unless the current destination is the my information screen
                    if (findNavController().currentDestination!!.id != R.id.myInformationFragment) {
                        viewModel.setMyInformationItems(fallbackChoices, types.getValue(informationType))
                    }
                }
            }
            else -> {
            }
        }

        // binding and adapter are released only after super.onDestroyView and after the rollback
        // above, which does not touch the view.
        super.onDestroyView()
        binding = null
        adapter = null
    }


    /**
     * Any selection shows the primary button and an empty one sets it to NEUTRAL. A null result
     * from the view model leaves the button as it was.
     */
    fun updateSearchState() {
        val selectedMyInformation = viewModel.getSelectedMyInformation(types.getValue(informationType))
        selectedMyInformation?.let {
            if (it.isNotEmpty()) {
                viewModel.setPrimaryValue(ButtonState.SHOWN)
            } else {
                viewModel.setPrimaryValue(ButtonState.NEUTRAL)
            }
        }
    }

    companion object {
        const val NO_ID = 0
    }


}
