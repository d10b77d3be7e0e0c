/*
 * Posts notification settings for an id and reports progress into a LiveData scope: Loading first,
 * then Success for a successful response, or Error for a failed response or a thrown exception.
 */
package app.notification

import androidx.lifecycle.LiveDataScope
import api.response.ApiOutcome
import b7.NotificationSettings

class SetSettingsNotificationsBlock(private val repository: NotificationRepository, private val userId: String, private val settings: NotificationSettings) {

    suspend operator fun invoke(collector: LiveDataScope<ApiOutcome<Any>>) {
        collector.emit(ApiOutcome.Loading)

        try {
            val response = repository.notificationService.setSettingsNotifications(userId, settings)

            if (response.isSuccessful) {
                collector.emit(ApiOutcome.Success("response.body()!!"))
            } else {
                collector.emit(ApiOutcome.Error(Exception("Error")))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The exception becomes an Error value instead of propagating.
            collector.emit(ApiOutcome.Error(e))
        }
    }
}
