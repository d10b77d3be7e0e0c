package app.startup

import com.galleren.android.application.DuaApplication
import app.notification.AddUserDeviceCoroutine
import kotlinx.coroutines.withContext

class SendTokenToServerCoroutine(val application: DuaApplication, val token: String) {

    suspend operator fun invoke() {
        val notificationRepository = application.notificationRepository
        // Device registration always runs on the repository's IO dispatcher, whatever dispatcher
        // the caller uses.
        withContext(notificationRepository.ioDispatcher) {
            AddUserDeviceCoroutine(
                notificationRepository,
                deviceToken = token
            )()
        }
    }
}
