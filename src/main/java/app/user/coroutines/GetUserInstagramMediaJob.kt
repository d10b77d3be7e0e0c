/*
 * Loads a user's Instagram media as a flow of ApiResult values, emitting Loading first and then
 * Success with the response body. On success it also stores the given user as connected. Every
 * failure leaves the flow as a thrown exception rather than an emitted result.
 */
package app.user.coroutines

import api.response.ApiResult
import app.instagram.InstagramFetchStep
import com.galleren.android.base.models.UserModel
import com.galleren.android.exceptions.InstagramTokenRefreshException
import com.galleren.android.instagram.models.InstagramErrorBody
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

suspend fun FlowCollector<ApiResult<Any>>.getUserInstagramMediaJob(
    repository: UserRepository,
    instagramUserId: String,
    user: UserModel?
) {
    emit(ApiResult.Loading)
    try {
        val response = repository.userService.getInstagramMedia(instagramUserId, 30)
        if(response.isSuccessful) {
            // A null user skips the database update, but the media is still emitted.
            user?.let {
                val updatedUser = user.copy(instagramStatus = "connected")
                repository.updateUserInDb(updatedUser)
            }
            emit(ApiResult.Success(response.body()!!, false))
        } else {
            // Only a 400 body is parsed; any other status throws with the code as message, so 500
            // gives Exception("500").
            if(response.code() == 400) {
                val errorMessage = response.errorBody()?.string()
                val typeObject = Gson().fromJson(errorMessage, InstagramErrorBody::class.java)
                val errorType = typeObject.type

                // A type equal to the media-fetch step becomes InstagramTokenRefreshException; any
                // other 400 type throws a bare Exception.
                if(errorType == InstagramFetchStep.GETTING_MEDIA.value) {
                    throw InstagramTokenRefreshException()
                } else {
                    throw Exception()
                }
            } else {
                throw Exception(response.code().toString())
            }
        }
    } catch (e: Exception) {
        // The same exception is rethrown after logging, so the flow ends with it at the collector.
        e.printStackTrace()
        throw e
    }
}
