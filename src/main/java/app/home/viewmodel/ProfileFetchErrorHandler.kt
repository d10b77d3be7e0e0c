package app.home.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Catch handler for the profile flow: handles the error on the main thread.
class ProfileFetchErrorHandler(
    private val viewmodel: HomeViewModel
) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(p0: FlowCollector<*>, error: Throwable) {
        val handler = UserErrorHandler(error, viewmodel)
        // Suspends this catch until UserErrorHandler has finished on the main dispatcher.
        withContext(Dispatchers.Main, handler)
    }
}
