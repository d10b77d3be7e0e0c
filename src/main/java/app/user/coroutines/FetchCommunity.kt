/*
 * Cold flow for a community fetch: it emits Loading, then Success, or throws, so a failure never
 * arrives as an Error value.
 */
package app.user.coroutines

import api.response.ApiResult
import kotlinx.coroutines.flow.flow
import user.UserRepository

/**
 * Obtencion de una comunidad por su id
 */
fun UserRepository.getCommunityById(communityId: String) = flow {
    emit(ApiResult.Loading)
    try {
        val response = userService.getCommunityById(communityId)
        if (response.isSuccessful) {
            emit(ApiResult.Success(response.body()!!, false))
        } else {
            // A non-2xx response becomes an exception whose message is the error body text, which
            // may be null.
            throw(Exception(response.errorBody()?.string()))
        }
    }catch (exception: Exception){
        exception.printStackTrace()
        throw(exception)
    }
}
