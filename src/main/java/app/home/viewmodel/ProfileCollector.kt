/*
 * Passes each profile result from the flow, along with the view model, to
 * FetchUserProfileCoroutine on the main dispatcher.
 */
package app.home.viewmodel

import api.response.ApiOutcome
import com.galleren.android.base.models.UserModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ProfileCollector(private val viewmodel: HomeViewModel): FlowCollector<ApiOutcome<UserModel>> {
    override suspend fun emit(value: ApiOutcome<UserModel>) {
        // emit returns only after run() returns.
        withContext(Dispatchers.Main) { FetchUserProfileCoroutine(value, viewmodel).run() }
    }
}
