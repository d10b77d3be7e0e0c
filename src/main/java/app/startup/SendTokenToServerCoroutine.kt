package app.startup

import com.galleren.android.application.DuaApplication
import app.notification.addUserDevice
import kotlinx.coroutines.withContext

class SendTokenToServerCoroutine(val application: DuaApplication, val token: String) {

    suspend operator fun invoke() {
        val notificationRepository = application.notificationRepository
        // The device is registered for the signed-in user; with no user stored there is none.
        application.userRepository.getCurrentUser() ?: return
        // Device registration always runs on the repository's IO dispatcher, whatever dispatcher
        // the caller uses.
        withContext(notificationRepository.ioDispatcher) {
            notificationRepository.addUserDevice(token, token)
        }
    }
}
