package app.notification

import com.galleren.android.firebase.DuaFirebaseMessagingService
import kotlinx.coroutines.withContext

suspend fun DuaFirebaseMessagingService.saveTokenToServer(userId: String, token: String?){
    // Runs the registration on the repository's IO dispatcher instead of the caller's.
    // The device is registered under its new token (userId), with the token it held before (none: the new one).
    withContext(repository.ioDispatcher){
        repository.addUserDevice(token ?: userId, userId)
    }
}
