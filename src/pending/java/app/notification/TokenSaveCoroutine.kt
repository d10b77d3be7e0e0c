package app.notification

import com.galleren.android.firebase.DuaFirebaseMessagingService
import kotlinx.coroutines.withContext

suspend fun DuaFirebaseMessagingService.saveTokenToServer(userId: String, token: String){
    // Runs the registration on the repository's IO dispatcher instead of the caller's.
    withContext(notificationRepository.ioDispatcher){
        notificationRepository.addUserDevice(token,userId)
    }
}
