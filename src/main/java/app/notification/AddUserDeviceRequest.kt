/*
 * Builds the device registration from the collected details and the app instance ID task, stores
 * the user id, sends the registration through the notification service, and logs the response body
 * or error body.
 */
package app.notification

import app.log.Logs
import app.model.ClientInfo
import com.google.android.gms.tasks.Task

suspend fun addUserDeviceRequest(
    it: Task<String>,
    os: String,
    appVersionName: String,
    phoneId: String,
    deviceModel: String,
    encryptedDeviceToken: String,
    languageCode: String,
    repository: NotificationRepository,
    user_id: String
) {
    // If the instance ID task failed, deviceToken stays null and the registration is still sent
    // without it.
    val deviceToken = if (it.isSuccessful) {
        val logger = Logs.broadcaster
        logger.setTag("TokenAdded")
        logger.debug("appInstanceId:" + "Success")
        it.result
    } else {
        val logger = Logs.broadcaster
        logger.setTag("TokenAdded")
        logger.info("appInstanceId:" + it.exception.toString())
        null
    }
    val addUserDeviceReqModel = ClientInfo(
        os,
        appVersionName,
        phoneId,
        deviceModel,
        encryptedDeviceToken,
        languageCode,
        deviceToken
    )
    // This runs before the network call, so the stored value stays set even when the request
    // fails.
    repository.duaSharedPrefs.setDeviceToken(user_id)

    val response =
        repository.notificationService.addUserDevice(
            user_id,
            addUserDeviceReqModel
        )
    if (response.isSuccessful) {
        val logger = Logs.broadcaster
        logger.setTag("TokenAdded")
        logger.info(response.body().toString())
    } else {
        val logger = Logs.broadcaster
        logger.setTag("TokenAdded")
        logger.info(response.errorBody().toString())
    }
}
