/*
 * Sends a caller-built client-info map and user to the repository, then marks the given disable
 * reasons resolved once the update succeeds. invoke only forwards its arguments. The nested
 * collector applies a success to the view model, and the nested handler logs any exception the
 * flow throws, after which nothing else runs.
 */
package disabled

import api.response.ApiOutcome
import com.galleren.android.base.models.DisabledReason
import com.galleren.android.base.models.UserModel
import com.galleren.android.disabled.models.MarkReasonsAsResolvedRequestModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

class UpdateWrongProfileInfoSuspend(
    private val viewModel: DisabledViewModel,
    private val clientInfo: Map<String, Any>,
    private val user: UserModel,
    private val invalidReasonsFilter: List<DisabledReason>?,
    private val newUser : UserModel,
    private val notifyServer: Boolean
) {
    suspend operator fun invoke() {
        // The request carries user, while newUser is what the view model stores on success.
        viewModel.userRepository.adjustProfileInfo(clientInfo, user)
            .catch { UpdateWrongProfileInfoErrorHandler(it).handle() }
            .collect(UpdateWrongProfileInfoCollector(invalidReasonsFilter, viewModel,newUser,notifyServer))
    }

    /**
     * Prints the stack trace; the flow then ends without reaching the collector.
     */
    class UpdateWrongProfileInfoErrorHandler(private val error: Throwable) {
        fun handle() {
            error.printStackTrace()
        }
    }

    class UpdateWrongProfileInfoCollector(
        private val invalidReasonsFilter: List<DisabledReason>?,
        private val viewModel: DisabledViewModel,
        private val userModel: UserModel,
        private val notifyServer: Boolean
    ) :
        FlowCollector<ApiOutcome<Boolean>> {
        override suspend fun emit(value: ApiOutcome<Boolean>) {
            withContext(Dispatchers.Main) {
                if (value is ApiOutcome.Success) {
                    val reasonIds =
                        invalidReasonsFilter?.map { it.id }?.sorted()?.toSet()?.toMutableList()
                    val markReasonsAsResolvedRequestModel =
                        MarkReasonsAsResolvedRequestModel(reasonIds!!)
                    viewModel.user = userModel.deepCopy()
                    if (notifyServer)viewModel.markReasonsAsResolved(markReasonsAsResolvedRequestModel)
                    else viewModel.markResolvedEvent.value = null
                    viewModel.userRepository.updateProfileCompletionInClevertap()
                }
            }
        }
    }
}
