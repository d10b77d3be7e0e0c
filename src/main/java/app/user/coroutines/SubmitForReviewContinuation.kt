/*
 * Returns a cold flow with no Loading step: it emits Success for a successful review request or
 * throws the error body text.
 */
package app.user.coroutines

import api.response.ApiResult
import kotlinx.coroutines.flow.flow
import user.UserRepository

suspend fun UserRepository.submitForReview()= flow {
    val response = userService.userReviewRequest()
    if (response.isSuccessful){
        emit(ApiResult.Success(response.body()!!, false))

    }else{
        throw Exception(response.errorBody()?.string())
    }
}
