package app.notification

import api.response.ApiOutcome
import b7.NotificationSettings
import com.galleren.android.api.NotificationService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import notification2.NotificationStrings
import okhttp3.ResponseBody

/**
 * Holds the dependencies of the device and notification-settings calls. Blocks call
 * notificationService directly through this field.
 */
class NotificationRepository(
    val notificationService: NotificationService,
    val duaSharedPrefs: NotificationStrings,
    val ioDispatcher: CoroutineDispatcher,
    val externalScope: CoroutineScope
) {
    /**
     * Sends the device's settings to the server; a failed response or request gives an Error.
     */
    suspend fun setSettingsNotifications(settings: NotificationSettings, deviceId: String): ApiOutcome<ResponseBody> =
        try {
            val response = notificationService.setSettingsNotifications(deviceId, settings)
            if (response.isSuccessful && response.body() != null) ApiOutcome.Success(response.body()!!)
            else ApiOutcome.Error(Exception(response.message()))
        } catch (e: Exception) {
            ApiOutcome.Error(e)
        }
}
