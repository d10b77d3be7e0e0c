/*
 * Sends new notification settings for this device. Once the server accepts them, the sent settings
 * are copied into the badge preferences. The flow runs SetSettingsNotificationsFlowBlock, whose
 * values reach PushSettingsCollector. Upstream errors are logged and swallowed by catch, so the
 * caller is never told of a failure.
 */
package app.user.coroutines

import api.response.ApiResult
import app.log.Logs
import app.notification.SetSettingsNotificationsFlowBlock
import b7.NotificationSetting
import b7.NotificationSettings
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import notification2.NotificationStrings

/**
 *  Envio de la nueva configuracion de las notificaciones
 */
suspend fun DuaAccount.setNotifications(pushBody: NotificationSettings){
    val imei = NotificationStrings.getAndroidId(context)
    // The block is called with this flow's collector, so its emissions go straight into this flow.
    flow { SetSettingsNotificationsFlowBlock(notificationRepository, imei, pushBody)(this) }
        .catch {exception ->
            Logs.broadcaster.setTag("DuaAccount")
            Logs.broadcaster.info("settNotification: Error")
            exception.printStackTrace()
        }
        .collect(
            PushSettingsCollector(this, pushBody)
        )
}

internal class PushSettingsCollector(
    private val account: DuaAccount,
    private val pushBody: NotificationSettings
): FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        when(value) {
            is ApiResult.Loading -> {}
            is ApiResult.Success -> {
                Logs.broadcaster.setTag("DuaAccount")
                Logs.broadcaster.warn("settNotification: Success")
                // Badges are built from the local pushBody, not from the response, so they match
                // what was sent.
                account.duaSharedPrefs.updateBadges(NotificationSetting.from(pushBody))
            }
            is ApiResult.Error -> {}
        }
    }
}
