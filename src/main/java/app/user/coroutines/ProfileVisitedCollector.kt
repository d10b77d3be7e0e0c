/*
 * Returns a block that reports a profile visit through the user service on the repository's
 * external scope and suspends until that call ends. Failures are only logged, including non-2xx
 * responses, which are turned into exceptions carrying the error body.
 */
package app.user.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import user.UserRepository

class ProfileVisitedCollector(
    private val repository: UserRepository,
    private val profileId: String
) {
    suspend operator fun invoke(): suspend CoroutineScope.() -> Unit =
        outer@{
            // The job belongs to externalScope, so cancelling the caller cancels only the join,
            // not the request itself.
            repository.externalScope.launch {
                try {
                    val request = repository.userService.callProfileVisitedApi(
                        profileId
                    )
                    if (request.isSuccessful) {
                        return@launch
                    } else {
                        throw Exception(request.errorBody()?.string())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.join()
        }
}
