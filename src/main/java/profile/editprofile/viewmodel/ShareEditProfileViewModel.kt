/*
 * Holds the shared state of the profile editing screens as LiveData that those screens observe: a
 * choice list for each additional-info and my-information type, selection and completion flags,
 * percentages and one-shot events. A screen changes a selection through toggleChoice (at most
 * seven picks) or selectSingleChoice (one pick). Each of these reads the current list for the
 * type, rewrites it and hands it to setAdditionalInfoItems or setMyInformationItems, which store
 * the list and update the matching flag in editState. The recalculate methods then count the
 * filled types into completionPercentage. Tags, counters, Instagram media and profile fields go
 * through UserRepository on Dispatchers.IO inside viewModelScope, with results passed to collector
 * classes.
 */
package profile.editprofile.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.user.coroutines.updateUserTags
import app.user.coroutines.disconnectInstagram
import com.galleren.android.base.models.InstagramToken
import kotlinx.coroutines.flow.collect
import com.galleren.android.R
import com.galleren.android.api.UserService
import com.galleren.android.application.DuaApplication
import com.galleren.android.base.models.AccountModel
import com.galleren.android.base.models.UpdateTagsModel
import com.galleren.android.base.models.UserModel
import com.galleren.android.instagram.models.InstagramMediaModel
import com.galleren.android.profile_new.editprofile.additional_info.AdditionalInfoChoicesModel
import com.galleren.android.profile_new.editprofile.additional_info.AdditionalInfoFragment
import com.galleren.android.profile_new.editprofile.my_information.MyInformationChoicesModel
import com.galleren.android.profile_new.editprofile.my_information.MyInformationSearchableFragment
import com.galleren.android.profile_new.editprofile.profile_progress.ProfileProgressItem
import com.galleren.android.profile_new.models.UpdateUserResponse
import app.profile.editprofile.ProfileCompletionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.livedata.SingleLiveEvent
import user.UserRepository
import api.response.ApiOutcome
import api.response.ApiResult
import timber.log.Timber
import auth.AuthMethod
import state.ButtonState
import app.counters.usecases.CounterLoadUseCase

/**
 * The three dependencies are public vals, so other objects in the flow can reach them. Many
 * methods here call setValue, which LiveData only accepts on the main thread.
 */
class ShareEditProfileViewModel(
    val userService: UserService,
    val userRepository: UserRepository,
    val syncUserCountersUseCase: CounterLoadUseCase
) : ViewModel() {
    var editProfileState: AuthMethod? = null

    fun setSecondaryValue(value: ButtonState) {
        secondaryValueEvent.setValue(value)
    }

    /** Whether the destination shown is a sub screen of the edit flow or one of its screens. */
    val isSubScreen = MutableLiveData(false)

    /**
     * These two methods only flip isSubScreen; observers choose the title from it.
     */
    fun updateTitleForScreen() {
        isSubScreen.value = false
    }

    fun updateTitleForSubScreen() {
        isSubScreen.value = true
    }

    fun setPrimaryValue(value: ButtonState) {
        primaryValueEvent.setValue(value)
    }

    /**
     * Sends one "profile" map holding both category keys to updateUserProfile and returns that
     * call's LiveData unchanged. The branches differ only in the order the two pairs go into the
     * map, and each branch includes both keys, so a null or empty text is sent under its key as it
     * is. Example: jobTx = "Chef" and educationalTx = null take the third branch, which sends
     * profile = {jobs: Chef, educations: null}.
     */
    fun updateProfileFields(
        jobCategory: String = "jobs",
        educationCategory: String = "educations",
        jobTx: String? = null,
        educationalTx: String? = null
    ): LiveData<ApiOutcome<UpdateUserResponse>> {
        return if (!jobTx.isNullOrEmpty() && !educationalTx.isNullOrEmpty()) {
            userRepository.updateUserProfile(
                mapOf<String, Map<String, String?>>(
                    Pair(
                        "profile", mapOf<String, String?>(
                            Pair(jobCategory, jobTx),
                            Pair(educationCategory, educationalTx)
                        )
                    )
                )
            )
        } else if (!educationalTx.isNullOrEmpty() && jobTx.isNullOrEmpty()) {
            userRepository.updateUserProfile(
                mapOf<String, Map<String, String?>>(
                    Pair(
                        "profile", mapOf<String, String?>(
                            Pair(educationCategory, educationalTx),
                            Pair(jobCategory, jobTx)
                        )
                    )
                )
            )
        } else if (educationalTx.isNullOrEmpty() && !jobTx.isNullOrEmpty()) {
            userRepository.updateUserProfile(
                mapOf<String, Map<String, String?>>(
                    Pair(
                        "profile", mapOf<String, String?>(
                            Pair(jobCategory, jobTx),
                            Pair(educationCategory, educationalTx)
                        )
                    )
                )
            )
        } else {
            userRepository.updateUserProfile(
                mapOf<String, Map<String, String?>>(
                    Pair(
                        "profile", mapOf<String, String?>(
                            Pair(jobCategory, jobTx),
                            Pair(educationCategory, educationalTx)
                        )
                    )
                )
            )
        }
    }

    var isSyncing = false
    var lastSyncResult: Boolean? = false
    /**
     * The methods below read its current value synchronously; it is null until the repository has
     * delivered a user.
     */
    val currentUser: LiveData<UserModel> = userRepository.userLiveData
    val currentAccount: LiveData<AccountModel> = userRepository.accountDao.getAccount()

    /**
     * Source for the tag collectors launched by myInformationTags and additionalInfoTags.
     */
    val userFlow: Flow<UserModel?> = userRepository.userDao.getUserFlow()


    val dismissEvent = SingleLiveEvent<Boolean>()
    /**
     * Each choice list starts as an empty list rather than null, so the getters below return empty
     * results until tags are loaded.
     */
    val lookingForItems =
        MutableLiveData<List<AdditionalInfoChoicesModel>>(ArrayList<AdditionalInfoChoicesModel>())
    val smokeItems =
        MutableLiveData<List<AdditionalInfoChoicesModel>>(ArrayList<AdditionalInfoChoicesModel>())
    val petsItems =
        MutableLiveData<List<AdditionalInfoChoicesModel>>(ArrayList<AdditionalInfoChoicesModel>())
    val religionItems =
        MutableLiveData<List<AdditionalInfoChoicesModel>>(ArrayList<AdditionalInfoChoicesModel>())
    val childrenItems =
        MutableLiveData<List<AdditionalInfoChoicesModel>>(ArrayList<AdditionalInfoChoicesModel>())
    val activitiesItems = MutableLiveData<List<MyInformationChoicesModel>>(
        ArrayList<MyInformationChoicesModel>()
    )
    val hometownItems = MutableLiveData<List<MyInformationChoicesModel>>(
        ArrayList<MyInformationChoicesModel>()
    )
    val languagesItems = MutableLiveData<List<MyInformationChoicesModel>>(
        ArrayList<MyInformationChoicesModel>()
    )

    /**
     * Starts from a default ProfileCompletionState; each setter replaces it with a copy that
     * changes one flag.
     */
    val editState =
        MutableLiveData<ProfileCompletionState>(ProfileCompletionState())
    /**
     * Written by both recalculate methods, so it holds whichever of the two ran last.
     */
    val completionPercentage = MutableLiveData(0)

    val primaryValueEvent = SingleLiveEvent<ButtonState>()
    val secondaryValueEvent = SingleLiveEvent<ButtonState>()

    val loadingEvent = SingleLiveEvent<Boolean>()
    val refreshEvent = SingleLiveEvent<Boolean>()
    val errorEvent = SingleLiveEvent<Boolean>()
    val saveEvent = SingleLiveEvent<Boolean>()
    val cancelEvent = SingleLiveEvent<Boolean>()
    val successEvent = SingleLiveEvent<Boolean>()
    val validationEvent = SingleLiveEvent<Boolean>()
    val retryEvent = SingleLiveEvent<Boolean>()
    val openEvent = SingleLiveEvent<Boolean>()
    val closeEvent = SingleLiveEvent<Boolean>()

    /**
     * Read only by recalculateMyInformationPercentage; the empty starting values count as not
     * filled.
     */
    var aboutText: String? = ""
    var jobText: String? = ""
    var educationText: String? = ""

    val selectionOneState = SingleLiveEvent<ApiResult<Int>>()
    val selectionTwoState = SingleLiveEvent<ApiResult<Int>>()
    val selectionThreeState = SingleLiveEvent<ApiResult<Int>>()
    val selectionFourState = SingleLiveEvent<ApiResult<Int>>()
    val selectionFiveState = SingleLiveEvent<ApiResult<Int>>()
    val selectionSixState = SingleLiveEvent<ApiResult<Int>>()
    val selectionSevenState = SingleLiveEvent<ApiResult<Int>>()
    val selectionEightState = SingleLiveEvent<ApiResult<Int>>()

    val choiceLimitEvent = SingleLiveEvent<Boolean>()
    val extraEvent = SingleLiveEvent<Boolean>()


    val progressItems = MutableLiveData<List<ProfileProgressItem>>(ArrayList<ProfileProgressItem>())
    val percentageText =
        MutableLiveData<String>("0")
    val readyEvent = SingleLiveEvent<Boolean>()
    val refreshRequestEvent = SingleLiveEvent<Void?>()
    val instagramMedia = MutableLiveData<List<InstagramMediaModel>>(ArrayList())
    val syncCompleteEvent = SingleLiveEvent<Void?>()
    val fragmentDestroyed = MutableLiveData<Boolean>()

    /**
     * One shared list for all additional-info types: it holds the selected items of whichever type
     * was last toggled or single-selected.
     */
    val selectedAdditionalInfo =
        MutableLiveData<ArrayList<AdditionalInfoChoicesModel>>(ArrayList<AdditionalInfoChoicesModel>())
    val selectedMyInformation =
        MutableLiveData<ArrayList<MyInformationChoicesModel>>(ArrayList<MyInformationChoicesModel>())



    /**
     * Numbers 1 to 8 pick the matching selection field, and any other number changes nothing; this
     * method sets ApiResult.Error(0) on the chosen field.
     */
    fun setSelectionLoading(number: Int) {
        when (number) {
            1 -> selectionOneState.setValue(ApiResult.Error(0))
            2 -> selectionTwoState.setValue(ApiResult.Error(0))
            3 -> selectionThreeState.setValue(ApiResult.Error(0))
            4 -> selectionFourState.setValue(ApiResult.Error(0))
            5 -> selectionFiveState.setValue(ApiResult.Error(0))
            6 -> selectionSixState.setValue(ApiResult.Error(0))
            7 -> selectionSevenState.setValue(ApiResult.Error(0))
            8 -> selectionEightState.setValue(ApiResult.Error(0))
        }
    }

    /**
     * Sets ApiResult.Loading on the field chosen by number; numbers outside 1 to 8 are ignored.
     */
    fun resetSelection(number: Int) {
        when (number) {
            1 -> selectionOneState.setValue(ApiResult.Loading)
            2 -> selectionTwoState.setValue(ApiResult.Loading)
            3 -> selectionThreeState.setValue(ApiResult.Loading)
            4 -> selectionFourState.setValue(ApiResult.Loading)
            5 -> selectionFiveState.setValue(ApiResult.Loading)
            6 -> selectionSixState.setValue(ApiResult.Loading)
            7 -> selectionSevenState.setValue(ApiResult.Loading)
            8 -> selectionEightState.setValue(ApiResult.Loading)
        }
    }

    /**
     * The Success carries the number itself with false as second argument, e.g. 3 sets Success(3,
     * false) on selectionThreeState.
     */
    fun setSelectionSelected(number: Int) {
        when (number) {
            1 -> selectionOneState.setValue(ApiResult.Success(number, false))
            2 -> selectionTwoState.setValue(ApiResult.Success(number, false))
            3 -> selectionThreeState.setValue(ApiResult.Success(number, false))
            4 -> selectionFourState.setValue(ApiResult.Success(number, false))
            5 -> selectionFiveState.setValue(ApiResult.Success(number, false))
            6 -> selectionSixState.setValue(ApiResult.Success(number, false))
            7 -> selectionSevenState.setValue(ApiResult.Success(number, false))
            8 -> selectionEightState.setValue(ApiResult.Success(number, false))
        }
    }


    /**
     * Computed again on every read; it is false while no user or community id is loaded, since
     * null never equals "al".
     */
    val isCommunityAl: Boolean
        get() {
            val communityId = currentUser.value?.communityInfo?.id

            return communityId == "al"
        }

    /**
     * Kotlin runs property initializers and init blocks in source order, so every field this block
     * uses is declared above it; moving the block higher would let it see uninitialized fields.
     */
    init {
        // Tag loading runs off the main thread and does not block construction.
        viewModelScope.launch(Dispatchers.IO) {
            LoadTagsAction(this@ShareEditProfileViewModel).perform()
        }

        // Strings are resolved through the application context, which outlives the screens.
        val application = DuaApplication.getInstance()
        val context: Context = application.applicationContext

        // Five fixed progress items numbered 1 to 5, each with false as last argument. Items 2 to
        // 4 format a fixed percentage string into their description, and items 1 and 5 format in
        // the app name.
        progressItems.setValue(
            listOf<ProfileProgressItem>(
                ProfileProgressItem(
                    1,
                    context.getString(R.string.profile_progress_title),
                    context.getString(R.string.growth_dua_body, context.getString(R.string.app_name)),
                    context.getString(R.string.profile_progress),
                    false
                ),
                ProfileProgressItem(
                    2,
                    context.getString(R.string.profile_progress_title_2),
                    context.getString(R.string.profile_progress_desc_2, "30%"),
                    context.getString(R.string.profile_progress_2),
                    false
                ),
                ProfileProgressItem(
                    3,
                    context.getString(R.string.profile_progress_title_3),
                    context.getString(R.string.profile_progress_desc_3, "24%"),
                    context.getString(R.string.profile_progress_3),
                    false
                ),
                ProfileProgressItem(
                    4,
                    context.getString(R.string.profile_progress_title_4),
                    context.getString(R.string.profile_progress_desc_4, "25%"),
                    context.getString(R.string.profile_progress_4),
                    false
                ),
                ProfileProgressItem(
                    5,
                    context.getString(R.string.profile_progress_title_5),
                    context.getString(R.string.importance_info_body, context.getString(R.string.app_name)),
                    context.getString(R.string.profile_progress_5),
                    false
                )
            )
        )

        // If no user is loaded yet, the text becomes "null", because Kotlin's toString on a null
        // receiver returns that string.
        percentageText.setValue(currentUser.value?.profilePercentage.toString())

        // Sent with postValue, so observers receive it on the main thread after construction has
        // finished.
        postReady()
    }


    /**
     * Builds a new ArrayList of only the items with isSelected set, so callers may change it
     * without touching the stored list. It returns null only when the type's LiveData holds null.
     */
    fun getSelectedAdditionalInfo(type: AdditionalInfoFragment.AdditionalInfoType): ArrayList<AdditionalInfoChoicesModel>? {
        return when (type) {
            AdditionalInfoFragment.AdditionalInfoType.LOOKING_FOR ->
                lookingForItems.getValue()?.filterTo(ArrayList()) { item -> item.isSelected }

            AdditionalInfoFragment.AdditionalInfoType.SMOKE ->
                smokeItems.getValue()?.filterTo(ArrayList()) { item -> item.isSelected }

            AdditionalInfoFragment.AdditionalInfoType.PETS ->
                petsItems.getValue()?.filterTo(ArrayList()) { item -> item.isSelected }

            AdditionalInfoFragment.AdditionalInfoType.RELIGION ->
                religionItems.getValue()?.filterTo(ArrayList()) { item -> item.isSelected }

            AdditionalInfoFragment.AdditionalInfoType.CHILDREN ->
                childrenItems.getValue()?.filterTo(ArrayList()) { item -> item.isSelected }
        }
    }

    /**
     * Works like getSelectedAdditionalInfo for the three list types. JOB_EDUCATION and DESCRIPTION
     * have no list and yield null.
     */
    fun getSelectedMyInformation(type: MyInformationSearchableFragment.MyInformationSearchableType): ArrayList<MyInformationChoicesModel>? {
        return when (type) {
            MyInformationSearchableFragment.MyInformationSearchableType.ACTIVITIES ->
                activitiesItems.getValue()?.filterTo(ArrayList()) { item -> item.isSelected }

            MyInformationSearchableFragment.MyInformationSearchableType.HOMETOWN ->
                hometownItems.getValue()?.filterTo(ArrayList()) { item -> item.isSelected }

            MyInformationSearchableFragment.MyInformationSearchableType.LANGUAGES ->
                languagesItems.getValue()?.filterTo(ArrayList()) { item -> item.isSelected }

            MyInformationSearchableFragment.MyInformationSearchableType.JOB_EDUCATION -> null
            MyInformationSearchableFragment.MyInformationSearchableType.DESCRIPTION -> null
        }
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    fun getAdditionalInfoItems(type: AdditionalInfoFragment.AdditionalInfoType): List<AdditionalInfoChoicesModel>? {
        return when (type) {
            AdditionalInfoFragment.AdditionalInfoType.LOOKING_FOR -> lookingForItems.value
            AdditionalInfoFragment.AdditionalInfoType.SMOKE -> smokeItems.value
            AdditionalInfoFragment.AdditionalInfoType.PETS -> petsItems.value
            AdditionalInfoFragment.AdditionalInfoType.RELIGION -> religionItems.value
            AdditionalInfoFragment.AdditionalInfoType.CHILDREN -> childrenItems.value
        }
    }

    /**
     * For JOB_EDUCATION and DESCRIPTION this returns an empty list, unlike
     * getSelectedMyInformation, which returns null for them.
     */
    fun getMyInformationItems(type: MyInformationSearchableFragment.MyInformationSearchableType): List<MyInformationChoicesModel>? {
        when (type) {
            MyInformationSearchableFragment.MyInformationSearchableType.ACTIVITIES -> return activitiesItems.getValue()
            MyInformationSearchableFragment.MyInformationSearchableType.HOMETOWN -> return hometownItems.getValue()
            MyInformationSearchableFragment.MyInformationSearchableType.LANGUAGES -> return languagesItems.getValue()
            MyInformationSearchableFragment.MyInformationSearchableType.JOB_EDUCATION -> {}
            MyInformationSearchableFragment.MyInformationSearchableType.DESCRIPTION -> {}
        }
        return emptyList()
    }

    /**
     * The fan-out covers the three list types only; JOB_EDUCATION and DESCRIPTION are not loaded
     * here.
     */
    fun myInformationTags(type: MyInformationSearchableFragment.MyInformationSearchableType?) {
        // Without a type, load the tags of every searchable type
        if (type == null) {
            myInformationTags(MyInformationSearchableFragment.MyInformationSearchableType.ACTIVITIES)
            myInformationTags(MyInformationSearchableFragment.MyInformationSearchableType.HOMETOWN)
            myInformationTags(MyInformationSearchableFragment.MyInformationSearchableType.LANGUAGES)
            return
        }

        // Every call launches a new coroutine collecting the user flow, with nulls skipped. It
        // keeps running while the flow emits or until viewModelScope is cancelled, so repeated
        // calls add more collectors.
        viewModelScope.launch(Dispatchers.IO) {
            userFlow.filterNotNull().collect(MyInformationTagsCollector(type, this@ShareEditProfileViewModel))
        }
    }

    /**
     * Fans out to all five additional-info types when type is null.
     */
    fun additionalInfoTags(type: AdditionalInfoFragment.AdditionalInfoType?) {
        // Without a type, load the tags of every additional info type
        if (type == null) {
            additionalInfoTags(AdditionalInfoFragment.AdditionalInfoType.PETS)
            additionalInfoTags(AdditionalInfoFragment.AdditionalInfoType.RELIGION)
            additionalInfoTags(AdditionalInfoFragment.AdditionalInfoType.LOOKING_FOR)
            additionalInfoTags(AdditionalInfoFragment.AdditionalInfoType.SMOKE)
            additionalInfoTags(AdditionalInfoFragment.AdditionalInfoType.CHILDREN)
            return
        }

        // As with myInformationTags, every call adds another collector on userFlow inside
        // viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            userFlow.filterNotNull().collect(AdditionalInfoTagsCollector(type, this@ShareEditProfileViewModel))
        }
    }

    /**
     * Only DESCRIPTION and JOB_EDUCATION change editState here; any other type, or null, leaves it
     * as it is.
     */
    fun updateMyInformationState(info: MyInformationSearchableFragment.MyInformationSearchableType?) {
        val state = editState.getValue()

        if (info == MyInformationSearchableFragment.MyInformationSearchableType.DESCRIPTION) {
            val text = currentUser.getValue()?.profile?.description
            editState.setValue(state?.copy(isDescriptionCompleted = !text.isNullOrEmpty()))
        } else if (info == MyInformationSearchableFragment.MyInformationSearchableType.JOB_EDUCATION) {
            val job = currentUser.getValue()?.profile?.jobs
            val education = currentUser.getValue()?.profile?.educations
            editState.setValue(
                state?.copy(isJobCompleted = !job.isNullOrEmpty() && !education.isNullOrEmpty())
            )
        }
    }

    /**
     * Flips the selection of the item at index for the given type. Callers must pass the model at
     * that index together with an enum of the matching kind: AdditionalInfoType for an
     * AdditionalInfoChoicesModel, a MyInformationSearchableType otherwise. A mismatched enum
     * throws ClassCastException, and an index outside the list throws IndexOutOfBoundsException.
     */
    fun toggleChoice(
        index: Int,
        it: Any,
        position1: Enum<*>
    ) {
        if (it is AdditionalInfoChoicesModel) {
            val additionalInfo = ArrayList<AdditionalInfoChoicesModel>()
            val addInfoType = position1 as AdditionalInfoFragment.AdditionalInfoType

            when (addInfoType) {
                AdditionalInfoFragment.AdditionalInfoType.LOOKING_FOR,
                AdditionalInfoFragment.AdditionalInfoType.SMOKE,
                AdditionalInfoFragment.AdditionalInfoType.PETS,
                AdditionalInfoFragment.AdditionalInfoType.RELIGION,
                AdditionalInfoFragment.AdditionalInfoType.CHILDREN -> {
                    val items = getAdditionalInfoItems(addInfoType)
                    if (items != null) {
                        additionalInfo.addAll(items)
                    }
                }

                else -> {}
            }
            // The selected items are computed before the flip, so the limit check sees the count
            // as it stands before this tap.
            selectedAdditionalInfo.setValue(
                additionalInfo.filterTo(ArrayList()) { item -> item.isSelected }
            )
            // At most seven choices may be selected
            if ((selectedAdditionalInfo.getValue() as ArrayList<AdditionalInfoChoicesModel>).size >= 7 &&
                !additionalInfo.get(index).isSelected
            ) {
                // Example: with 7 items already selected, tapping an unselected one only fires
                // choiceLimitEvent and stores nothing. Tapping a selected one goes to the else
                // branch and deselects it, leaving 6.
                choiceLimitEvent.setValue(true)
            } else {
                // The slot is replaced by a copy of the passed model with its flag inverted, not
                // by a copy of the list's own entry.
                additionalInfo.set(
                    index,
                    it.copy(isSelected = !it.isSelected)
                )

                // Selected items sort first, then by id; e.g. selected ids 5 and 2 plus unselected
                // 1 are stored as 2, 5, 1. Only the sorted copy is stored, while additionalInfo
                // keeps its original order.
                setAdditionalInfoItems(
                    additionalInfo.sortedWith(
                        compareBy<AdditionalInfoChoicesModel>(
                            { item -> !item.isSelected },
                            { item -> item.id }
                        )
                    ), addInfoType
                )
                // Refreshed after the flip so it matches the list just stored.
                selectedAdditionalInfo.setValue(
                    additionalInfo.filterTo(ArrayList()) { item -> item.isSelected }
                )
            }
        } else {
            // Any model that is not an AdditionalInfoChoicesModel takes this branch and is treated
            // as my-information data.
            val additionalInfo = ArrayList<MyInformationChoicesModel>()
            val myInfoSearchableType = position1 as MyInformationSearchableFragment.MyInformationSearchableType

            when (myInfoSearchableType) {
                MyInformationSearchableFragment.MyInformationSearchableType.ACTIVITIES,
                MyInformationSearchableFragment.MyInformationSearchableType.HOMETOWN,
                MyInformationSearchableFragment.MyInformationSearchableType.LANGUAGES -> {
                    val items = getMyInformationItems(myInfoSearchableType)

                    if (items != null) {
                        additionalInfo.addAll(items)
                    }
                }

                else -> {}
            }

            selectedMyInformation.setValue(
                additionalInfo.filterTo(ArrayList()) { item -> item.isSelected }
            )

            // At most seven choices may be selected
            if ((selectedMyInformation.getValue() as ArrayList<MyInformationChoicesModel>).size >= 7 &&
                !additionalInfo.get(index).isSelected
            ) {
                choiceLimitEvent.setValue(true)
            } else {
                // Here the copy is made from the list's own entry at index; the passed model is
                // not used.
                val model = additionalInfo.get(index)
                additionalInfo.set(
                    index,
                    model.copy(isSelected = !model.isSelected)
                )

                setMyInformationItems(
                    additionalInfo.sortedWith(
                        compareBy<MyInformationChoicesModel>(
                            { item -> !item.isSelected },
                            { item -> item.id }
                        )
                    ),
                    myInfoSearchableType
                )

                selectedMyInformation.setValue(
                    additionalInfo.filterTo(ArrayList()) { item -> item.isSelected }
                )
            }
        }
    }

    /**
     * Makes at most one item of the type selected. Tapping an unselected item selects it and
     * clears all others, and tapping the selected item clears it. The list is stored in its
     * current order, without the sort that toggleChoice applies.
     */
    fun selectSingleChoice(
        index: Int,
        it: Any,
        type: Enum<*>
    ) {
        if (it is AdditionalInfoChoicesModel) {
            val additionalInfo = ArrayList<AdditionalInfoChoicesModel>()
            val addInfoType = type as AdditionalInfoFragment.AdditionalInfoType

            when (addInfoType) {
                AdditionalInfoFragment.AdditionalInfoType.LOOKING_FOR ->
                    lookingForItems.getValue()?.let { items -> additionalInfo.addAll(items) }

                AdditionalInfoFragment.AdditionalInfoType.SMOKE ->
                    smokeItems.getValue()?.let { items -> additionalInfo.addAll(items) }

                AdditionalInfoFragment.AdditionalInfoType.PETS ->
                    petsItems.getValue()?.let { items -> additionalInfo.addAll(items) }

                AdditionalInfoFragment.AdditionalInfoType.RELIGION ->
                    religionItems.getValue()?.let { items -> additionalInfo.addAll(items) }

                AdditionalInfoFragment.AdditionalInfoType.CHILDREN ->
                    childrenItems.getValue()?.let { items -> additionalInfo.addAll(items) }
            }
            // Computed before the change, so it shows the selection from before this tap.
            selectedAdditionalInfo.setValue(
                additionalInfo.filterTo(ArrayList()) { item -> item.isSelected }
            )
            // With an empty list nothing is stored, and index is never read.
            if (additionalInfo.isNotEmpty()) {
                if (!additionalInfo.get(index).isSelected) {
                    // Only the chosen item stays selected
                    for ((position, model) in additionalInfo.withIndex()) {
                        // Example: with ids 1, 2, 3 where 1 is selected, tapping id 3 leaves only
                        // id 3 selected; an item whose id equals the tapped one is kept selected
                        // as well.
                        additionalInfo.set(position, model.copy(isSelected = model.id == it.id))
                    }
                } else {
                    // The tapped item was selected, so its copy gets isSelected = false, which
                    // leaves nothing selected.
                    additionalInfo.set(index, it.copy(isSelected = !additionalInfo.get(index).isSelected))
                }
                setAdditionalInfoItems(additionalInfo, addInfoType)
            }
        } else {
            val additionalInfo = ArrayList<MyInformationChoicesModel>()
            val myInfoSearchableType = type as MyInformationSearchableFragment.MyInformationSearchableType

            when (myInfoSearchableType) {
                MyInformationSearchableFragment.MyInformationSearchableType.ACTIVITIES ->
                    activitiesItems.getValue()?.let { items -> additionalInfo.addAll(items) }

                MyInformationSearchableFragment.MyInformationSearchableType.HOMETOWN ->
                    hometownItems.getValue()?.let { items -> additionalInfo.addAll(items) }

                MyInformationSearchableFragment.MyInformationSearchableType.LANGUAGES ->
                    languagesItems.getValue()?.let { items -> additionalInfo.addAll(items) }

                else -> {}
            }
            selectedMyInformation.setValue(
                additionalInfo.filterTo(ArrayList()) { item -> item.isSelected }
            )
            if (additionalInfo.isNotEmpty()) {
                if (!additionalInfo.get(index).isSelected) {
                    // Only the chosen item stays selected
                    for ((position, model) in additionalInfo.withIndex()) {
                        additionalInfo.set(position, model.copy(isSelected = model.id == (it as MyInformationChoicesModel).id))
                    }
                } else {
                    val chosen = it as MyInformationChoicesModel
                    additionalInfo.set(index, chosen.copy(isSelected = !additionalInfo.get(index).isSelected))
                }
                // Also refreshes the matching completion flag in editState through
                // setMyInformationItems.
                setMyInformationItems(additionalInfo, myInfoSearchableType)
            }
        }
    }


    /**
     * Stores the list for the type first and only then works out the completion flag, so
     * getSelectedAdditionalInfo reads the list just stored; swapping the two steps would base the
     * flag on the old list.
     */
    fun setAdditionalInfoItems(
        items: List<AdditionalInfoChoicesModel>,
        type: AdditionalInfoFragment.AdditionalInfoType
    ) {
        when (type) {
            AdditionalInfoFragment.AdditionalInfoType.LOOKING_FOR -> lookingForItems.setValue(items)
            AdditionalInfoFragment.AdditionalInfoType.SMOKE -> smokeItems.setValue(items)
            AdditionalInfoFragment.AdditionalInfoType.PETS -> petsItems.setValue(items)
            AdditionalInfoFragment.AdditionalInfoType.RELIGION -> religionItems.setValue(items)
            AdditionalInfoFragment.AdditionalInfoType.CHILDREN -> childrenItems.setValue(items)
        }
        val state = editState.getValue()
        // The list was stored on the line above, so for these five types the selected result is a
        // list here and is not null.
        val isCompleted = getSelectedAdditionalInfo(type)!!.size > 0
        val newState: ProfileCompletionState? = when (type) {
            AdditionalInfoFragment.AdditionalInfoType.LOOKING_FOR -> state?.copy(isLookingForCompleted = isCompleted)
            AdditionalInfoFragment.AdditionalInfoType.SMOKE -> state?.copy(isSmokeCompleted = isCompleted)
            AdditionalInfoFragment.AdditionalInfoType.PETS -> state?.copy(isPetsCompleted = isCompleted)
            AdditionalInfoFragment.AdditionalInfoType.RELIGION -> state?.copy(isReligionCompleted = isCompleted)
            AdditionalInfoFragment.AdditionalInfoType.CHILDREN -> state?.copy(isChildrenCompleted = isCompleted)
        }
        // If editState held null, every copy above is null, and null is stored again.
        editState.setValue(newState)
    }

    /**
     * Each of the five types with a selection adds 20, so all five give 100; e.g. LOOKING_FOR,
     * PETS and CHILDREN filled gives 3 * 20 = 60.
     */
    fun recalculateAdditionalPercentage() {
        var filledCount = if (getSelectedAdditionalInfo(AdditionalInfoFragment.AdditionalInfoType.LOOKING_FOR).isNullOrEmpty()) 0 else 1

        if (!getSelectedAdditionalInfo(AdditionalInfoFragment.AdditionalInfoType.SMOKE).isNullOrEmpty()) {
            filledCount++
        }

        if (!getSelectedAdditionalInfo(AdditionalInfoFragment.AdditionalInfoType.PETS).isNullOrEmpty()) {
            filledCount++
        }

        if (!getSelectedAdditionalInfo(AdditionalInfoFragment.AdditionalInfoType.RELIGION).isNullOrEmpty()) {
            filledCount++
        }

        if (!getSelectedAdditionalInfo(AdditionalInfoFragment.AdditionalInfoType.CHILDREN).isNullOrEmpty()) {
            filledCount++
        }

        completionPercentage.setValue(filledCount * 20)
    }

    /**
     * Counts activities, languages, about, job and education, plus hometown only in the "al"
     * community, then multiplies the count by the weight. Example: outside "al", with activities,
     * languages and about filled, 3 * 20 = 60; inside "al", with four fields filled, 4 * 17 = 68.
     */
    fun recalculateMyInformationPercentage() {
        val isAlTransferable: Boolean = isCommunityAl
        // The "al" community has one more field, so each field weighs less
        val percentageValue = if (isAlTransferable) 17 else 20
        var filledCount = 0

        if (!getSelectedMyInformation(MyInformationSearchableFragment.MyInformationSearchableType.ACTIVITIES).isNullOrEmpty()) {
            filledCount++
        }

        if (isAlTransferable) {
            if (!getSelectedMyInformation(MyInformationSearchableFragment.MyInformationSearchableType.HOMETOWN).isNullOrEmpty()) {
                filledCount++
            }
        }

        if (!getSelectedMyInformation(MyInformationSearchableFragment.MyInformationSearchableType.LANGUAGES).isNullOrEmpty()) {
            filledCount++
        }

        // These three texts come from the fields above, not from currentUser, so they must be set
        // before this method runs.
        if (!aboutText.isNullOrEmpty()) {
            filledCount++
        }

        if (!jobText.isNullOrEmpty()) {
            filledCount++
        }

        if (!educationText.isNullOrEmpty()) {
            filledCount++
        }

        Timber.tag("EDIT_PROFILE")
            .d("checkPercentageForMyInformationChoices: $filledCount")
        completionPercentage.setValue(filledCount * percentageValue)
    }

    /**
     * postValue lets this be called from any thread, unlike the setValue calls elsewhere in this
     * class.
     */
    fun postReady() {
        readyEvent.postValue(
            true
        )
    }

    /**
     * For the three list types the list is stored before the flag is computed, so the flag
     * reflects the new list.
     */
    fun setMyInformationItems(
        items: List<MyInformationChoicesModel>,
        type: MyInformationSearchableFragment.MyInformationSearchableType
    ) {
        when (type) {
            MyInformationSearchableFragment.MyInformationSearchableType.ACTIVITIES -> activitiesItems.setValue(
                items
            )

            MyInformationSearchableFragment.MyInformationSearchableType.HOMETOWN -> hometownItems.setValue(
                items
            )

            MyInformationSearchableFragment.MyInformationSearchableType.LANGUAGES -> languagesItems.setValue(
                items
            )

            else -> {}
        }
        // The completion flag is true as soon as one item of the type is selected.
        val state = editState.getValue()
        val isCompleted = getSelectedMyInformation(type)!!.size > 0
        val newState: ProfileCompletionState? = when (type) {
            MyInformationSearchableFragment.MyInformationSearchableType.ACTIVITIES -> state?.copy(isActivitiesCompleted = isCompleted)

            MyInformationSearchableFragment.MyInformationSearchableType.HOMETOWN -> state?.copy(isHometownCompleted = isCompleted)

            MyInformationSearchableFragment.MyInformationSearchableType.LANGUAGES -> state?.copy(isLanguagesCompleted = isCompleted)

            else -> state?.copy(isDescriptionCompleted = isCompleted)
        }
        editState.setValue(newState)
    }

    /**
     * Values from the counter sync are dropped; only failures are observed, and those are logged.
     */
    fun syncUserCounters() {
        viewModelScope.launch(Dispatchers.IO) {
            syncUserCountersUseCase.repository.syncUserCounters()
                .catch { e -> Timber.e(e) }
                .collect { }
        }
    }

    /**
     * The user passed in is the value at the time of the call, read before the coroutine starts.
     * The catch handles failures of the upstream flow only; an exception thrown inside the
     * collector is not caught by it.
     */
    fun updateUserTags(tagModel: UpdateTagsModel) {
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.updateUserTags(tagModel, currentUser.getValue())
                .catch { e -> Timber.e(e) }
                .collect(UpdateTagsResultCollector(this@ShareEditProfileViewModel, tagModel))
        }
    }

    fun getInstagramMedia(refresh: Boolean) {
        val cognitoId = currentUser.getValue()?.cognitoUserId
        // Does nothing until a user with a cognitoId is loaded. A failed token refresh asks for a
        // reconnect; other errors are printed.
        if (cognitoId != null) {
            // Read on the calling thread before launching, so the IO coroutine never reads
            // LiveData itself.
            val user = currentUser.getValue()
            viewModelScope.launch(Dispatchers.IO) {
                // Upstream failures go to InstagramMediaErrorHandler, and emitted results go to
                // InstagramMediaCollector together with the refresh flag.
                userRepository.getInstagramMedia(cognitoId, user)
                    .catch { e -> InstagramMediaErrorHandler(this@ShareEditProfileViewModel).handle(e) }
                    .collect(InstagramMediaCollector(this@ShareEditProfileViewModel, refresh))
            }
        }
    }

    /**
     * Returns the repository flow directly; nothing here collects it, so the caller decides where
     * to collect it.
     */
    fun reconnectInstagram(token: String): Flow<ApiResult<Any>> = userRepository.reconnectInstagram(token)

    // The stored user loses its Instagram token and is marked disconnected, as on the home screen.
    suspend fun disconnectInstagram() {
        // When no user is loaded, user is null and is passed on to the repository as null.
        val user = currentUser.value?.copy(instagramToken = InstagramToken(null, null, null), instagramStatus = "disconnected")
        // Runs in the caller's coroutine and suspends until the flow completes; failures are
        // printed and not rethrown.
        userRepository.disconnectInstagram(user).catch { it.printStackTrace() }.collect()
    }

}
