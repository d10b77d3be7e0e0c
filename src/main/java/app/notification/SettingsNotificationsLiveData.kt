/*
 * The same settings request is exposed as LiveData. Failures become Error values instead of being
 * thrown, so observers always receive a final state after Loading.
 */
package app.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import api.response.ApiOutcome
import b7.NotificationSettingsResponse

/////////////////////////////////// Get Settings Notifications

fun NotificationRepository.getSettingsNotifications(user_id: String): LiveData<ApiOutcome<NotificationSettingsResponse>> =
    liveData {
        emit(ApiOutcome.Loading)
        try {
            val response = notificationService.getSettingsNotifications(user_id)
            if (response.isSuccessful) {
                // An empty body makes !! throw, and the catch below turns that into an Error.
                emit(ApiOutcome.Success(response.body()!!))
            } else
                emit(ApiOutcome.Error(Exception("Error")))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(ApiOutcome.Error(e))
        }
    }
