package app.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import b7.NotificationSetting
import com.galleren.android.api.NotificationService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import notification2.NotificationStrings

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
}
