/*
 * A cold flow emits Loading and then the user's notification settings. A non-success status or any
 * exception is printed and rethrown to the collector, so nothing is emitted after Loading on
 * failure.
 */
package app.notification

import api.response.ApiResult
import b7.NotificationSettingsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun NotificationRepository.getSettingsNotificationsFlow(user_id: String): Flow<ApiResult<NotificationSettingsResponse>> = flow {
    emit(ApiResult.Loading)
    try {
        val response = notificationService.getSettingsNotifications(user_id)
        if (response.isSuccessful) {
                emit(ApiResult.Success(response.body()!!, false))
        } else
            throw Exception("Error")
    } catch (e: Exception) {
        e.printStackTrace()
        throw e
    }
}
