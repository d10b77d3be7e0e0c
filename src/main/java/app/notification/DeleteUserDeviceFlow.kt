package app.notification

import api.response.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/////////////////////////////////// Delete User Device
fun NotificationRepository.deleteUserDevice(user_id: String): Flow<ApiResult<String>> = flow {
    emit(ApiResult.Loading)
    // Both network errors and non-success responses are rethrown, and no error value is emitted.
    // Collectors must catch after Loading.
    try {
        val response = notificationService.deleteUserDevice(user_id)
        if (response.isSuccessful) {
                // The success value is a fixed text, the response body is not read.
                emit(ApiResult.Success("response.body()!!", false))
        } else
            throw Exception("Error")
    } catch (e: Exception) {
        e.printStackTrace()
        throw e
    }
}
