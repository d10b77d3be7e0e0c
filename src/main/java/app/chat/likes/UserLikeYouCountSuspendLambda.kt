/*
 * Fetches the number of users who liked the current user and reports it as an ApiOutcome. Unlike
 * the likes loaders, failures never escape the flow: non-successful responses and caught
 * exceptions are both emitted as ApiOutcome.Error.
 */
package app.chat.likes

import api.response.ApiOutcome
import app.social.CountResponse
import kotlinx.coroutines.flow.FlowCollector

class UserLikeYouCountSuspendLambda(
     val repository : LikedYouRepository): suspend (FlowCollector<ApiOutcome<CountResponse>>) -> Unit {

     override suspend fun invoke(collector: FlowCollector<ApiOutcome<CountResponse>>) {
        try {
            val response = repository.userService.getUserLikeYouCount()
            if (response.isSuccessful) {
                // A successful response with a null body throws here inside the try, so it is
                // emitted as Error rather than as Success.
                collector.emit(ApiOutcome.Success(response.body()!!))
            } else {
                collector.emit(ApiOutcome.Error(Exception("Error")))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            collector.emit(ApiOutcome.Error(ex))
        }
        return Unit
    }
}
