/*
 * Returns a cold flow: Loading, then a disconnect call; on success the given user is saved locally
 * before Success is emitted, while failures are logged and rethrown.
 */
package app.user.coroutines

import api.response.ApiResult
import com.galleren.android.base.models.UserModel
import kotlinx.coroutines.flow.flow
import user.UserRepository

suspend fun UserRepository.disconnectInstagram(userModel: UserModel?) = flow {
    emit(ApiResult.Loading)
    try {
        val response = userService.disconnectInstagram()
        if (response.isSuccessful){
            // A null model skips the local save, but Success is still emitted.
            userModel?.also {
                updateUserInDb(it)
            }

            emit(ApiResult.Success(response.body()!!, false))
        }else{
            throw  Exception(response.errorBody()?.string())
        }
    } catch (e: Exception) {
        e.printStackTrace()
        throw e

    }

}
