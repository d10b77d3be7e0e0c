package app.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import api.response.ApiOutcome
import b7.NotificationSetting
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
     * The settings the server holds for this device, as one item per type. Nothing is emitted
     * when the request fails.
     */
    fun getNotificationSettings(deviceId: String): LiveData<List<NotificationSetting>> = liveData(ioDispatcher) {
        try {
            val response = notificationService.getSettingsNotifications(deviceId)
            if (response.isSuccessful) {
                emit(NotificationSetting.from(response.body()!!.notificationSettings))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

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
