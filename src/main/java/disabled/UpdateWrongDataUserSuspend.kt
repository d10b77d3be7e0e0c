/*
 * Fixes a disabled user's wrong-data fields and then clears the matching disable reasons. invoke
 * finds the user's WRONG_DATA reasons. For each flagged field it fills a client-info map and a
 * copy of the user, bumps that field's counter on the view model, and sends both to the
 * repository. The nested collector handles the returned flow on success, and the nested handler
 * gets any exception.
 */
package disabled

import api.response.ApiOutcome
import com.galleren.android.base.models.DisabledReason
import com.galleren.android.base.models.UserModel
import com.galleren.android.disabled.models.DisableUserReason
import com.galleren.android.disabled.models.DisableUserType
import com.galleren.android.disabled.models.MarkReasonsAsResolvedRequestModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

class UpdateWrongDataUserSuspend(
    private val user: UserModel,
    private val viewModel: DisabledViewModel,
    private val gender: String?,
    private val birthDate: Int?,
    private val notifyServer: Boolean
) {
    /**
     * Name, gender and birthdate are each handled only when a WRONG_DATA reason of that type
     * exists. With no disabled reasons the map stays empty and the repository is still called.
     */
    suspend operator fun invoke() {
        val invalidReasonsFilter =
            user.disabledReasons?.filter { it.category == DisableUserType.WRONG_DATA.type }
        val invalidNicknameReason =
            invalidReasonsFilter.orEmpty().any { it.reason == DisableUserReason.NAME.type }
        val invalidGenderReason =
            invalidReasonsFilter.orEmpty().any { it.reason == DisableUserReason.GENDER.type }
        val invalidBirthdateReason =
            invalidReasonsFilter.orEmpty().any { it.reason == DisableUserReason.BIRTHDATE.type }

        run {
            val mapOfClientInfo = mutableMapOf<String, Any>()
            // Fields are set on this copy, not on user, and the copy is what the collector stores
            // in the view model on success.
            val newUser: UserModel = user.copy()
            if (invalidNicknameReason) {
                mapOfClientInfo["firstName"] = user.firstName
                viewModel.updateUserCounter(user.counterConfigurationNames.nameChangeCounterCN)
            }
            if (invalidGenderReason) {
                // gender must be non-null whenever a gender reason is flagged. Otherwise this
                // throws before any request is sent, possibly after the name counter was already
                // updated.
                mapOfClientInfo["gender"] = gender!!
                newUser.gender = gender
                viewModel.updateUserCounter(user.counterConfigurationNames.genderCounterCN)
            }
            if (invalidBirthdateReason) {
                mapOfClientInfo["birthDate"] = user.birthDate
                // birthDate must be non-null when a birthdate reason is flagged, or this throws
                // before the request.
                newUser.age = birthDate!!
                viewModel.updateUserCounter(user.counterConfigurationNames.birthdayCounterCN)
            }
            // catch sees only exceptions from the repository flow. After logging one, the flow
            // ends without emitting, so the collector does nothing.
            viewModel.userRepository.adjustProfileInfo(mapOfClientInfo, newUser)
                .catch { exception ->
                    UpdateWrongDataUserErrorHandler(exception).handle()
                }
                .collect(
                    UpdateWrongDataUserCollector(
                        invalidReasonsFilter,
                        viewModel,
                        newUser,
                        notifyServer
                    )
                )
        }
    }

    /**
     * Only prints the failure's stack trace; nothing in the view model is touched.
     */
    class UpdateWrongDataUserErrorHandler(private val error: Throwable) {
        fun handle() {
            error.printStackTrace()
        }
    }

    /**
     * Only an ApiOutcome.Success outcome has any effect; every other outcome is ignored.
     */
    class UpdateWrongDataUserCollector(
        private val invalidReasonsFilter: List<DisabledReason>?,
        private val viewModel: DisabledViewModel,
        private val userModel: UserModel,
        private val notifyServer: Boolean
    ) : FlowCollector<ApiOutcome<Boolean>> {
        override suspend fun emit(value: ApiOutcome<Boolean>) {
            // View-model state is changed on the main dispatcher.
            withContext(Dispatchers.Main) {
                if (value is ApiOutcome.Success) {
                    // Ids are sorted and then deduplicated while keeping ascending order, so ids
                    // 7, 3, 7 become [3, 7]. A null reason list gives an empty request.
                    val reasonIds =
                        invalidReasonsFilter.orEmpty().map { it.id }.sorted().toSet().asSequence()
                            .toMutableList()
                    val markReasonsAsResolvedRequestModel =
                        MarkReasonsAsResolvedRequestModel(reasonIds)
                    viewModel.user = userModel.deepCopy()
                    // With notifyServer the view model marks the reasons resolved; otherwise the
                    // resolved event is set to null directly.
                    if (notifyServer)viewModel.markReasonsAsResolved(markReasonsAsResolvedRequestModel)
                    else viewModel.markResolvedEvent.value = null
                    viewModel.userRepository.updateProfileCompletionInClevertap()
                }
            }
        }
    }
}
