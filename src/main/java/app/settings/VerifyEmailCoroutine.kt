/*
 * Sends an email verification request through the repository's flow. Each final result is posted
 * to a LiveData as an ApiOutcome.
 */
package app.settings

import e7.VerifyEmailRequest
import api.response.ApiOutcome
import api.response.ApiResult
import com.galleren.android.settings.SettingsViewModel
import kotlinx.coroutines.flow.catch

suspend fun SettingsViewModel.verifyEmailCoroutine(value: String) {
    VerifyEmailRequest(value).run {
        userRepository.verifyEmail(this)
            .catch { throwable ->
                if (throwable is Exception) {
                    // Only Exception subclasses lead to a post; other Throwables caught here post
                    // nothing.
                    dataDeleteResult.postValue(ApiOutcome.Error(throwable))
                }
            }
            .collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // postValue can be called from the collecting thread; if several posts
                        // arrive before the main thread runs, only the last is kept.
                        dataDeleteResult.postValue(ApiOutcome.Success(result.data))
                    }
                    is ApiResult.Error -> {
                        // The error's string form becomes the message, and Loading posts nothing,
                        // so observers only see final results.
                        dataDeleteResult.postValue(ApiOutcome.Error(Exception(result.toString())))
                    }
                    is ApiResult.Loading -> {
                    }
                }

            }
    }
}
