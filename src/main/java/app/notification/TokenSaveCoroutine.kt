package app.notification

import com.galleren.android.firebase.DuaFirebaseMessagingService
import kotlinx.coroutines.withContext

suspend fun DuaFirebaseMessagingService.saveTokenToServer(userId: String?, token: String){
    // Runs the registration on the repository's IO dispatcher instead of the caller's.
    // With no stored value (null userId) there is nothing to register under.
    withContext(repository.ioDispatcher){
        userId?.let { repository.addUserDevice(token, it) }
    }
}
