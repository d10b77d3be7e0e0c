/*
 * Sends a new filter to the server and collects every outcome. On success the returned data is
 * posted to likedStateEvent. If there is a current user, a copy carrying the new filter is stored
 * in DuaAccount, the shared flag is set, and the copy is saved through the repository. Errors are
 * only logged. run has no catch, so exceptions from the flow reach its caller.
 */
package app.home.viewmodel

import api.response.ApiOutcome
import app.user.coroutines.updateFilterUser
import com.galleren.android.base.models.Filter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import app.user.coroutines.DuaAccount
import app.log.Logs

class UpdateFilterUser(private val viewModel: HomeViewModel, private val filter: Filter) {

    class FilterUpdateCollector(private val viewModel: HomeViewModel, private val filter: Filter) :
        FlowCollector<ApiOutcome<*>> {
        override suspend fun emit(value: ApiOutcome<*>) {
            when (value) {
                is ApiOutcome.Success<*> -> {
                    // postValue can be called off the main thread, and the value is delivered
                    // later.
                    viewModel.likedStateEvent.postValue(value.data)

                    // With no current user, only the liked state is posted. Nothing is saved and
                    // sharedFlag is left unchanged.
                    viewModel.currentUser.value?.let {
                        // The copy keeps every other field. The filter given to this class becomes
                        // the user's filter, and value.data is not used for it.
                        val updatedUser = it.copy(filter = filter)

                        DuaAccount.currentUser = updatedUser
                        HomeViewModel.sharedFlag = true

                        // The in-memory user and flag are set before this save, so they stay
                        // updated even if saving throws.
                        viewModel.userRepository.saveUser(updatedUser)
                    }
                }
                is ApiOutcome.Error -> {
                    Logs.tag("Error")
                    // A null localizedMessage is logged as an empty string.
                    Logs.info(value.exception.localizedMessage ?: "")
                }
                else -> {}
            }
        }
    }

    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    suspend fun run() {
        val updateUserLambda = viewModel.userRepository.updateFilterUser(filter)
        updateUserLambda.collect(FilterUpdateCollector(viewModel, filter))
    }
}
