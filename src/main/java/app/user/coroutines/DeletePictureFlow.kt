/*
 * Deletes one user picture on the server, then removes it from the cached user in userLiveData,
 * saves that user to the database and refreshes profile completion tracking before emitting
 * Success(true). Failures are logged under the DELETE_PICTURE tag and rethrown.
 */
package app.user.coroutines

import api.response.ApiResult
import app.log.Logs
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

/**
 * Coroutine to delete a user picture
 * @param pictureId number of the picture, counted from 1
 * Emits [ApiResult]
 */
suspend fun FlowCollector<ApiResult<Boolean>>.DeletePictureFlow(repository: UserRepository, pictureId: Int) {
    emit(ApiResult.Loading)

    try {
        Logs.broadcaster.setTag("DELETE_PICTURE")
        Logs.broadcaster.debug("start deleting")
        val response = repository.userService.deletePicture(pictureId)
        Logs.broadcaster.setTag("DELETE_PICTURE")
        Logs.broadcaster.debug("response: ${response.isSuccessful}")
        if (response.isSuccessful) {
            // If no user is cached, the local update is skipped, but tracking still runs and
            // Success is still emitted.
            repository.userLiveData.value?.let {
                val list = ArrayList(it.profile.pictures)
                // pictureId counts from 1, so deleting picture 1 removes list index 0. The copied
                // list is edited and then assigned back to the profile.
                list.removeAt(pictureId - 1)

                it.profile.pictures = list
                repository.updateUserInDb(it)
            }
            repository.updateProfileCompletionInClevertap()
            return emit(ApiResult.Success(true, false))
        }

        throw Exception("Error")

    } catch (error: Exception) {
        Logs.broadcaster.setTag("DELETE_PICTURE")
        Logs.broadcaster.debug("An error occurred %s", error.message)
        error.printStackTrace()
        throw error
    }
}
