/*
 * Posts notification settings for an id as a flow step. It emits Loading and then Success on a
 * successful response; a failed response or an exception prints its trace and is rethrown to
 * whoever collects the flow.
 */
package app.notification

import api.response.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import b7.NotificationSettings

class SetSettingsNotificationsFlowBlock(private val repository: NotificationRepository, private val userId: String, private val settings: NotificationSettings) {

    suspend operator fun invoke(collector: FlowCollector<ApiResult<*>>) {
        collector.emit(ApiResult.Loading)

        try {
            val response = repository.notificationService.setSettingsNotifications(userId, settings)

            if (response.isSuccessful) {
                collector.emit(ApiResult.Success("response.body()!!", false))
            } else {
                throw Exception("Error")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
