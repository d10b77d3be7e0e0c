package signup.viewmodel

import api.response.ApiResult
import com.galleren.android.login.models.Credentials
import kotlinx.coroutines.flow.catch

/**
 * Exceptions from the credentials flow are caught here and never reach the caller.
 */
suspend fun SharedSignUpViewModel.sendCredentialsBeforeLoginIn(credentials: Credentials) {
    userRepository.sendCredentials(credentials).catch {
        if (it is Exception)
            ApiResult.Error(it)
    }.collect(CredentialsResultCollector)
}
