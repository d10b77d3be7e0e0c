/*
 * Loads the user's profile once when created, keeps the result in user, and turns its disabled
 * reasons into one display entry per category in disabledReasons. Network and repository calls run
 * on Dispatchers.IO and switch to Dispatchers.Main before any LiveData value is set. Marking
 * reasons as resolved updates the local user's reasons, rebuilds the list, saves the user and then
 * signals markResolvedEvent, while failures signal resolvedFailedEvent. The submit-for-review
 * extension and the counter collector reach back into this class through userRepository, user and
 * updateUserCounterUseCase.
 */
package disabled

import com.galleren.android.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ApiOutcome
import api.response.ApiResult
import app.counters.usecases.CounterSaveUseCase
import app.counters.usecases.CounterSyncUseCase
import app.livedata.SingleLiveEvent
import user.UserRepository
import com.galleren.android.base.models.UserModel
import com.galleren.android.disabled.models.DisableUserType
import com.galleren.android.disabled.models.DisabledReasonModel
import com.galleren.android.disabled.models.MarkReasonsAsResolvedRequestModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

/**
 * Shows why the user's account is disabled and handles marking reasons as resolved and submitting
 * for review; when the profile fetch fails, user is the one stored on the device (null if none).
 */
class DisabledViewModel(
    val userRepository: UserRepository,
    val getUserCounterByConfNameUseCase: CounterSyncUseCase,
    val updateUserCounterUseCase: CounterSaveUseCase
) : ViewModel() {

    /**
     * Null until the init fetch finishes, and it stays null if both the fetch and the stored user
     * give nothing. While it is null, markUserReason sends nothing and the resolve and submit
     * paths skip their local updates.
     */
    var user: UserModel? = null

    val userLiveData: LiveData<UserModel> = userRepository.userLiveData
    val disabledReasons = MutableLiveData<List<DisabledReasonModel>>()
    /**
     * These events carry no payload here; setting value to null only tells observers that the step
     * happened.
     */
    val markResolvedEvent = SingleLiveEvent<Void?>()
    val resolvedFailedEvent = SingleLiveEvent<Void>()
    val submitEvent = SingleLiveEvent<Void?>()

    init {
        // A failed fetch (thrown, e.g. offline) falls back to the user stored on the device, whose
        // reasons are listed instead.
        viewModelScope.launch(Dispatchers.IO) {
            // The flow emits Loading before the fetch's outcome
            val result = userRepository.getUserProfile(false).catch { it.printStackTrace() }.firstOrNull { it !is ApiOutcome.Loading }

            // firstOrNull yields null when the flow ends or throws before a non-Loading outcome,
            // so that case and any non-Success outcome both take the else branch.
            when (result) {
                is ApiOutcome.Success -> {
                    val userModel = result.data
                    user = userModel
                    userRepository.saveUser(userModel)
                    // buildDisabledReasons sets LiveData.value, which must happen on the main
                    // thread, hence the switch.
                    withContext(Dispatchers.Main) {
                        buildDisabledReasons(userModel)
                    }
                }
                else -> {
                    user = userRepository.getCurrentUser()
                    withContext(Dispatchers.Main) { user?.let { buildDisabledReasons(it) } }
                }
            }
        }

    }

    fun markReasonsAsResolved(model: MarkReasonsAsResolvedRequestModel) {
        viewModelScope.launch(Dispatchers.IO) {
            // Errors thrown by the flow are printed and reported through the failed event.
            userRepository.markReasonsAsResolved(model)
                .catch { e ->
                    e.printStackTrace()
                    withContext(Dispatchers.Main) { resolvedFailedEvent.value = null }
                }
                .collect { result ->
                    withContext(Dispatchers.Main) {
                        // Each collected result fires at most one event. A Success whose resolved
                        // flag is false counts as a failure, and a resolved Success with no user
                        // fires none.
                        when (result) {
                            is ApiResult.Success -> {
                                val isResolved = result.data.resolved
                                if (!isResolved) {
                                    resolvedFailedEvent.value = null
                                } else {
                                    user?.also { localUser ->
                                        localUser.disabledReasons?.filter {
                                            model.disabledReasonsIds.contains(it.id)
                                        }?.forEach {
                                            it.isResolved = true
                                        }

                                        buildDisabledReasons(localUser)
                                        userRepository.saveUser(localUser)

                                        markResolvedEvent.value = null
                                    }
                                }
                            }
                            else -> resolvedFailedEvent.value = null
                        }
                    }
                }
        }
    }

    // Marks every reason of the user in the given category as resolved on the server
    fun markUserReason(category: String) {
        // Returns without a request when user or its reasons are null; a category with no matching
        // reasons still sends a request with an empty id list.
        val ids = user?.disabledReasons?.filter { it.category == category }?.map { it.id } ?: return
        markReasonsAsResolved(MarkReasonsAsResolvedRequestModel(ids))
    }

    // Groups the user's disabled reasons by type; a type counts as resolved only when all its reasons are resolved
    fun buildDisabledReasons(userModel: UserModel) {
        val reasons = ArrayList<DisabledReasonModel>()
        // Null reasons leave the list empty, and an empty list is still posted. Entries always
        // come in the fixed order pictures, profile information, wrong data, and categories
        // outside these three are left out. Example: two picture reasons with one resolved give a
        // single picture entry with isResolved false.
        userModel.disabledReasons?.also { userReasons ->
            val hasInappropriatePictures = userReasons.any { it.category == DisableUserType.INAPPROPRIATE_PICTURES.type }
            val hasWrongProfileInformation = userReasons.any { it.category == DisableUserType.WRONG_PROFILE_INFORMATION.type }
            val hasWrongData = userReasons.any { it.category == DisableUserType.WRONG_DATA.type }

            if (hasInappropriatePictures) {
                val isResolved = userReasons
                    .filter { it.category == DisableUserType.INAPPROPRIATE_PICTURES.type }
                    .all { it.isResolved }
                reasons.add(DisabledReasonModel(DisableUserType.INAPPROPRIATE_PICTURES, isResolved, R.string.disabled_text_2, R.string.disabled_text_1, R.drawable.camera_outline))
            }
            if (hasWrongProfileInformation) {
                val isResolved = userReasons
                    .filter { it.category == DisableUserType.WRONG_PROFILE_INFORMATION.type }
                    .all { it.isResolved }
                reasons.add(DisabledReasonModel(DisableUserType.WRONG_PROFILE_INFORMATION, isResolved, R.string.destination_change_message_text_2, R.string.disabled_text_4, R.drawable.ic_profile_info))
            }
            if (hasWrongData) {
                val isResolved = userReasons
                    .filter { it.category == DisableUserType.WRONG_DATA.type }
                    .all { it.isResolved }
                reasons.add(DisabledReasonModel(DisableUserType.WRONG_DATA, isResolved, R.string.destination_change_message_text_1, R.string.disabled_text_3, R.drawable.ic_wrong_data_btn))
            }
        }
        disabledReasons.value = reasons
    }

    /**
     * Suspends until the counter flow completes; each non-null counter it emits is saved with its
     * total raised by one.
     */
    suspend fun updateUserCounter(counterConfName: String) {
        getUserCounterByConfNameUseCase.getCounter(counterConfName)
            .collect(UpdateCounterCollector(this))
    }

}
