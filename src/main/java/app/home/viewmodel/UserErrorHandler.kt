package app.home.viewmodel

import com.galleren.android.exceptions.UserDeletedExistException
import com.galleren.android.exceptions.UserNotExistException
import kotlinx.coroutines.CoroutineScope

class UserErrorHandler(
    private val error: Throwable,
    private val viewmodel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p0: CoroutineScope) {
        this.error.printStackTrace()
        // The two cases are exclusive: a missing user fires boostEvent, a deleted user clears local
        // data, and other errors are only printed.
        val error = this.error is UserNotExistException
        if (error) {
            this.viewmodel.boostEvent.value = null
        } else {
            val error2 = this.error is UserDeletedExistException
            if (error2) {
                viewmodel.userRepository.duaAccount.deleteAllData()
            }
        }
    }
}
