/*
 * Reads this device's notification settings and stores them as badges in shared preferences.
 * Values from the repository flow go to NotificationCollector, which acts only on Success.
 * Upstream exceptions are logged and swallowed by catch, so the caller returns normally on failure
 * and cannot tell it from success.
 */
package app.user.coroutines

import api.response.ApiResult
import app.log.Logs
import app.notification.getSettingsNotificationsFlow
import b7.NotificationSetting
import b7.NotificationSettingsResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import notification2.NotificationStrings

/**
 *  Obtencion de la configuracion de las notificaciones
 */
suspend fun DuaAccount.getNotification(){
    val imei = NotificationStrings.getAndroidId(context)
    notificationRepository.getSettingsNotificationsFlow(imei)
        .catch {exception ->
            Logs.broadcaster.setTag("DuaAccount")
            Logs.broadcaster.info("getNotification: Error")
            exception.printStackTrace()
        }
        .collect(
            NotificationCollector(this)
        )
}

internal class NotificationCollector(private val account: DuaAccount): FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        when(value) {
            is ApiResult.Loading -> {}
            is ApiResult.Success -> {
                // The Success payload is cast to NotificationSettingsResponse. A wrong payload
                // type throws ClassCastException out of collect, because catch only handles
                // upstream errors.
                account.duaSharedPrefs.updateBadges(
                    NotificationSetting.from((value.data as NotificationSettingsResponse).notificationSettings)
                )
                Logs.broadcaster.setTag("DuaAccount")
                Logs.broadcaster.warn("getNotification: Success")
            }
            is ApiResult.Error -> {}
        }
    }
}
