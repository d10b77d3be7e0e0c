/*
 * Uploads picture data and exposes progress as LiveData of ApiOutcome. On success, the cached user
 * from userLiveData gets the new picture path and is saved through updateUserInDb.
 */
package app.user.coroutines

import androidx.lifecycle.liveData
import api.response.ApiOutcome
import app.log.Logs
import app.models.UpdateImagesResponse
import com.galleren.android.base.models.UserModel
import user.UserRepository

suspend fun UserRepository.updateProfilePicture(rawBody: Map<String, Any>, picturePath: String) =
    liveData {
        emit(ApiOutcome.Loading)
        try {
            val response = userService.updateUserPictures(rawBody)
            Logs.tag("DELETE_PICTURE")
            Logs.debug("update profile response:" + response.isSuccessful + " " + picturePath)
            var userModel: UserModel?
            if (response.isSuccessful()) {
                // Success is emitted before the cached user changes, so observers may react before
                // the save.
                emit(ApiOutcome.Success(true))
                // If userLiveData holds no user, only Success is emitted and nothing is saved.
                userModel = userLiveData.value
                userModel?.let {
                    it.profile.pictureUrl = picturePath
                    val data = response.body() as UpdateImagesResponse?
                    it.profile.showFilterPictures()
                    updateUserInDb(it)
                }
            } else {
                // A non-success status yields a generic error, and the user is left unchanged.
                val exception = Exception("Error")
                emit(ApiOutcome.Error(exception))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(ApiOutcome.Error(e))
        }
    }
