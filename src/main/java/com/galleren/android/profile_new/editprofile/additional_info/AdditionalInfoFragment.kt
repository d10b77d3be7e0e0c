/*
 * Shows the list of choices for one additional profile field (looking for, smoking, pets, religion
 * or children) and saves the user's picks through a view model shared with EditProfileActivity.
 * The field is chosen by the "additional_info_type" argument. onCreate maps that argument string
 * to an AdditionalInfoType. onCreateView then marks that type's selection state as untouched,
 * keeps the current item list and selected ids as a fallback and a baseline, and registers only
 * the observers for that type. When the type's trigger event fires, the current ids are compared
 * with the baseline: a change is sent through updateUserTags and logged to analytics, while an
 * unchanged selection is only marked as selected. A Success result then moves on through the chain
 * looking_for, smoking, pets, religion, children and privacy.
 */
package com.galleren.android.profile_new.editprofile.additional_info

import analytics2.AnalyticsEvent
import analytics2.InfoParamName
import analytics2.ProfileField
import analytics2.ScreenSource
import analytics2.logEnumEventWithParams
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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.galleren.android.R
import com.galleren.android.base.models.UpdateTagsModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.profile_new.editprofile.EditProfileActivity
import unnamed.ToastUtils
import analytics.ClevertapEvents.pushEvent
import unnamed.sendEvent
import app.binding.FragmentAdditionalInfoBinding
import api.response.ApiResult
import analytics.ClevertapEvents
import state.ButtonState
import app.util2.applyAppLocale
import app.util2.hideFragmentKeyboard
import app.util2.navigateIfAvailable
import profile.editprofile.viewmodel.ShareEditProfileViewModel
import unnamed.LogHelper

/**
 * One instance serves one field. State that must outlive the view lives in the activity-scoped
 * ShareEditProfileViewModel, while the fields below belong to this instance only.
 */
class AdditionalInfoFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. The `!!` uses below rely on observers
     * tied to viewLifecycleOwner, which only receive callbacks while the view lifecycle is active.
     */
    private var binding: FragmentAdditionalInfoBinding? = null
    /**
     * Created in onCreateView and cleared in onDestroyView together with the binding. The list
     * observers call it with `adapter?.`, so a list emitted after clearing is ignored instead of
     * throwing.
     */
    private var adapter: AdditionalInfoAdapter? = null
    /**
     * Assigned in onAttach from the activity's component. It must be set before viewModel is first
     * read, because the viewModels delegate calls factoryProducer lazily on that first read.
     */
    private lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * This default is kept only when the fragment has no arguments at all. If arguments exist but
     * lack "additional_info_type", getString returns null, and every later
     * types.getValue(infoTypeKey) call throws NoSuchElementException.
     */
    private var infoTypeKey: String? = "looking_for"
    /**
     * Built in onCreate, so it is unavailable before then. Its keys are the same strings passed in
     * the bundleOf calls of the navigation below, so a new field needs a key here and in whichever
     * screen navigates to it.
     */
    private lateinit var types: Map<String?, AdditionalInfoType>
    /**
     * The item list the view model returned for this type when the view was created. It is passed
     * back to setAdditionalInfoItems when a save ends in Error 0, or while the state still holds
     * the untouched marker.
     */
    private lateinit var fallbackChoices: List<AdditionalInfoChoicesModel>
    /**
     * Baseline of selected choice ids, in the order the view model returns them. It is taken at
     * view creation and refilled on extraEvent, and the trigger observers compare against it to
     * decide whether to save.
     */
    private lateinit var currentSelectedItemsIds: ArrayList<Int>

    /**
     * Sets the primary button from the current selection of the shown type: a non-empty list gives
     * SHOWN, an empty list gives NEUTRAL, and a null result leaves the button as it was. It is
     * called after every tap and again in onResume.
     */
    private fun updateSelectionState() {
        // getValue throws if infoTypeKey is not a key of types, just like the other lookups in
        // this class.
        val selectedItems = viewModel.getSelectedAdditionalInfo(types.getValue(infoTypeKey))
        if (selectedItems != null) {
            if (selectedItems.isNotEmpty()) {
                viewModel.setPrimaryValue(ButtonState.SHOWN)
            } else {
                viewModel.setPrimaryValue(ButtonState.NEUTRAL)
            }
        }
    }

    /**
     * Parcelable so that a type can travel in a bundle. typeId is the id sent in UpdateTagsModel
     * and passed to setSelectionSelected, and it matches the number word in each selection state's
     * name (6 for selectionSixState, 3 for selectionThreeState).
     */
    enum class AdditionalInfoType(val typeId: Int) : Parcelable {
        LOOKING_FOR(6),
        SMOKE(7),
        PETS(3),
        RELIGION(4),
        CHILDREN(8);

        /**
         * No file descriptors are written, so this returns 0.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Only the constant's name is written, and flags are ignored. Renaming a constant
         * therefore breaks reading any parcel written under the old name.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AdditionalInfoType> = object :
                Parcelable.Creator<AdditionalInfoType> {
                override fun createFromParcel(parcel: Parcel): AdditionalInfoType {
                    // A null string makes `!!` throw, and a name with no matching constant makes
                    // valueOf throw IllegalArgumentException.
                    return valueOf(parcel.readString()!!)
                }

                // Standard creator array; the elements stay null until the framework fills them.
                override fun newArray(size: Int): Array<AdditionalInfoType?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        // requireActivity is cast without a check, so this fragment only works inside
        // EditProfileActivity; any other host throws ClassCastException here.
        viewModelFactory = (requireActivity() as EditProfileActivity).getEditProfileComponent().viewModelFactory()
    }

    /**
     * Scoped to the host activity, so the selection states, item lists and events are shared with
     * the other edit-profile screens and keep their values when this fragment's view is recreated.
     */
    private val viewModel: ShareEditProfileViewModel by viewModels(
        ownerProducer = { activity as EditProfileActivity },
        factoryProducer = { viewModelFactory }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments are null, infoTypeKey keeps its "looking_for" default.
        arguments?.let {
            infoTypeKey = it.getString("additional_info_type")
        }
        // Maps each argument string to its type. For example, "pets" gives PETS, which selects
        // selectionThreeState, petsItems and cancelEvent in onCreateView.
        types = mapOf(
            "looking_for" to AdditionalInfoType.LOOKING_FOR,
            "smoking" to AdditionalInfoType.SMOKE,
            "pets" to AdditionalInfoType.PETS,
            "religion" to AdditionalInfoType.RELIGION,
            "children" to AdditionalInfoType.CHILDREN
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated on every view creation. The binding reference is released again in
        // onDestroyView.
        binding =
            FragmentAdditionalInfoBinding.inflate(inflater).apply {
                // Lets LiveData bound in the layout follow the view lifecycle rather than the
                // fragment's lifecycle.
                lifecycleOwner = viewLifecycleOwner

                // The shown type, handed to the layout as a binding variable.
                additionalInfoType = types.getValue(infoTypeKey)
            }
        // -2 marks the selection state of the shown type as untouched
        when (types.getValue(infoTypeKey)) {
            // Set before the observer below is registered, so that observer receives Error(-2) as
            // the latest value once the view starts, and it resets the list to fallbackChoices.
            AdditionalInfoType.LOOKING_FOR -> viewModel.selectionSixState.value =
                ApiResult.Error(-2)
            AdditionalInfoType.SMOKE -> viewModel.selectionSevenState.value = ApiResult.Error(-2)
            AdditionalInfoType.PETS -> viewModel.selectionThreeState.value = ApiResult.Error(-2)
            AdditionalInfoType.RELIGION -> viewModel.selectionFourState.value = ApiResult.Error(-2)
            AdditionalInfoType.CHILDREN -> viewModel.selectionEightState.value = ApiResult.Error(-2)
        }
        // Must be assigned before the state observers are registered, because the Error(-2) they
        // first receive reads fallbackChoices. `!!` throws if the view model has no items for this
        // type.
        fallbackChoices = viewModel.getAdditionalInfoItems(types.getValue(infoTypeKey))!!
        // A new baseline is taken on each view creation. Coming back to this screen therefore
        // compares against the selection as it stood at that moment, not when the fragment was
        // first opened.
        currentSelectedItemsIds = ArrayList()
        viewModel.getSelectedAdditionalInfo(types.getValue(infoTypeKey))
            ?.forEach { currentSelectedItemsIds.add(it.id) }
        // Replaces the baseline with the currently selected ids.
        viewModel.extraEvent.observe(viewLifecycleOwner) { value ->
            if (value) {
                // Cleared before refilling so that the new ids do not follow the old ones. Without
                // this, the baseline would never equal the current list, and an unchanged
                // selection would be sent again.
                currentSelectedItemsIds.clear()
                viewModel.getSelectedAdditionalInfo(types.getValue(infoTypeKey))
                    ?.forEach { currentSelectedItemsIds.add(it.id) }
            }
        }
        // The click lambda receives the tapped item and the choice id, and it routes on item.type,
        // not on the screen's type. Four types are listed by name, so only PETS reaches
        // toggleChoice; every other type goes through selectSingleChoice.
        adapter =
            AdditionalInfoAdapter(AdditionalInfoAdapter.ClickListenerHolder({ item, choiceId ->
                when (item.type) {
                    AdditionalInfoType.LOOKING_FOR,
                    AdditionalInfoType.SMOKE,
                    AdditionalInfoType.CHILDREN,
                    AdditionalInfoType.RELIGION -> {
                        viewModel.selectSingleChoice(choiceId, item, item.type)
                        // After each change, the percentage is recalculated before the button
                        // state is refreshed.
                        viewModel.recalculateAdditionalPercentage()
                        updateSelectionState()
                    }
                    else -> {
                        // The PETS path runs the same two follow-up steps as the single-choice
                        // path.
                        viewModel.toggleChoice(choiceId, item, item.type)
                        viewModel.recalculateAdditionalPercentage()
                        updateSelectionState()
                    }
                }
            }))
        // Tapping the title leaves the chain for EDPrimaryFragment through navigateIfAvailable,
        // then hides the keyboard.
        binding!!.titleView.setOnClickListener {
            findNavController().navigateIfAvailable(
                R.id.action_additionalInfoFragment_to_EDPrimaryFragment
            )
            hideFragmentKeyboard()
        }
        // Only the branch for the shown type runs, so each instance observes one selection state,
        // one item list and one trigger event. The five branches differ only in which LiveData
        // they use, the typeId and ProfileField they report, and where a Success leads.
        when (types.getValue(infoTypeKey)) {
            AdditionalInfoType.LOOKING_FOR -> {
                viewModel.selectionSixState.observe(viewLifecycleOwner) {
                    when (it) {
                        is ApiResult.Success -> {
                            // Success hides the progress bar. If lastSyncResult is true, it is
                            // consumed by setting it to false and the screen stays; otherwise the
                            // flow moves on to the smoking screen.
                            binding!!.progressBar.visibility = View.GONE
                            if (viewModel.lastSyncResult == true) {
                                viewModel.lastSyncResult = false
                            } else {
                                findNavController().navigateIfAvailable(
                                    R.id.action_additionalInfoFragment_to_smokingInfoFragment,
                                    bundleOf("additional_info_type" to "smoking")
                                )
                            }
                        }
                        is ApiResult.Error -> {
                            // Error 0 hides the progress bar, puts back the fallback list and
                            // shows a generic error toast. Error(-2) only puts back the list. Any
                            // other error value is ignored, and the progress bar keeps whatever
                            // visibility it had.
                            if (it.data == 0) {
                                binding!!.progressBar.visibility = View.GONE
                                viewModel.setAdditionalInfoItems(
                                    fallbackChoices,
                                    types.getValue(infoTypeKey)
                                )
                                ToastUtils.showToast(
                                    0,
                                    1,
                                    requireContext().getString(R.string.smthg_went_wrong),
                                    Handler(Looper.getMainLooper())
                                )
                            } else if (it.data == -2) {
                                viewModel.setAdditionalInfoItems(
                                    fallbackChoices,
                                    types.getValue(infoTypeKey)
                                )
                            }
                        }
                        ApiResult.Loading -> {
                            // The progress bar stays visible until a Success or an Error 0
                            // arrives.
                            binding!!.progressBar.visibility = View.VISIBLE
                        }
                    }
                }
                // Each emission of the LOOKING_FOR list replaces the adapter's contents.
                viewModel.lookingForItems.observe(viewLifecycleOwner) { items ->
                    adapter?.submitList(items)
                }
                // errorEvent is the save trigger for this type. A true value runs the comparison
                // below, and false does nothing.
                viewModel.errorEvent.observe(viewLifecycleOwner) {
                    if (it) {
                        // A fresh list of the current ids, built the same way as the baseline.
                        val selectedItemsIds: MutableList<Int> = ArrayList()
                        viewModel.getSelectedAdditionalInfo(types.getValue(infoTypeKey))
                            ?.forEach { selectedItemsIds.add(it.id) }
                        // List equality depends on order. A baseline of [12, 15] against a current
                        // list of [15, 12] counts as a change and is sent through updateUserTags;
                        // only identical lists skip the update and just call setSelectionSelected.
                        if (currentSelectedItemsIds == selectedItemsIds) {
                            viewModel.setSelectionSelected(AdditionalInfoType.LOOKING_FOR.typeId)
                        } else {
                            viewModel.updateUserTags(
                                UpdateTagsModel(
                                    AdditionalInfoType.LOOKING_FOR.typeId,
                                    selectedItemsIds
                                )
                            )
                            // An empty selection is reported to both analytics calls as removal of
                            // the field. Any non-empty selection is reported as added from the
                            // edit-profile screen, even when it only replaces an earlier pick.
                            if (selectedItemsIds.isEmpty()) {
                                sendEvent(
                                    InfoParamName.INFO_TYPE.value,
                                    ProfileField.LOOKING_FOR.value,
                                    AnalyticsEvent.REMOVE_PROFILE_INFORMATION
                                )
                                LogHelper.pushEvent(
                                    InfoParamName.INFO_TYPE.value,
                                    ProfileField.LOOKING_FOR.value,
                                    ClevertapEventEnum.REMOVE_PROFILE_INFORMATION
                                )
                            } else {
                                logEnumEventWithParams(
                                    AnalyticsEvent.ADD_PROFILE_INFORMATION,
                                    mapOf(
                                        InfoParamName.INFO_SOURCE.value to ScreenSource.EDIT_PROFILE.value,
                                        InfoParamName.INFO_TYPE.value to ProfileField.LOOKING_FOR.value
                                    )
                                )
                                ClevertapEvents.pushEvent(
                                    ClevertapEventEnum.ADD_PROFILE_INFORMATION,
                                    mapOf(
                                        InfoParamName.INFO_SOURCE.value to ScreenSource.EDIT_PROFILE.value,
                                        InfoParamName.INFO_TYPE.value to ProfileField.LOOKING_FOR.value
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // Same handling as the LOOKING_FOR branch, using selectionSevenState, smokeItems and
            // saveEvent, and moving to the pets screen after a Success.
            AdditionalInfoType.SMOKE -> {
                viewModel.selectionSevenState.observe(viewLifecycleOwner) {
                    when (it) {
                        is ApiResult.Success -> {
                            binding!!.progressBar.visibility = View.GONE
                            if (viewModel.lastSyncResult == true) {
                                viewModel.lastSyncResult = false
                            } else {
                                findNavController().navigateIfAvailable(
                                    R.id.action_additionalInfoFragment_to_petsInfoFragment,
                                    bundleOf("additional_info_type" to "pets")
                                )
                            }
                        }
                        is ApiResult.Error -> {
                            // Same error handling as above: 0 restores the list and shows the
                            // toast, -2 only restores the list.
                            if (it.data == 0) {
                                binding!!.progressBar.visibility = View.GONE
                                viewModel.setAdditionalInfoItems(
                                    fallbackChoices,
                                    types.getValue(infoTypeKey)
                                )
                                ToastUtils.showToast(
                                    0,
                                    1,
                                    requireContext().getString(R.string.smthg_went_wrong),
                                    Handler(Looper.getMainLooper())
                                )
                            } else if (it.data == -2) {
                                viewModel.setAdditionalInfoItems(
                                    fallbackChoices,
                                    types.getValue(infoTypeKey)
                                )
                            }
                        }
                        ApiResult.Loading -> {
                            binding!!.progressBar.visibility = View.VISIBLE
                        }
                    }
                }
                viewModel.smokeItems.observe(viewLifecycleOwner) { items ->
                    adapter?.submitList(items)
                }
                // saveEvent is this type's trigger; it runs the same comparison and update against
                // typeId 7.
                viewModel.saveEvent.observe(viewLifecycleOwner) {
                    if (it) {
                        val selectedItemsIds: MutableList<Int> = ArrayList()
                        viewModel.getSelectedAdditionalInfo(
                            types.getValue(infoTypeKey)
                        )
                            ?.forEach { selectedItemsIds.add(it.id) }
                        // Same order-sensitive comparison with the baseline as in the LOOKING_FOR
                        // branch.
                        if (currentSelectedItemsIds == selectedItemsIds) {
                            viewModel.setSelectionSelected(AdditionalInfoType.SMOKE.typeId)
                        } else {
                            viewModel.updateUserTags(
                                UpdateTagsModel(
                                    AdditionalInfoType.SMOKE.typeId,
                                    selectedItemsIds
                                )
                            )
                            if (selectedItemsIds.isEmpty()) {
                                sendEvent(
                                    InfoParamName.INFO_TYPE.value,
                                    ProfileField.SMOKING.value,
                                    AnalyticsEvent.REMOVE_PROFILE_INFORMATION
                                )
                                LogHelper.pushEvent(
                                    InfoParamName.INFO_TYPE.value,
                                    ProfileField.SMOKING.value,
                                    ClevertapEventEnum.REMOVE_PROFILE_INFORMATION
                                )
                            } else {
                                logEnumEventWithParams(
                                    AnalyticsEvent.ADD_PROFILE_INFORMATION,
                                    mapOf(
                                        InfoParamName.INFO_SOURCE.value to ScreenSource.EDIT_PROFILE.value,
                                        InfoParamName.INFO_TYPE.value to ProfileField.SMOKING.value
                                    )
                                )
                                ClevertapEvents.pushEvent(
                                    ClevertapEventEnum.ADD_PROFILE_INFORMATION,
                                    mapOf(
                                        InfoParamName.INFO_SOURCE.value to ScreenSource.EDIT_PROFILE.value,
                                        InfoParamName.INFO_TYPE.value to ProfileField.SMOKING.value
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // Same handling again, using selectionThreeState, petsItems and cancelEvent, and
            // moving to the religion screen after a Success.
            AdditionalInfoType.PETS -> {
                viewModel.selectionThreeState.observe(viewLifecycleOwner) {
                    when (it) {
                        is ApiResult.Success -> {
                            binding!!.progressBar.visibility = View.GONE
                            if (viewModel.lastSyncResult == true) {
                                viewModel.lastSyncResult = false
                            } else {
                                findNavController().navigateIfAvailable(
                                    R.id.action_additionalInfoFragment_to_religionInfoFragment,
                                    bundleOf("additional_info_type" to "religion")
                                )
                            }
                        }
                        is ApiResult.Error -> {
                            // Same error handling: 0 restores the list and shows the toast, -2
                            // only restores the list.
                            if (it.data == 0) {
                                binding!!.progressBar.visibility = View.GONE
                                viewModel.setAdditionalInfoItems(
                                    fallbackChoices,
                                    types.getValue(infoTypeKey)
                                )
                                ToastUtils.showToast(
                                    0,
                                    1,
                                    requireContext().getString(R.string.smthg_went_wrong),
                                    Handler(Looper.getMainLooper())
                                )
                            } else if (it.data == -2) {
                                viewModel.setAdditionalInfoItems(
                                    fallbackChoices,
                                    types.getValue(infoTypeKey)
                                )
                            }
                        }
                        ApiResult.Loading -> {
                            binding!!.progressBar.visibility = View.VISIBLE
                        }
                    }
                }
                viewModel.petsItems.observe(viewLifecycleOwner) { items ->
                    adapter?.submitList(items)
                }
                // cancelEvent is this type's trigger. Because PETS choices are toggled,
                // selectedItemsIds can hold several ids here.
                viewModel.cancelEvent.observe(viewLifecycleOwner) {
                    if (it) {
                        val selectedItemsIds: MutableList<Int> = ArrayList()
                        viewModel.getSelectedAdditionalInfo(
                            types.getValue(infoTypeKey)
                        )
                            ?.forEach { selectedItemsIds.add(it.id) }
                        // Same order-sensitive comparison with the baseline as in the LOOKING_FOR
                        // branch.
                        if (currentSelectedItemsIds == selectedItemsIds) {
                            viewModel.setSelectionSelected(AdditionalInfoType.PETS.typeId)
                        } else {
                            viewModel.updateUserTags(
                                UpdateTagsModel(
                                    AdditionalInfoType.PETS.typeId,
                                    selectedItemsIds
                                )
                            )
                            if (selectedItemsIds.isEmpty()) {
                                sendEvent(
                                    InfoParamName.INFO_TYPE.value,
                                    ProfileField.PETS.value,
                                    AnalyticsEvent.REMOVE_PROFILE_INFORMATION
                                )
                                LogHelper.pushEvent(
                                    InfoParamName.INFO_TYPE.value,
                                    ProfileField.PETS.value,
                                    ClevertapEventEnum.REMOVE_PROFILE_INFORMATION
                                )
                            } else {
                                logEnumEventWithParams(
                                    AnalyticsEvent.ADD_PROFILE_INFORMATION,
                                    mapOf(
                                        InfoParamName.INFO_SOURCE.value to ScreenSource.EDIT_PROFILE.value,
                                        InfoParamName.INFO_TYPE.value to ProfileField.PETS.value
                                    )
                                )
                                ClevertapEvents.pushEvent(
                                    ClevertapEventEnum.ADD_PROFILE_INFORMATION,
                                    mapOf(
                                        InfoParamName.INFO_SOURCE.value to ScreenSource.EDIT_PROFILE.value,
                                        InfoParamName.INFO_TYPE.value to ProfileField.PETS.value
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // Same handling again, using selectionFourState, religionItems and successEvent, and
            // moving to the children screen after a Success.
            AdditionalInfoType.RELIGION -> {
                viewModel.selectionFourState.observe(viewLifecycleOwner) {
                    when (it) {
                        is ApiResult.Success -> {
                            binding!!.progressBar.visibility = View.GONE
                            if (viewModel.lastSyncResult == true) {
                                viewModel.lastSyncResult = false
                            } else {
                                findNavController().navigateIfAvailable(
                                    R.id.action_additionalInfoFragment_to_childrenInfoFragment,
                                    bundleOf("additional_info_type" to "children")
                                )
                            }
                        }
                        is ApiResult.Error -> {
                            // Same error handling: 0 restores the list and shows the toast, -2
                            // only restores the list.
                            if (it.data == 0) {
                                binding!!.progressBar.visibility = View.GONE
                                viewModel.setAdditionalInfoItems(
                                    fallbackChoices,
                                    types.getValue(infoTypeKey)
                                )
                                ToastUtils.showToast(
                                    0,
                                    1,
                                    requireContext().getString(R.string.smthg_went_wrong),
                                    Handler(Looper.getMainLooper())
                                )
                            } else if (it.data == -2) {
                                viewModel.setAdditionalInfoItems(
                                    fallbackChoices,
                                    types.getValue(infoTypeKey)
                                )
                            }
                        }
                        ApiResult.Loading -> {
                            binding!!.progressBar.visibility = View.VISIBLE
                        }
                    }
                }
                viewModel.religionItems.observe(viewLifecycleOwner) { items ->
                    adapter?.submitList(items)
                }
                // successEvent is this type's trigger; it runs the same comparison and update
                // against typeId 4.
                viewModel.successEvent.observe(viewLifecycleOwner) {
                    if (it) {
                        val selectedItemsIds: MutableList<Int> = ArrayList()
                        viewModel.getSelectedAdditionalInfo(
                            types.getValue(infoTypeKey)
                        )
                            ?.forEach { selectedItemsIds.add(it.id) }
                        if (currentSelectedItemsIds == selectedItemsIds) {
                            viewModel.setSelectionSelected(AdditionalInfoType.RELIGION.typeId)
                        } else {
                            viewModel.updateUserTags(
                                UpdateTagsModel(
                                    AdditionalInfoType.RELIGION.typeId,
                                    selectedItemsIds
                                )
                            )
                            if (selectedItemsIds.isEmpty()) {
                                sendEvent(
                                    InfoParamName.INFO_TYPE.value,
                                    ProfileField.RELIGION.value,
                                    AnalyticsEvent.REMOVE_PROFILE_INFORMATION
                                )
                                LogHelper.pushEvent(
                                    InfoParamName.INFO_TYPE.value,
                                    ProfileField.RELIGION.value,
                                    ClevertapEventEnum.REMOVE_PROFILE_INFORMATION
                                )
                            } else {
                                logEnumEventWithParams(
                                    AnalyticsEvent.ADD_PROFILE_INFORMATION,
                                    mapOf(
                                        InfoParamName.INFO_SOURCE.value to ScreenSource.EDIT_PROFILE.value,
                                        InfoParamName.INFO_TYPE.value to ProfileField.RELIGION.value
                                    )
                                )
                                ClevertapEvents.pushEvent(
                                    ClevertapEventEnum.ADD_PROFILE_INFORMATION,
                                    mapOf(
                                        InfoParamName.INFO_SOURCE.value to ScreenSource.EDIT_PROFILE.value,
                                        InfoParamName.INFO_TYPE.value to ProfileField.RELIGION.value
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // Last field of the chain, using selectionEightState, childrenItems and
            // validationEvent.
            AdditionalInfoType.CHILDREN -> {
                viewModel.selectionEightState.observe(viewLifecycleOwner) {
                    when (it) {
                        is ApiResult.Success -> {
                            binding!!.progressBar.visibility = View.GONE
                            if (viewModel.lastSyncResult == true) {
                                viewModel.lastSyncResult = false
                            } else {
                                // After a Success, this field leaves the chain for
                                // EDPrivacyFragment, with no argument bundle.
                                findNavController().navigateIfAvailable(
                                    R.id.action_additionalInfoFragment_to_EDPrivacyFragment
                                )
                            }
                        }
                        is ApiResult.Error -> {
                            // Same error handling: 0 restores the list and shows the toast, -2
                            // only restores the list.
                            if (it.data == 0) {
                                binding!!.progressBar.visibility = View.GONE
                                viewModel.setAdditionalInfoItems(
                                    fallbackChoices,
                                    types.getValue(infoTypeKey)
                                )
                                ToastUtils.showToast(
                                    0,
                                    1,
                                    requireContext().getString(R.string.smthg_went_wrong),
                                    Handler(Looper.getMainLooper())
                                )
                            } else if (it.data == -2) {
                                viewModel.setAdditionalInfoItems(
                                    fallbackChoices,
                                    types.getValue(infoTypeKey)
                                )
                            }
                        }
                        ApiResult.Loading -> {
                            binding!!.progressBar.visibility = View.VISIBLE
                        }
                    }
                }
                viewModel.childrenItems.observe(viewLifecycleOwner) { items ->
                    adapter?.submitList(items)
                }
                // validationEvent is this type's trigger; it runs the same comparison and update
                // against typeId 8.
                viewModel.validationEvent.observe(viewLifecycleOwner) {
                    if (it) {
                        val selectedItemsIds: MutableList<Int> = ArrayList()
                        viewModel.getSelectedAdditionalInfo(types.getValue(infoTypeKey))
                            ?.forEach { selectedItemsIds.add(it.id) }
                        if (currentSelectedItemsIds == selectedItemsIds) {
                            viewModel.setSelectionSelected(AdditionalInfoType.CHILDREN.typeId)
                        } else {
                            viewModel.updateUserTags(
                                UpdateTagsModel(
                                    AdditionalInfoType.CHILDREN.typeId,
                                    selectedItemsIds
                                )
                            )
                            if (selectedItemsIds.isEmpty()) {
                                sendEvent(
                                    InfoParamName.INFO_TYPE.value,
                                    ProfileField.CHILDREN.value,
                                    AnalyticsEvent.REMOVE_PROFILE_INFORMATION
                                )
                                LogHelper.pushEvent(
                                    InfoParamName.INFO_TYPE.value,
                                    ProfileField.CHILDREN.value,
                                    ClevertapEventEnum.REMOVE_PROFILE_INFORMATION
                                )
                            } else {
                                logEnumEventWithParams(
                                    AnalyticsEvent.ADD_PROFILE_INFORMATION,
                                    mapOf(
                                        InfoParamName.INFO_SOURCE.value to ScreenSource.EDIT_PROFILE.value,
                                        InfoParamName.INFO_TYPE.value to ProfileField.CHILDREN.value
                                    )
                                )
                                ClevertapEvents.pushEvent(
                                    ClevertapEventEnum.ADD_PROFILE_INFORMATION,
                                    mapOf(
                                        InfoParamName.INFO_SOURCE.value to ScreenSource.EDIT_PROFILE.value,
                                        InfoParamName.INFO_TYPE.value to ProfileField.CHILDREN.value
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        // The adapter is attached after all observers are registered. It was created before them,
        // so list emissions delivered to those observers reach it.
        binding!!.listView.adapter = adapter
        return binding!!.root
    }

    /**
     * Runs before super and before the binding and adapter are cleared. If the shown type's state
     * still holds the Error(-2) set in onCreateView, the item list is set back to fallbackChoices.
     * Success, Loading, any other error value and null leave the view model as it is.
     */
    override fun onDestroyView() {
        when (types.getValue(infoTypeKey)) {
            AdditionalInfoType.LOOKING_FOR -> {
                when (val result = viewModel.selectionSixState.value) {
                    is ApiResult.Success -> {
                    }
                    is ApiResult.Error -> {
                        // The list is restored only for the untouched marker; an Error 0 was
                        // already handled by the observer.
                        if (result.data == -2) {
                            viewModel.setAdditionalInfoItems(
                                fallbackChoices,
                                types.getValue(infoTypeKey)
                            )
                        }
                    }
                    ApiResult.Loading -> {
                        // still loading...do nothing
                    }
                    else -> {
                    }
                }
            }
            // Same check on selectionSevenState.
            AdditionalInfoType.SMOKE -> {
                when (val result = viewModel.selectionSevenState.value) {
                    is ApiResult.Success -> {
                    }
                    is ApiResult.Error -> {
                        if (result.data == -2) {
                            viewModel.setAdditionalInfoItems(
                                fallbackChoices,
                                types.getValue(infoTypeKey)
                            )
                        }
                    }
                    ApiResult.Loading -> {
                        // still loading...do nothing
                    }
                    else -> {
                    }
                }
            }
            // Same check on selectionThreeState.
            AdditionalInfoType.PETS -> {
                when (val result = viewModel.selectionThreeState.value) {
                    is ApiResult.Success -> {
                    }
                    is ApiResult.Error -> {
                        if (result.data == -2) {
                            viewModel.setAdditionalInfoItems(
                                fallbackChoices,
                                types.getValue(infoTypeKey)
                            )
                        }
                    }
                    ApiResult.Loading -> {
                        // still loading...do nothing
                    }
                    else -> {
                    }
                }
            }
            // Same check on selectionFourState.
            AdditionalInfoType.RELIGION -> {
                when (val result = viewModel.selectionFourState.value) {
                    is ApiResult.Success -> {
                    }
                    is ApiResult.Error -> {
                        if (result.data == -2) {
                            viewModel.setAdditionalInfoItems(
                                fallbackChoices,
                                types.getValue(infoTypeKey)
                            )
                        }
                    }
                    ApiResult.Loading -> {
                        // still loading...do nothing
                    }
                    else -> {
                    }
                }
            }
            // Same check on selectionEightState.
            AdditionalInfoType.CHILDREN -> {
                when (val result = viewModel.selectionEightState.value) {
                    is ApiResult.Success -> {
                    }
                    is ApiResult.Error -> {
                        if (result.data == -2) {
                            viewModel.setAdditionalInfoItems(
                                fallbackChoices,
                                types.getValue(infoTypeKey)
                            )
                        }
                    }
                    ApiResult.Loading -> {
                        // still loading...do nothing
                    }
                    else -> {
                    }
                }
            }
        }
        super.onDestroyView()
        // Cleared after super so that a fragment kept on the back stack does not hold its
        // destroyed view or adapter.
        binding = null
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        // Hides any keyboard left open by the previous screen.
        hideFragmentKeyboard()
        (requireActivity() as EditProfileActivity).setHeaderText(requireContext().getString(R.string.edit_your_information))
        // Recomputes the button state, because the shared selection may have changed while another
        // screen was on top.
        updateSelectionState()
    }
}
