/*
 * Submits a phone verification code through the repository's flow. Each final result is mapped to
 * an ApiOutcome and posted to dataDownloadResult.
 */
package app.settings

import e7.VerifyEmailRequest
import api.response.ApiOutcome
import api.response.ApiResult
import com.galleren.android.settings.SettingsViewModel
import kotlinx.coroutines.flow.catch

suspend fun SettingsViewModel.verifyPhoneCoroutine(value: String) {
    VerifyEmailRequest(value).run {
        userRepository.verifyPhoneCode(this)
            .catch { throwable ->
                if (throwable is Exception) {
                    // Only Exception subclasses are reported; other Throwables caught here post
                    // nothing.
                    dataDownloadResult.postValue(ApiOutcome.Error(throwable))
                }
            }
            .collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        dataDownloadResult.postValue(ApiOutcome.Success(result.data as Any))
                    }
                    is ApiResult.Error -> {
                        // A fixed message replaces the error details, unlike the email variant,
                        // which uses the result's text. Loading is ignored.
                        dataDownloadResult.postValue(ApiOutcome.Error(Exception("Phone code verification failed")))
                    }
                    is ApiResult.Loading -> {
                    }
                }

            }
    }
}
