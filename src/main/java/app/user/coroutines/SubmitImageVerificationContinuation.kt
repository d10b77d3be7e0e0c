/*
 * Returns a cold flow that emits Loading, submits the image model for verification, and emits
 * Success; a failed response becomes an exception that is logged and rethrown to the collector.
 */
package app.user.coroutines

import api.response.ApiResult
import com.galleren.android.image_verification.models.SubmitImageModel
import kotlinx.coroutines.flow.flow
import user.UserRepository

suspend fun UserRepository.submitImageVerification(model : SubmitImageModel)= flow{
    emit(ApiResult.Loading)
    try {
        val response = userService.submitImageVerification("love",model)
        if (response.isSuccessful){
            emit(ApiResult.Success(response.body()!!, false))
        }else{
            throw Exception(response.errorBody()!!.string())
        }
    }catch (e : Exception){
        e.printStackTrace()
        throw e
    }
}
