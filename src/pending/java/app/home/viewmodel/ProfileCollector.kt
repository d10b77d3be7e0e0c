package app.home.viewmodel

import api.response.ApiOutcome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ProfileCollector(private val viewmodel: HomeViewModel): FlowCollector<ApiOutcome> {
    override suspend fun emit(value: ApiOutcome) {
        // Each outcome is handled on Main, and emit returns only after that handling completes.
        withContext(Dispatchers.Main, FetchUserProfileCoroutine(value, viewmodel))
    }
}
