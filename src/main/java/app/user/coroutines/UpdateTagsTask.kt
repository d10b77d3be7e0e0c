/*
 * Cold flow that updates the user's tags on the server. It emits Loading, copies the returned tags
 * into the given user and saves it, then emits Success. Failures are thrown to the collector.
 */
package app.user.coroutines

import api.response.ApiResult
import com.galleren.android.base.models.UpdateTagsModel
import com.galleren.android.base.models.UserModel
import kotlinx.coroutines.flow.flow
import user.UserRepository

/**
 *  Actualiza las etiquetas del usuario mediante un flujo
 */
fun UserRepository.updateUserTags(tags: UpdateTagsModel,userModel: UserModel?) = flow {
    emit(ApiResult.Loading)
    try{
        val response = userService.updateUserTags(tags)
        if (response.isSuccessful){
            val body = response.body()!!
            // With a null userModel nothing is saved locally. The save happens before Success is
            // emitted.
            userModel?.let {
                it.tags = body.userTags.tags
                saveUser(it)
            }
            emit(ApiResult.Success(body, false))
        }else{
            throw Exception(response.errorBody()?.string())
        }
    }catch (exception: Exception){
        exception.printStackTrace()
        throw exception
    }
}
