/*
 * Runs the Google login for the stored AuthModel inside a LiveData builder. It emits Loading, then
 * Success(true) on a successful response, or an Error outcome otherwise. A 403 body is decoded
 * into ErrorType and mapped to a blacklist or invalid-token exception. Unknown 403 types, other
 * failure codes and thrown exceptions also become Error outcomes rather than propagating. The
 * response body is never read on success; only the fact of success is reported.
 */
package app.user.coroutines

import androidx.lifecycle.LiveDataScope
import api.response.ApiOutcome
import com.galleren.android.exceptions.AccounDevicetIsBlacklistedException
import com.galleren.android.exceptions.AccountIsBlacklistedException
import com.galleren.android.exceptions.DevicetIsBlacklistedException
import com.galleren.android.exceptions.InvalidGoogleTokenException
import com.galleren.android.login.models.AuthModel
import com.google.gson.Gson
import user.UserRepository

class LoginWithGoogleSource(
    private val repository: UserRepository,
    private val model: AuthModel
) {
    suspend operator fun invoke(): suspend LiveDataScope<ApiOutcome<Any>>.() -> Unit =
        outer@{
            emit(ApiOutcome.Loading)
            try {
                val response = repository.authService.loginWithGoogle(model)

                if (response.isSuccessful) {
                    return@outer emit(ApiOutcome.Success(true))
                } else {
                    if (response.code() == 403) {
                        // The body is kept in errorJson because it can be read only once, and the
                        // fallback branch below reuses the same text as its message.
                        val errorJson = response.errorBody()?.string()
                        val errorModel =
                            Gson().fromJson(errorJson, ErrorType::class.java)

                        when (errorModel.type) {
                            AuthErrorCode.ACCOUNT_IS_BLACKLISTED.value -> {
                                return@outer emit(
                                    ApiOutcome.Error(
                                        AccountIsBlacklistedException(null)
                                    )
                                )
                            }
                            AuthErrorCode.ACCOUNT_DEVICE_IS_BLACKLISTED.value -> {
                                return@outer emit(
                                    ApiOutcome.Error(
                                        AccounDevicetIsBlacklistedException(
                                            null
                                        )
                                    )
                                )
                            }
                            AuthErrorCode.DEVICE_IS_BLACKLISTED.value -> {
                                return@outer emit(
                                    ApiOutcome.Error(
                                        DevicetIsBlacklistedException()
                                    )
                                )
                            }
                            // This is the only 403 type that is handled here but not in the
                            // Facebook login's mapping.
                            AuthErrorCode.INVALID_GOOGLE_TOKEN_ERROR.value -> {
                                return@outer emit(
                                    ApiOutcome.Error(
                                        InvalidGoogleTokenException()
                                    )
                                )
                            }
                            else -> {
                                // An unknown 403 type reports the whole raw JSON, whereas the
                                // Facebook login reports only the type's text.
                                return@outer emit(ApiOutcome.Error(Exception(errorJson)))
                            }
                        }
                    } else {
                        val errorJson = response.errorBody()?.string()
                        return@outer emit(ApiOutcome.Error(Exception(errorJson)))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception, including one raised while parsing above, is logged and emitted
                // rather than rethrown.
                return@outer emit(ApiOutcome.Error(e))
            }
        }
}
