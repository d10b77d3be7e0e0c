/*
 * Produces a page of received likes as a sequence of ApiResult values on a flow collector:
 * optionally Loading and cached rows first, then the fetched page. The network call goes through
 * repository.userService, and on a loading pass the fetched likes are written to
 * repository.likesDao. A non-successful response is parsed as a LikesErrorBody and turned into a
 * thrown exception, so callers see removal reasons as exception types rather than as emitted error
 * values.
 */
package app.chat.likes

import api.response.ApiResult
import app.social.UserLikesResponse
import app.social.UserRemovalReason
import com.galleren.android.chat.model.LikesErrorBody
import com.galleren.android.exceptions.UserDeletedExistException
import com.galleren.android.exceptions.UserDisabledException
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

class GetLikesSuspendLambda(
     val showLoading : Boolean,
     val skipCache : Boolean,
     val repository : LikedYouRepository,
     val nextCursor : String?,
): suspend (FlowCollector<ApiResult<UserLikesResponse>>) -> Unit {

     /**
      * Implements the suspend function type, so an instance can be invoked with a collector just
      * like a lambda.
      */
     override suspend fun invoke(collector: FlowCollector<ApiResult<UserLikesResponse>>) {
        if (showLoading) {
            collector.emit(ApiResult.Loading)

            // Cached likes are only shown together with the loading state
            if (!skipCache) {
                val cachedChats = repository.likesDao.getAll()
                collector.emit(ApiResult.Success(UserLikesResponse(cachedChats), fromCache = true))
            }
        }

        try {
            val response = repository.userService.getUserLikes("love", 30, nextCursor, null)
            if (response.isSuccessful) {
                // A successful response with no body ends the call without emitting anything
                // beyond the optional Loading and cache values.
                val body =  response.body() ?: return Unit

                if (body.likes.isNotEmpty()){
                    // The response cursor is stored on body.likes.last() only when the page has
                    // likes.
                    body.likes.last().nextCursor = body.nextCursor
                }
                collector.emit(ApiResult.Success(body, fromCache = false))
                if (showLoading) {
                    // Only loading passes reach likesDao, so fetches made with showLoading false
                    // never write to the local rows.
                    repository.likesDao.updateData(body.likes)
                }
            }else{
                val errorBody = response.errorBody()
                // The !! throws NullPointerException when there is no error body, and that
                // exception is logged and rethrown like the ones below.
                val error = errorBody!!.string()
                val errorBodyResponse = Gson().fromJson(error, LikesErrorBody::class.java)

                if (errorBodyResponse.type == UserRemovalReason.USER_DELETED.value) {
                    throw UserDeletedExistException()
                }
                if (errorBodyResponse.type == UserRemovalReason.USER_DISABLED.value) {
                    throw UserDisabledException()
                }
                throw Exception("Error")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
         return Unit
    }
}
