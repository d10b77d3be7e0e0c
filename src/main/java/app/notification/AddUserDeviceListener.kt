package app.notification

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch

/**
 * Sends the device registration once the app instance ID lookup has completed, whether it
 * succeeded or not, in the repository's external scope.
 */
class AddUserDeviceListener(
    private val repository: NotificationRepository,
    private val os: String,
    private val appVersionName: String,
    private val phoneId: String,
    private val deviceModel: String,
    private val encryptedDeviceToken: String,
    private val languageCode: String,
    private val userId: String
) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        repository.externalScope.launch(repository.ioDispatcher) {
            addUserDeviceRequest(
                task, os, appVersionName, phoneId, deviceModel, encryptedDeviceToken, languageCode,
                repository, userId
            )
        }
    }
}
